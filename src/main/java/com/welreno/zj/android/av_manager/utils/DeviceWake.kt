package com.welreno.zj.android.av_manager.utils

import android.content.Context
import android.os.PowerManager
import app.util3.AppContext
import com.welreno.zj.android.utils.DeviceUtils

/**
 * Lights the screen for an incoming or ongoing call; the call pages themselves show over the lock
 * screen with their window flags.
 */
fun DeviceUtils.wakeUpAndUnlock() {
    val pm = AppContext.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager
    @Suppress("DEPRECATION")
    pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "welreno:call").acquire(10_000L)
}
