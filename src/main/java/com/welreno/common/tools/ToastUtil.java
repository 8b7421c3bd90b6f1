/*
 * Shows toasts through the shared toast utility: a short one without a context, a long one with
 * the caller's.
 */
package com.welreno.common.tools;

import android.content.Context;

import app.util3.ToastUtils2;

public class ToastUtil {
    public static void toastShort(String message) {
        ToastUtils2.showToastGlobal(message);
    }

    public static void toastLong(Context context, String message) {
        ToastUtils2.showLongToast(context, message);
    }
}
