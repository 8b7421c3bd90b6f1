/*
 * Each method hands its arguments unchanged to the same-named method of app.util3.ToastUtils2,
 * except showCenterToast, which calls showToast.
 */
package com.welreno.zj.android.utils;

import android.content.Context;

/** The app's toasts under this package's name; all of them are shown by app.util3.ToastUtils2. */
public class ToastUtils2 {
    public static void showShortToast(Context context, String tip) {
        app.util3.ToastUtils2.showShortToast(context, tip);
    }

    public static void showLongToast(Context context, String tip) {
        app.util3.ToastUtils2.showLongToast(context, tip);
    }

    /**
     * Needs no context, so ShareUtils can call it where none is at hand.
     */
    public static void showToastGlobal(String tip) {
        app.util3.ToastUtils2.showToastGlobal(tip);
    }

    public static void showToast(Context context, String tip) {
        app.util3.ToastUtils2.showToast(context, tip);
    }

    /** The reused, centred toast. */
    public static void showCenterToast(Context context, String tip) {
        // The same call as showToast. Any centring and reuse happen inside
        // app.util3.ToastUtils2.showToast.
        app.util3.ToastUtils2.showToast(context, tip);
    }

    public static void showImageToast(Context context, int imageId) {
        app.util3.ToastUtils2.showImageToast(context, imageId);
    }
}
