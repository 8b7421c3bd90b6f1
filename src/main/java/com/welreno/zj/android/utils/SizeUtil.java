/*
 * Screen width in pixels, taken from ScreenUtils2's display metrics.
 */
package com.welreno.zj.android.utils;

import android.content.Context;

public class SizeUtil {
    public static int getScreenWidth(Context context) {
        return ScreenUtils2.getScreenWidth(context);
    }
}
