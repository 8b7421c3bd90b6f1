/*
 * Opens the fragment's image picker once permission is granted; denial does nothing.
 */
package com.welreno.zj.android.live.chat

import app.callback2.PermissionCallback2

class SelectImagePermissionCallback(private val fragment: LiveChatFragment) : PermissionCallback2 {
    override fun onDenied() {
    }

    override fun onGranted() {
        fragment.selectImage()
    }
}
