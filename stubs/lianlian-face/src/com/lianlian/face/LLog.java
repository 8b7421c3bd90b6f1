// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): the SDK's log,
// written to android.util.Log; there is no log cache to clear.
package com.lianlian.face;

import android.util.Log;

public class LLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void clearLogCache() {
    }
}
