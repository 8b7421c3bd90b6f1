/*
 * Static one-call reads and writes on private SharedPreferences, fetched from the app context on
 * every call. The File variants take a file name in place of the default one. A missing key reads
 * as "" for strings and 0 for ints.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.util3.AppContext;

/**
 * Static access to the app's default preferences (SpUtils.DEFAULT_PREF_NAME) and, for the File
 * methods, to a named preferences file.
 */
public class SharedPreferencesEditor {
    private static SharedPreferences prefs(String name) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(SpUtils.DEFAULT_PREF_NAME);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getFileString(String fileName, String key) {
        return prefs(fileName).getString(key, "");
    }

    public static void putFileString(String fileName, String key, String value) {
        // commit writes synchronously and blocks the caller until the write ends.
        // putFileStringApply and the other setters use the asynchronous apply.
        prefs(fileName).edit().putString(key, value).commit();
    }

    public static void putFileStringApply(String fileName, String key, String value) {
        prefs(fileName).edit().putString(key, value).apply();
    }
}
