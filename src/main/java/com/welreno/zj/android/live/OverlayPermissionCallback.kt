/*
 * Logs the outcome of an overlay-window permission request, mutes the live player only when
 * permission was denied, and always closes the live activity.
 */
package com.welreno.zj.android.live

import app.util3.Logger
import com.lzf.easyfloat.interfaces.OnPermissionResult as PermissionResultCallback

class OverlayPermissionCallback(val activity: YdlLiveActivity): PermissionResultCallback {

    override fun permissionResult(isOpen: Boolean) {
        Logger.log("YdlLiveActivity", "permissionResult:  isOpen $isOpen")
        activity.flLivePlayer.setMuted(!isOpen)
        activity.finish()
    }
}
