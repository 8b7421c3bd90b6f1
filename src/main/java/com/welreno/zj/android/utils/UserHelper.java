package com.welreno.zj.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.welreno.zj.android.av_manager.av.YDLavManager;

import api.ApiClient;
import app.config2.UserInfoStore;
import app.model.UserSession;
import app.notification.NotificationHelper;
import app.util3.ActivityStack;
import callbacks.ResultListener;
import login.LoginManager;
import rx.schedulers.Schedulers;

/**
 * The logged-in session. It is stored once, by UserInfoStore; UserManager and LoginHelper read
 * the same session.
 */
public class UserHelper {
    public static final UserHelper instance = new UserHelper();
    private static final String LOGIN_ACTIVITY = "com.welreno.zj.android.activity.login.RegisterAndLoginActivity";

    public static UserHelper getInstance() {
        return instance;
    }

    public UserSession getUserInfo2() {
        return UserInfoStore.INSTANCE.getUserinfo();
    }

    public UserSession getUserInfo() {
        return getUserInfo2();
    }

    public UserSession getUser() {
        return getUserInfo2();
    }

    public void saveUserInfo(UserSession session) {
        UserInfoStore.INSTANCE.setUserinfo(session);
    }

    /** Logged in, with a phone bound to the account. */
    public boolean hasPhoneBound() {
        UserSession session = getUserInfo2();
        return !TextUtils.isEmpty(session.getAccessToken()) && session.getUserInfo().getBindPhone() == 1;
    }

    /** The session's query parameters for H5 pages, without a leading "?" or "&". */
    public String signDefaultParams() {
        UserSession session = getUserInfo2();
        return "uid=" + session.getUid() + "&accessToken=" + session.getAccessToken() + "&isFromApp=2";
    }

    public String signUrl(String url) {
        return url + (url.contains("?") ? "&" : "?") + signDefaultParams();
    }

    /**
     * Ends the session on the backend, logs out of NIM, Tencent IM and RTM, clears the stored
     * session and opens the login screen over a cleared task; otherDevice tells it the account was
     * taken over by another device.
     */
    public void logout2(Activity activity, boolean otherDevice) {
        UserSession session = getUserInfo2();
        ApiClient.logout2(session.getUid(), session.getAccessToken()).subscribeOn(Schedulers.io())
                .subscribe(result -> Logger.i("logout: " + result.msg), Throwable::printStackTrace);
        NIMClient.getService(AuthService.class).logout();
        NotificationHelper.reset();
        LoginManager.INSTANCE.logout(new ResultListener() {
            @Override
            public void onSuccess() {
                Logger.i("IM", "tencent logout");
            }

            @Override
            public void onError(String code, String message) {
                Logger.i("IM", "tencent logout failed,code=" + code);
            }
        });
        UserInfoStore.INSTANCE.clearUserInfo();
        YDLavManager.Companion.getInstance().logoutRtm(false);
        new UserPrefs().clear2();
        Intent intent = new Intent().setClassName(activity, LOGIN_ACTIVITY)
                .putExtra("otherDevice", otherDevice)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        ActivityStack.finishAll();
    }

    /** The device IMEI when readable, otherwise its Android id. */
    public static String getDeviceUuid(Context context) {
        String uuid = DeviceUtils.INSTANCE.getuuid(context);
        return TextUtils.isEmpty(uuid) ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : uuid;
    }

    public static String getDeviceId(Context context) {
        return getDeviceUuid(context);
    }
}
