package com.welreno.zj.android.im_ydl;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.welreno.uikit.api.NimUIKit;
import com.welreno.zj.android.im_ydl.session.SessionHelper;
import com.welreno.zj.android.utils.UserHelper;

import app.model.UserSession;

/**
 * Starts the NIM SDK once the privacy policy is agreed, in the main process, logging in
 * automatically with the stored session's IM account when there is one.
 */
public class NimBootstrap {
    private static final NimBootstrap instance = new NimBootstrap();
    private boolean started;

    public static NimBootstrap getInstance() {
        return instance;
    }

    public synchronized void setupSdk(Context context, boolean privacyAgreed) {
        if (started || !privacyAgreed || !NIMUtil.isMainProcess(context)) return;
        Context app = context.getApplicationContext();
        NIMClient.init(app, storedLoginInfo(), NimSdkConfig.buildSdkOptions(app));
        // The chat kit and the app's chat cards, filters and customizations, once the SDK is up.
        NimUIKit.init(app);
        SessionHelper.init();
        started = true;
    }

    private static LoginInfo storedLoginInfo() {
        UserSession session = UserHelper.getInstance().getUserInfo2();
        if (TextUtils.isEmpty(session.getUid()) || "0".equals(session.getUid()) || TextUtils.isEmpty(session.getHxpwd())) {
            return null;
        }
        ImRuntimeState.setAccountId(session.getUid()); // the account the SDK logs in with
        return new LoginInfo(session.getUid(), session.getHxpwd());
    }
}
