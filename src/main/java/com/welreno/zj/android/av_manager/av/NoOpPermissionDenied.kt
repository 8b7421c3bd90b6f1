/*
 * Default onDenied for requestAudioPermission; ignores the denied list and flag.
 */
package com.welreno.zj.android.av_manager.av

object NoOpPermissionDenied : Function2<List<String>, Boolean, Unit> {
    override fun invoke(permissionDenied: List<String>, p2: Boolean) {
    }
}
