/*
 * Runs phone-number/password login, WeChat login and password reset for a LoginView screen. Phone
 * login goes login, then validateLoginInput, then loginByPassword, which sends an MD5 hash of the
 * password, reports login events and passes the reply to handlePhoneLoginResult. WeChat login goes
 * authWeixin, then the Umeng profile callback, then loginWithWeixinInfo, then
 * handleThirdLoginResult, which either sends the user to bind a phone or stores the login details
 * and completes sign-in. Each request shows the view's progress indicator on subscribe and hides
 * it when the stream ends. Each save method records its own login method and clears the other.
 */
package com.welreno.zj.android.activity.login;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.meituan.android.walle.WalleChannelReader;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.Presenter;
import com.welreno.zj.android.http.LoginEvent;
import com.welreno.zj.android.utils.Logger;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.UrlLogger;
import com.welreno.zj.android.utils.UserHelper;

import app.config2.AppSettingsStore;
import app.login.LoginState;
import app.model.UserSession;
import app.rtc3.ChannelManager;
import app.util3.ActivityStack;

import api.ApiClient;
import api.ApiRequestObserver;
import api.CallEventReporter;

import java.util.HashMap;
import java.util.Map;

import network.ApiResponse;

public class LoginPresenter extends Presenter {
    public LoginView view;
    public BaseActivity activity;

    public LoginPresenter(LoginView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears: first
     * the phone number (passed as email), then the country code, then the password. The first two
     * failures move focus to the user-name field, the last to the password field.
     * TextUtils.isEmpty treats null and "" alike.
     */
    public final boolean validateLoginInput(String country, String email, String password) {
        if (TextUtils.isEmpty(email)) {
            ToastUtils2.showShortToast(activity, "手机号不能为空");
            view.setUserNameFocus();
            return false;
        }
        if (TextUtils.isEmpty(country)) {
            ToastUtils2.showShortToast(activity, "请选择国家和地区");
            view.setUserNameFocus();
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils2.showShortToast(activity, "密码不能为空");
            view.setPasswodrFocus();
            return false;
        }

        return true;
    }

    /**
     * 登录
     */
    public void login(String code) {
        String loginEmail = view.getUserName();
        String password = view.getPassword();
        if (!validateLoginInput(code, loginEmail, password)) return;
        // The soft keyboard is toggled only after validation passes, just before the request is
        // sent.
        view.toggleSoft();
        loginByPassword(code,view, activity, loginEmail, password);
    }

    /**
     * 手机号登录账号
     */
    public void loginByPassword(String countryCode,LoginView view, BaseActivity activity, String username, String password) {
        Map<String, Object> target = new HashMap<>();
        // The password is sent only as its MD5 hash; type is 2, the same value resetPassword
        // sends.
        target.put("password", ApiClient.md5(password));
        target.put("countryCode", countryCode);
        target.put("phoneNumber", username );
        target.put("type", 2 );
        // The attempt is reported before the request goes out; handlePhoneLoginResult later
        // reports success or failure.
        CallEventReporter.Companion.reportCallEvent(ChannelManager.Companion.getChannelName(),new LoginEvent(LoginEvent.Event.userLogin),null,null,null,null);
        ApiClient.loginByPassword2(target)
                .compose(new ApiRequestObserver<>(true))
                .doOnSubscribe(view::showProgress)
                .doAfterTerminate(() -> view.disProgress())
                .subscribe(s -> handlePhoneLoginResult(activity, view, s),
                        e -> handleError(e));
    }

    /**
     * 第三方信息登录
     */
    public final void loginWithWeixinInfo(Map<String, String> data) {
        String openid = data.get("openid");
        String unionid = data.get("unionid");
        String name = data.get("name");
        String headimgurl = data.get("iconurl");
        String gender = data.get("gender");
        String city = data.get("city");
        new StringBuilder().append("微信资料获取：openid:").append(openid).append("  unionid:").append(unionid).append("  nickname:").append(name).append("   headimgurl:").append(headimgurl).append("  sex:").append(gender).append("  city:").append(city);

        // type is 1 here, compared with 2 in the phone requests; channelId is this device's JPush
        // registration ID.
        Map<String,Object> target = new HashMap();
        target.put("type", 1);
        target.put("channelId", JPushInterface.getRegistrationID(MyApplication.getInstance()));
        target.put("openid", openid);
        target.put("unionid", unionid);
        target.put("nickname", name);
        // Only the exact string 男 maps to sex "1"; any other value, including null, maps to "2".
        if ("男".equals(gender)) {
            target.put("sex", "1");
        } else {
            target.put("sex", "2");
        }
        target.put("city", city);
        target.put("login_type", "weixin");
        target.put("headimgurl", headimgurl);
        ApiClient.thirdPartyLogin2(target)
                .compose(new ApiRequestObserver<>(true))
                .doOnSubscribe(() -> view.showProgress())
                .doAfterTerminate(() -> view.disProgress())
                .subscribe(s -> handleThirdLoginResult(openid, unionid,  name, headimgurl, gender, city, s),
                        ApiClient::handleRequestError);
    }

    private void handleThirdLoginResult(String openid, String unionid, String name, String headimgurl, String gender, String city, ApiResponse<UserSession> s) {
        // Any code other than "200", or missing data, counts as failure, and the server's message
        // is shown as a global toast.
        if (s.code.equals("200") && s.data!=null ) {
            //  可以跳转到接下来的绑定手机页面
            if (s.data.getUserInfo().getBindPhone() != 1) {
                view.bindPhone();
                UserHelper.getInstance().saveUserInfo(s.data);
            } else {
                // Stores the WeChat login with a tag built from the install channel (channel "x"
                // gives "android_expert_x"), then completes sign-in.
                saveOtherLogin(new ApiParams.WeixinLoginParams(openid, unionid, name, headimgurl, gender, city, "android_expert_" + WalleChannelReader.getChannel(MyApplication.getInstance())));
                LoginSuccessUtils.INSTANCE.setUserInfo(s.data, activity, true);
            }

        } else {
            ToastUtils2.showToastGlobal(s.msg);
        }
    }
    public void onLoginSuccess() {
        view.jumpToMain();
    }



    /**
     * 第三方登录逻辑
     */
    public void authWeixin() {
        UMShareConfig config = new UMShareConfig();
        // Set before getPlatformInfo so that fetching the profile goes through WeChat
        // authorization.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);

        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                view.showProgress();
                Logger.v("TAG", "开始获取微信------");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Logger.v("TAG", "获取微信资料成功");
                view.disProgress();
                // A null profile map ends the flow with only the progress indicator hidden.
                if (map!= null) {
                    loginWithWeixinInfo(map);
                    // The stored WeChat authorization is removed only after the profile has been
                    // handed to the login request.
                    UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN,this);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils2.showShortToast(activity, throwable.getMessage());
                view.disProgress();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                view.disProgress();
            }
        });
    }

    //用户登录后的状态保存
    public void savePhoneLogin(ApiParams.LoginParams loginParams) {
        AppSettingsStore appSettingsStore = AppSettingsStore.INSTANCE;
        LoginState state = appSettingsStore.getSettings();
        state.setOtherLogin(null);
        // Records a phone login and clears any stored WeChat login, so the settings hold only the
        // method saved most recently.
        state.setPhoneLogin(loginParams);
        appSettingsStore.saveSettings(state);
    }
    public void saveOtherLogin(ApiParams.WeixinLoginParams weixinLoginParams) {
        AppSettingsStore appSettingsStore = AppSettingsStore.INSTANCE;
        LoginState state = appSettingsStore.getSettings();
        state.setOtherLogin(weixinLoginParams);
        state.setPhoneLogin(null);
        appSettingsStore.saveSettings(state);
    }

    public static void handleResetResult(ApiResponse<UserSession> s) {
        if (s.code.equals("200") && s.data != null) {
            // On success the top two activities on the stack are closed; on failure only a global
            // toast is shown.
            ActivityStack.finishTopCount(2);
        } else {
            ToastUtils2.showToastGlobal(s.msg);
        }
    }

    public static void handleError(Throwable e) {
        Logger.v("error:" + e.toString());
        ApiClient.handleRequestError(e);
    }

    public static void handlePhoneLoginResult(BaseActivity activity, LoginView view, ApiResponse<UserSession> s) {
        // Only code "200" counts as success; s.data is then passed straight to LoginSuccessUtils.
        if (s.code.equals("200")) {
            LoginSuccessUtils.INSTANCE.setUserInfo(s.data, activity, true);
            CallEventReporter.Companion.reportCallEvent(ChannelManager.Companion.getChannelName(),new LoginEvent(LoginEvent.Event.userLoginSuccess),null,null,null,null);
        } else {
            ToastUtils2.showShortToast(activity, s.msg);
            // On failure the keyboard is toggled back and the failure event is reported. When both
            // code and msg are present, they are logged under "user/user", with the code string
            // parsed as an integer.
            view.toggleSoft();
            CallEventReporter.Companion.reportCallEvent(ChannelManager.Companion.getChannelName(),new LoginEvent(LoginEvent.Event.userLoginFail),null,null,null,null);
            //  首先登录完成 开始分析异常日志
            String code =s.code;
            String msg =s.msg;
            if (code== null || msg == null) return;
            UrlLogger.INSTANCE.log("user/user",Integer.parseInt(code),msg);
        }
    }

    public  void resetPassword(LoginView view, BaseActivity activity, String password, String phoneNum, String smsCode,String countryCode) {
        Map<String, Object> target = new HashMap<>();
        target.put("newPassword", ApiClient.md5(password));
        target.put("countryCode", countryCode);
        target.put("code", smsCode);
        // The new password is sent as an MD5 hash along with the SMS code. Spaces are removed from
        // the phone number, so "12 34 56" is sent as "123456".
        target.put("phoneNumber", phoneNum.replace(" ", ""));
        target.put("type", 2 );

        ApiClient.resetPwd2(target)
                .compose(new ApiRequestObserver<>(true))
                .doOnSubscribe(() -> view.showProgress())
                .doAfterTerminate(() -> view.disProgress())
                .subscribe(s -> handleResetResult(s),
                        e -> handleResetError(e));
    }
    public static void handleResetError(Throwable e) {
        ApiClient.handleRequestError(e);
    }
}
