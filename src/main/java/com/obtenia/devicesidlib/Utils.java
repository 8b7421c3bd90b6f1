package com.obtenia.devicesidlib;

import android.content.Context;

import com.welreno.zj.android.utils.DeviceUtils;

class Utils {
    /** The IMEI, or "" when it cannot be read. */
    static String getIMEI(Context context) {
        return DeviceUtils.INSTANCE.getuuid(context);
    }
}
