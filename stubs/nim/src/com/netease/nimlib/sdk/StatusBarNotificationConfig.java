// Stand-in for the NetEase NIM SDK (not served; native code): status-bar notification settings (kept, no notifications are shown).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
    public boolean ring = true;
    public boolean vibrate = true;
    public boolean hideContent = false;
}
