// Stand-in for GSYVideoPlayer (not served; native ijkplayer): the player's log helper.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String LOG_TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        Log.i(LOG_TAG, String.valueOf(log));
    }

    public static void printfWarning(String log) {
        Log.w(LOG_TAG, String.valueOf(log));
    }
}
