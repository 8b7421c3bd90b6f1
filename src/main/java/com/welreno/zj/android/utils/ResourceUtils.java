/*
 * Thin static wrappers over Context resource lookups, plus darkenColor, which scales each RGB
 * channel toward black and forces full opacity.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResourceUtils {
    public static int getColor(final Context context, final int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(final Context context, final int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Resources getResources(final Context context) {
        return context.getResources();
    }

    public static float getDimension2(final Context context, final int resId) {
        return getResources(context).getDimension(resId);
    }

    /**
     * 获取字符串资源
     * @param context
     * @param resId
     * @return
     */
    public static String getString2(final Context context, final int resId) {
        return getResources(context).getString(resId);
    }

    /**
     * 获取字符串数组
     * @param context
     * @param resId
     * @return
     */
    public static String[] getStringArray2(final Context context, final int resId) {
        return getResources(context).getStringArray(resId);
    }

    /**
     * 改变颜色深度，结果颜色不透明
     *
     * @param color
     * @param depth
     * @return
     */
    public static int darkenColor(int color, int depth) {
        // Depth 0 keeps each channel, depth 255 gives black, and any depth from 0 to 255 keeps
        // every channel within 0 to 255. Adding .5 before the int cast rounds to the nearest
        // value: 0xFF808080 with depth 51 gives a ratio of 0.8, and 128*0.8+.5 is 102.9, so each
        // channel becomes 102 and the result is 0xFF666666. The input's alpha is discarded.
        float depthRatio = 1 - ((float) depth / 255);
        color = 0xff000000
                | (int) (((color >> 16) & 0xff) * depthRatio + .5) << 16
                | (int) (((color >> 8) & 0xff) * depthRatio + .5) << 8
                | (int) ((color & 0xff) * depthRatio + .5);
        return color;
    }
}
