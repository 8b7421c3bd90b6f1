/*
 * Writes error lines to logcat under the kit's tag or the caller's; a null message prints as
 * "null".
 */
package com.welreno.avchatkit.common.log;

import android.util.Log;

/**
 * Call-kit log output to logcat.
 */
public class LogUtil {
    private static final String TAG = "AVChatKit";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
