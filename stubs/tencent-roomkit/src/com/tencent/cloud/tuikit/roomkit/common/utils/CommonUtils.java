// Stand-in for the TUIRoomKit helper CommonUtils (the kit's own source is not in the tree).
package com.tencent.cloud.tuikit.roomkit.common.utils;

import android.content.Context;

public class CommonUtils {
    /** The host app's label, as shown in the permission titles. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
