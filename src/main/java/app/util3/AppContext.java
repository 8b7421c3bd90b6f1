package app.util3;

import android.content.Context;
import android.os.SystemClock;

/** The application context (set through AppContextHolder at start) and a shared click guard. */
public class AppContext {
    private static long lastClickTime;

    public static Context getContext() {
        return AppContextHolder.application;
    }

    /** True for a click within intervalMs of the previous accepted one. */
    public static synchronized boolean isDegenerate(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) return true;
        lastClickTime = now;
        return false;
    }
}
