// Stand-in for the NetEase NIM SDK (not served; native code): entry point; the services are in-process (com.netease.nimlib.local).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NIMClient {
    private NIMClient() {
    }

    /**
     * Starts a fresh in-memory client (a new process has no messages yet). With a LoginInfo the
     * account is logged in as the SDK does automatically.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalNim.reset(context, options);
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return LocalNim.service(clazz);
    }

    public static StatusCode getStatus() {
        return LocalNim.status;
    }

    public static void toggleNotification(boolean on) {
        LocalNim.notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        LocalNim.statusBarConfig = config;
    }
}
