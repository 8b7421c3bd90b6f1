/*
 * Reads device facts from the platform: brand and model joined by a space, the Android release
 * string, and screen width in pixels.
 */
package com.welreno.common.tools;

import android.content.Context;
import android.os.Build;

public class RxDeviceTool {
    public static String getBuildBrandModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
