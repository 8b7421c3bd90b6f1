package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** The user's settings kept on the device, loaded into memory once by init. */
public class UserSettings {
    private static final UserSettings instance = new UserSettings();
    private final Map<String, Object> values = new HashMap<>();

    public static UserSettings getInstance() {
        return instance;
    }

    public void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE);
        values.clear();
        values.putAll(prefs.getAll());
    }
}
