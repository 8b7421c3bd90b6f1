package prefs;

import com.welreno.zj.android.im_ydl.config.preference.UserPreferences;

/** Whether new messages alert with sound (the chat title marks it when they do not). */
public class NotificationPrefs {
    public static boolean getNotifyState() {
        return UserPreferences.getStatusConfig().ring;
    }
}
