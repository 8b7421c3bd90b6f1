/*
 * Permission callback that posts an AudioPermissionGrantedEvent on the default EventBus only when
 * every requested permission was granted; denials are ignored.
 */
package com.welreno.zj.android.av_manager.av

import app.assistant.AudioPermissionGrantedEvent
import com.hjq.permissions.OnPermissionCallback
import de.greenrobot.event.EventBus

class AudioPermissionCallback() : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {

    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (all){
            EventBus.getDefault().post(AudioPermissionGrantedEvent())
        }
    }
}
