// Stand-in for MMKV (native code): a key-value store kept in SharedPreferences, one preferences file per MMKV id.
// A value read as another type than it was written gives the default.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each MMKV id's values in its own SharedPreferences file, named mmkv_ plus the id, and
 * commits every write at once, while real MMKV keeps memory-mapped files under the directory that
 * initialize returns, which this stub never creates or writes. Instances are cached per id until
 * initialize sees another application context. Reading a key stored as another type catches the
 * ClassCastException and gives the default.
 */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (INSTANCES) {
            if (app != appContext) INSTANCES.clear(); // a new process (or test) opens its own files
        }
        appContext = app;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (INSTANCES) {
            if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
            MMKV kv = INSTANCES.get(mmapID);
            if (kv == null) {
                kv = new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
                INSTANCES.put(mmapID, kv);
            }
            return kv;
        }
    }

    private interface Read<T> {
        T get() throws ClassCastException;
    }

    private static <T> T read(Read<T> read, T defaultValue) {
        try {
            return read.get();
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return value == null ? prefs.edit().remove(key).commit() : prefs.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return read(() -> prefs.getBoolean(key, defaultValue), defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return read(() -> prefs.getInt(key, defaultValue), defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return read(() -> prefs.getLong(key, defaultValue), defaultValue);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return read(() -> prefs.getString(key, defaultValue), defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) editor.remove(key);
        editor.commit();
    }
}
