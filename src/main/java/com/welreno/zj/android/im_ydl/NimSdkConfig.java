package com.welreno.zj.android.im_ydl;

import android.app.Activity;
import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/**
 * The NIM SDK's options: where it keeps its files (and log) and the default notification
 * settings.
 */
public class NimSdkConfig {

    public static SDKOptions buildSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        File root = context.getExternalFilesDir(null);
        if (root == null) root = context.getFilesDir();
        options.sdkStorageRootPath = root.getAbsolutePath() + "/nim";
        options.statusBarNotificationConfig = ImRuntimeState.getStatusBarConfig();
        return options;
    }

    /** Once NIM is logged in: IM notifications are shown with the stored settings. */
    public static void initCallKit(Activity activity) {
        NIMClient.toggleNotification(true);
        NIMClient.updateStatusBarNotificationConfig(ImRuntimeState.getStatusBarConfig());
    }
}
