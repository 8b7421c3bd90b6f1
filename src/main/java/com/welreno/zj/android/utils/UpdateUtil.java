/*
 * One shared instance that returns the installed app's version name from AppUtils, the same value
 * UpdateChecker.getVersionName returns.
 */
package com.welreno.zj.android.utils;

import android.content.Context;

import app.util3.AppUtils;

public class UpdateUtil {
    private static final UpdateUtil INSTANCE = new UpdateUtil();

    public static UpdateUtil getInstance() {
        return INSTANCE;
    }

    public String getAppVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }
}
