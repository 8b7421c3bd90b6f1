/*
 * Runs granted first, then posts the activity's foreground-service runnable after 1000 ms; nothing
 * is posted when mHandler is null.
 */
package com.welreno.zj.android.av_manager.av

class GrantedThenForegroundAction(val granted: () -> Unit, private val activity: ConfideAudioHomeActivity) : () -> Unit {
    override fun invoke() {
        granted()
        activity.mHandler?.postDelayed(
                activity.mForegroundServiceRunnable,
                1000
        )
    }
}
