package com.welreno.common.tools;

import android.util.Log;

/** The common tools' log: messages under one tag. */
public class LogUtil {
    private static final String TAG = "ydl";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
