/*
 * Delegates dp-to-pixel conversion to DensityUtils with the same rounding.
 */
package com.welreno.zj.android.utils;

import android.content.Context;

public class DisplayUtils {
    public static int dp2px(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
