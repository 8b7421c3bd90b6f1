/*
 * Writes debug-level log lines under one tag, printing byte arrays with Arrays.toString, as in [1,
 * 2, 3], or as null.
 */
package com.obtenia.pushserver.pushagent;

import android.util.Log;

import java.util.Arrays;

/**
 * Log of the push agent's socket traffic.
 */
public class LogUtil {
    public static final String TAG = "YdlPushAgent";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logByte(byte[] bytes) {
        log(Arrays.toString(bytes));
    }

    public static void logStrAndByte(String message, byte[] bytes) {
        log(message + Arrays.toString(bytes));
    }
}
