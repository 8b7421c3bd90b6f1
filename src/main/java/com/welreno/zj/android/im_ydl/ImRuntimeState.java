package com.welreno.zj.android.im_ydl;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.welreno.zj.android.activity.main.TranslucentActivity;

import app.util3.AppContextHolder;

/**
 * IM state of the running process: the logged-in IM account, the default status-bar
 * notification settings (a click opens TranslucentActivity), and whether the launch screen
 * is showing (set by SplashActivity).
 */
public class ImRuntimeState {
    private static String accountId;
    private static boolean avChatFlag;
    private static final StatusBarNotificationConfig statusBarConfig = new StatusBarNotificationConfig();

    static {
        statusBarConfig.notificationEntrance = TranslucentActivity.class;
    }

    public static Context getAppContext() {
        return AppContextHolder.application;
    }

    public static String getAccountId() {
        return accountId;
    }

    public static void setAccountId(String account) {
        accountId = account;
    }

    public static void clearAccountId() {
        accountId = null;
    }

    public static void setAvChatFlag(boolean flag) {
        avChatFlag = flag;
    }

    public static StatusBarNotificationConfig getStatusBarConfig() {
        return statusBarConfig;
    }
}
