package com.welreno.zj.android.im_ydl;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.welreno.uikit.api.NimUIKit;
import com.welreno.zj.android.utils.UserHelper;

import app.model.UserSession;
import app.util3.ToastUtils2;

/** Logs the counsellor in to IM again with the stored session, before a chat action can run. */
public class LoginGuard {
    private static final LoginGuard instance = new LoginGuard();

    public static LoginGuard getInstance() {
        return instance;
    }

    public void goLogin(Activity activity) {
        UserSession user = UserHelper.getInstance().getUserInfo2();
        if (user == null || TextUtils.isEmpty(user.getUid()) || TextUtils.isEmpty(user.getHxpwd())) {
            ToastUtils2.showLongToast(activity, "未登录，请重新登录！");
            return;
        }
        NimUIKit.login(new LoginInfo(user.getUid(), user.getHxpwd()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
            }

            @Override
            public void onFailed(int code) {
                ToastUtils2.showLongToast(activity, "" + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils2.showToastGlobal("throwable" + exception.getMessage());
            }
        });
    }
}
