package com.welreno.zj.android.utils;

import android.os.SystemClock;

public class ClickUtils {
    private static long lastClickTime;

    /** True for a click within 500 ms of the previous one (which is then ignored). */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
