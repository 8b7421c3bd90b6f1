package com.welreno.zj.android.im_ydl.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.welreno.zj.android.im_ydl.ImRuntimeState;

/** The IM alert settings (ring, vibrate, hidden content), kept on the device. */
public class UserPreferences {
    private static final String KEY_STATUS_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";
    private static final String KEY_RING_TOGGLE = "KEY_RING_TOGGLE";
    private static final String KEY_VIBRATE_TOGGLE = "KEY_VIBRATE_TOGGLE";

    private static SharedPreferences prefs() {
        return ImRuntimeState.getAppContext().getSharedPreferences("im_user_preferences", Context.MODE_PRIVATE);
    }

    /** The stored settings, or the defaults while none are stored. */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = prefs().getString(KEY_STATUS_CONFIG, null);
        StatusBarNotificationConfig config = json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
        if (config == null) config = new StatusBarNotificationConfig();
        config.notificationEntrance = ImRuntimeState.getStatusBarConfig().notificationEntrance; // not stored: the app's own screen
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaredClass() == Class.class; // the entrance screen is not stored
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        prefs().edit().putString(KEY_STATUS_CONFIG, gson.toJson(config)).apply();
    }

    public static void setRingToggle(boolean on) {
        prefs().edit().putBoolean(KEY_RING_TOGGLE, on).apply();
    }

    public static void setVibrateToggle(boolean on) {
        prefs().edit().putBoolean(KEY_VIBRATE_TOGGLE, on).apply();
    }
}
