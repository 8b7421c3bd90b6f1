/*
 * Static helpers that ask the system about permissions and open the matching settings screens.
 * Several public methods are alias names that delegate to one overlay check, one notification
 * check or one screen opener. Runtime permissions are read through
 * ContextCompat.checkSelfPermission, and vendor checks compare fixed names with Build.BRAND and
 * Build.MANUFACTURER. The screen openers fall back to the general settings screen when their own
 * screen cannot be started.
 */
package com.welreno.zj.android.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks and the system settings screens for them: overlay (floating window),
 * notifications, phone and storage, and the device vendor the guides depend on.
 */
public class PermissionsUtils {

    public static boolean hasFloatPermission(Context context) {
        // Settings.canDrawOverlays exists from API 23 and reports whether the app may draw over
        // other apps.
        return Settings.canDrawOverlays(context);
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return hasFloatPermission(context);
    }

    public static boolean isFloatPermissionGranted(Context context) {
        return hasFloatPermission(context);
    }

    public static boolean hasNotificationPermission(Context context) {
        // Reads the app-wide notification switch, not the state of single channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationPermissionGranted(Context context) {
        return hasNotificationPermission(context);
    }

    public static boolean isPushEnabled(Context context) {
        return hasNotificationPermission(context);
    }

    public static boolean hasPhonePermissions(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasSystemPermissions(Context context) {
        // True only when both audio recording and camera are granted.
        return granted(context, Manifest.permission.RECORD_AUDIO) && granted(context, Manifest.permission.CAMERA);
    }

    /** The vendors whose systems decide themselves how high-priority notifications show. */
    public static boolean useDefaultNotificationStyle() {
        return isXiaomi() || isVivo() || isOppo();
    }

    public static void openPushSettings(Activity activity) {
        openNotificationSetting(activity);
    }

    public static void openNotificationSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package extra makes the notification screen open this app's page.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        start(activity, intent);
    }

    /** The app's details page, where the vendors keep the background and auto-start switches. */
    public static void openBackgroundSetting(Activity activity) {
        start(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
    }

    public static boolean isHuawei() {
        return brand("huawei") || brand("honor");
    }

    public static boolean isXiaomi() {
        return brand("xiaomi") || brand("redmi");
    }

    public static boolean isOppo() {
        return brand("oppo") || brand("realme") || brand("oneplus");
    }

    public static boolean isVivo() {
        return brand("vivo");
    }

    public static boolean isMeizu() {
        return brand("meizu");
    }

    public static boolean isSamsung() {
        return brand("samsung");
    }

    private static boolean brand(String name) {
        // An exact, case-insensitive match on either field: a brand of "HONOR" matches "honor",
        // but "honor-x" would not.
        return name.equalsIgnoreCase(Build.BRAND) || name.equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static boolean granted(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED counts as false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void start(Activity activity, Intent intent) {
        // Any exception from starting the screen, such as no activity handling the intent, leads
        // to the general settings screen; an exception from that second start reaches the caller.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
