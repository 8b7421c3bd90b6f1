/*
 * Permission callback that ignores both the grant and the denial outcome.
 */
package com.welreno.zj.android.av_manager.av_consult

import app.callback2.PermissionCallback2

class ConsultAudioHomeNoOpPermissionCallback : PermissionCallback2 {
    override fun onGranted() { }
    override fun onDenied() { }

}
