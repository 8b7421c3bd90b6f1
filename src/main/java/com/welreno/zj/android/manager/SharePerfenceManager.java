/*
 * Static wrappers over SharedPreferencesEditor that store two values: an int status for the team
 * chat history tip and a system notification timestamp kept as a decimal string.
 */
package com.welreno.zj.android.manager;

import android.util.Log;

import com.welreno.zj.android.utils.SharedPreferencesEditor;

public class SharePerfenceManager {
    public static final String CHATTEAMHISTORYTIP = "CHATTEAMHISTORYTIP";
    public static final String CUSTOM_SYSTEM_NOTIFICATION_TIME = "CUSTOM_SYSTEM_NOTIFICATION_TIME"; //系统通知时间戳

    public static void setChatTeamHistoryTip(int status) {
        SharedPreferencesEditor.putInt(CHATTEAMHISTORYTIP, status);
    }

    public static int getChatTeamHistoryTip() {
        return SharedPreferencesEditor.getInt(CHATTEAMHISTORYTIP);
    }

    /**
     * The argument must be non-null, since toString is called on it; for example, 12345L is stored
     * as "12345".
     */
    public static void setCustomSystemNotificationTime(Long message) {
        Log.e("云信系统消息观察者注册时间戳设置", message.toString());
        SharedPreferencesEditor.putString(CUSTOM_SYSTEM_NOTIFICATION_TIME, message.toString());
    }

    public static Long getCustomSystemNotificationTime() {
        String time = SharedPreferencesEditor.getString(CUSTOM_SYSTEM_NOTIFICATION_TIME);
        // An empty stored string is read as 0, so callers get 0L when no timestamp has been saved
        // yet.
        if (time.isEmpty()) {
            return Long.parseLong("0");
        }
        return Long.parseLong(time);
    }
}
