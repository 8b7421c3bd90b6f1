package com.welreno.zj.android.activity.login;

/**
 * Calls between the login logic and its screen, as noted on each method.
 */
public interface ILogin {
   boolean isOpenSoft();//判断输入法是否打开
    void toggleSoft();//打开关闭键盘
    String getUserName();//获取账户名
    String getPassword();//获取密码
    void setUserNameFocus();//账户框焦点
    void setPasswodrFocus();//密码框焦点
    void bindPhone();//成功绑定手机号
    void jumpToMain();//跳转main
    void disProgress();//取消进度
    void showProgress();//显示进度框
}
