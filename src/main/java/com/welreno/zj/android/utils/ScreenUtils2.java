/*
 * Screen size in pixels and dp conversion. dp2px and dpToPx both hand off to DensityUtils.dp2px,
 * and screenWidth is getScreenWidth under another name.
 */
package com.welreno.zj.android.utils;

import android.content.Context;

public class ScreenUtils2 {
    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
