package com.welreno.zj.android.live.chat

import app.callback2.PermissionCallback2 as PermissionCallback

/**
 * Opens the image picker only once permission is granted; a denial is ignored.
 */
class PermissionCallback2(private val fragment: LiveChatFragment) : PermissionCallback {
    override fun onDenied() {
    }

    override fun onGranted() {
        fragment.selectImage()
    }
}
