/*
 * Once permission is granted, this callback starts photo capture through the listener with the
 * stored activity and index. A denial is ignored.
 */
package com.welreno.zj.android.h5

import androidx.fragment.app.FragmentActivity
import app.callback2.PermissionCallback2 as PermissionCallback

class CameraPermissionCallback(
    private val listener: WVClickAbstractListener,
    private val activity: FragmentActivity,
    private val index: Int
) : PermissionCallback {

    override fun onDenied() {
    }

    override fun onGranted() {
        listener.takePhoto(activity, index)
    }
}
