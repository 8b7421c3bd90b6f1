/*
 * Converts dp to pixels by the display density, rounding by adding 0.5 before truncation: at
 * density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
 */
package com.welreno.zj.android.utils;

import android.content.Context;

/** dp to pixels with the context's display density. */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dipToPxInt(Context context, int dp) {
        return dp2px(context, (float) dp);
    }
}
