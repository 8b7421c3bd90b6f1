/*
 * Returns the app's version name, read by the shared app utilities from the context.
 */
package com.welreno.common.tools;

import android.content.Context;

import app.util3.AppUtils;

public class RxAppTool {
    public static String getAppVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }
}
