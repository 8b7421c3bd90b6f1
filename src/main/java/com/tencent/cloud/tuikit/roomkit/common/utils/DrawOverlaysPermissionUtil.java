package com.tencent.cloud.tuikit.roomkit.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tencent.qcloud.tuicore.TUILogin;

/**
 * The permission to draw the call's small window over other apps.
 */
public class DrawOverlaysPermissionUtil {
    public static boolean isGrantedDrawOverlays() {
        Context context = TUILogin.getAppContext();
        return context != null && Settings.canDrawOverlays(context);
    }

    /** Opens the system page where the user grants it. */
    public static void requestDrawOverlays() {
        Context context = TUILogin.getAppContext();
        if (context == null) return;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
