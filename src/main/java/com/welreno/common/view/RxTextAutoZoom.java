/*
 * Hides the activity's soft keyboard through the shared keyboard utility.
 */
package com.welreno.common.view;

import android.app.Activity;

import app.util3.KeyboardUtils2;

public class RxTextAutoZoom {
    public static void hideSoftKeyboard(Activity activity) {
        KeyboardUtils2.hideSoftInput(activity);
    }
}
