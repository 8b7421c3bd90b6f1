/*
 * Reads two power settings for the app's own package: whether background work is restricted,
 * through ActivityManager, and whether battery optimization is ignored, through PowerManager.
 */
package com.welreno.zj.android.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.PowerManager

object BatteryHelper {
    fun isBackgroundRestricted(activity: Activity): Boolean {
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.isBackgroundRestricted
    }

    fun isIgnoringBatteryOptimization(activity: Activity): Boolean {
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(activity.packageName)
    }
}
