package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.welreno.zj.android.im_ydl.ImRuntimeState;
import com.welreno.zj.android.im_ydl.config.preference.UserPreferences;

/**
 * Whether new messages alert with sound (the chat title marks it when they do not), and the
 * account settings' earpiece switch (tb_eare), kept on the device.
 */
public class NotificationPrefs {
    private static final String KEY_EARPIECE = "KEY_EARPIECE_MODE";

    public static boolean isEnabled() {
        return prefs().getBoolean(KEY_EARPIECE, false);
    }

    public static void setEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_EARPIECE, enabled).apply();
    }

    private static SharedPreferences prefs() {
        return ImRuntimeState.getAppContext().getSharedPreferences("im_user_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getNotifyState() {
        return UserPreferences.getStatusConfig().ring;
    }
}
