// Stand-in for Meituan Robust hot-fix (not served; rewrites the app's bytecode at build time): the
// build-time APK hash does not exist without the Robust build step, so it is empty.
package com.meituan.robust;

import android.content.Context;

public class RobustApkHashUtils {
    public static String readRobustApkHash(Context context) {
        return "";
    }
}
