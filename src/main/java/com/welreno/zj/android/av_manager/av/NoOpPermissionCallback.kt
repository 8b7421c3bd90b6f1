/*
 * PermissionCallback2 whose denied and granted handlers both do nothing.
 */
package com.welreno.zj.android.av_manager.av

import app.callback2.PermissionCallback2

class NoOpPermissionCallback() : PermissionCallback2 {
    override fun onDenied() {

    }

    override fun onGranted() {

    }

}
