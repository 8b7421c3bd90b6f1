/*
 * Default granted action for requestAudioPermission; invoking it does nothing.
 */
package com.welreno.zj.android.av_manager.av

object NoOpPermissionGranted : () -> Unit{
    override fun invoke() {
    }
}
