// Stand-in for the NetEase NIM SDK (not served; native code): status-bar notification settings for received messages.
package com.netease.nimlib.sdk;

import android.app.Activity;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
    public boolean ring = true;
    public boolean vibrate = true;
    public boolean hideContent = false;
    /** The screen a notification opens (the launcher screen when null); the app's class, not a stored setting. */
    public transient Class<? extends Activity> notificationEntrance;
}
