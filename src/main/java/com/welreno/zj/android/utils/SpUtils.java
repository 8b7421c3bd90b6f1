/*
 * Static helpers around SharedPreferences files opened in private mode: a default file, a temp
 * file and files named by the caller. Most helpers open the file through the application instance,
 * and the rest through a passed Context. Reads return "", 0 or false for a missing key, so an
 * absent key reads the same as a stored default. Writes and clears use commit, which writes
 * synchronously and whose result is discarded; the one exception is putPrefStringAsync, which uses
 * apply.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welreno.zj.android.application.MyApplication;

public class SpUtils {
    /**
     * The default file is shared by clearDefaultPrefs, getDefaultString and putDefaultString.
     */
    public static final String DEFAULT_PREF_NAME = "welreno_zj";

    /**
     * clear on the editor removes every key in the file once committed; a missing file simply
     * stays empty.
     */
    public static final void clearDefaultPrefs() {
        SharedPreferences.Editor prefs = MyApplication.getInstance().getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE).edit();
        prefs.clear();
        prefs.commit();
    }

    /**
     * Every Temp getter and setter reads or writes this file.
     */
    public static final String TEMP_PREF_NAME = "temp_test";

    public static final void clearNamedPrefs(String name) {
        SharedPreferences.Editor prefs = MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        prefs.clear();
        prefs.commit();
    }

    /**
     * Has the same effect as clearNamedPrefs, but opens the file through the given context instead
     * of the application.
     */
    public static void clearPrefs(Context context, String prefName) {
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }


    public static boolean getTempBoolean(String key) {
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences(TEMP_PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public static String getPrefString(String prefName, String key) {
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static int getTempInt(String key) {
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences(TEMP_PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }

    public static int getPrefInt(Context context, String prefName, String key) {
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }

    public static String getTempString(String key) {
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences(TEMP_PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static void putTempBoolean(String key, boolean value) {
        SharedPreferences.Editor preferences = MyApplication.getInstance().getSharedPreferences(TEMP_PREF_NAME, Context.MODE_PRIVATE).edit();
        preferences.putBoolean(key, value);
        preferences.commit();
    }

    /**
     * commit blocks the calling thread until the write reaches disk; putPrefStringAsync is the
     * variant that does not block.
     */
    public static void putPrefString(String prefName, String key, String value) {
        SharedPreferences.Editor preferences = MyApplication.getInstance().getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        preferences.putString(key, value);
        preferences.commit();
    }

    /**
     * apply updates the in-memory values at once, so a following getPrefString sees the new value,
     * while the disk write happens in the background with no result reported.
     */
    public static void putPrefStringAsync(String prefName, String key, String value) {
        SharedPreferences.Editor preferences = MyApplication.getInstance().getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        preferences.putString(key, value);
        preferences.apply();
    }

    public static void putTempInt(String key, int value) {
        SharedPreferences.Editor preferences = MyApplication.getInstance().getSharedPreferences(TEMP_PREF_NAME, Context.MODE_PRIVATE).edit();
        preferences.putInt(key, value);
        preferences.commit();
    }

    public static void putTempString(String key, String value) {
        SharedPreferences.Editor preferences = MyApplication.getInstance().getSharedPreferences(TEMP_PREF_NAME, Context.MODE_PRIVATE).edit();
        preferences.putString(key, value);
        preferences.commit();
    }

    /**
     * Reads the same default file that clearDefaultPrefs empties, but through the passed context.
     */
    public static String getDefaultString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**
     * This is the Context-based counterpart of getPrefInt, which returns 0 for a key that was
     * never written.
     */
    public static void putPrefInt(Context context, String prefName, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).commit();
    }

    public static void putDefaultString(Context context, String key, String value) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE).edit();
        preferences.putString(key, value);
        preferences.commit();
    }

}
