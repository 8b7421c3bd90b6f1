// Stand-in for ByteDance APMInsight (not served; native code and a vendor server): the log goes to android.util.Log only.
package com.apm.insight.log;

import android.content.Context;
import android.util.Log;

public class VLog {
    public static void init(Context context, int maxSizeMb) {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
