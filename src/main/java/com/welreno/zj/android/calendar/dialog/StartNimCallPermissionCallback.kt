/*
 * Starts the call with the stored account and user name whether the permission is granted or
 * denied, so the permission result never stops the call.
 */
package com.welreno.zj.android.calendar.dialog

import android.app.Activity
import app.callback2.PermissionCallback2
import com.welreno.zj.android.im_ydl.CallSessionHelper

class StartNimCallPermissionCallback(private val activity: Activity?, private val account: String, private val userName: String) : PermissionCallback2 {
    override fun onDenied() {
        CallSessionHelper.startNimCall(activity, account, userName)
    }

    override fun onGranted() {
        CallSessionHelper.startNimCall(activity, account, userName)
    }
}
