// Stand-in for the NetEase yunxin ALog (not served): writes to android.util.Log.
package com.netease.yunxin.kit.alog;

import android.util.Log;

public final class ALog {
    private ALog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
