package com.welreno.zj.android.bean;

import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.utils.LoginHelper;
import com.welreno.zj.android.utils.UpdateUtil;

public class UpdateFieldsBean {
    /**
     * whiteRoll : string
     * notification : string
     * version : string
     * uid : string
     */
    /**
     * 开启白名单 [whiteRoll:"休息"]
     * 关闭白名单 [whiteRoll:"在线"]
     */

    public String whiteRoll;//白名单
    /**
     * 开启时[notification:"开启"]
     * 关闭时[notification:"关闭"]
     */
    public String notification;//通知权限
    /**
     * 开启时[floatingWindow:"开启"]
     * 关闭时[floatingWindow:"关闭"]
     */
    public String floatingWindow;//悬浮窗是否开启
    /**
     *   例如 1.4.3
     */
    public String version = UpdateUtil.getInstance().getAppVersionName(MyApplication.getMyApplication());//版本号

    /**
     * Both initializers run when an instance is constructed, so version and uid are captured at
     * that point. Later login or version changes do not update existing instances.
     */
    public String uid = LoginHelper.getInstance().getUser().getUid();//uid
}
