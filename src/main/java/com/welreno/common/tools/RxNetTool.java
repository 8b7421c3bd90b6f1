/*
 * Names the current network type by passing the context to the shared network utility.
 */
package com.welreno.common.tools;

import android.content.Context;

import app.util3.NetworkUtils2;

public class RxNetTool {
    /** "wifi", "mobile", "other" or "none". */
    public static String getNetWorkTypeName(Context context) {
        return NetworkUtils2.getNetType(context);
    }
}
