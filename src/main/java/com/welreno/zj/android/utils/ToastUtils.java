/*
 * A thin front for app.util3.ToastUtils2; showShortToast is toastShort under another name.
 */
package com.welreno.zj.android.utils;

import android.content.Context;

/** Short and long toasts; without a context the application's is used. */
public class ToastUtils {
    public static void toastShort(Context context, String msg) {
        // With no context the short toast goes through showToastGlobal. toastLong below passes
        // AppContext's context to showLongToast instead.
        if (context == null) app.util3.ToastUtils2.showToastGlobal(msg);
        else app.util3.ToastUtils2.showShortToast(context, msg);
    }

    public static void toastLong(Context context, String msg) {
        app.util3.ToastUtils2.showLongToast(context != null ? context : app.util3.AppContext.getContext(), msg);
    }

    public static void showShortToast(Context context, String msg) {
        toastShort(context, msg);
    }
}
