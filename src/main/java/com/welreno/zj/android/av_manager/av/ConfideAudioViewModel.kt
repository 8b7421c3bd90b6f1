/*
 * Requests the microphone permission and writes audio log lines for the call screen.
 * RequestAudioPermissionCallback sets the requestAgain flag after a denial that is not permanent,
 * and the next request reports a retry call error and clears the flag.
 */
package com.welreno.zj.android.av_manager.av

import android.Manifest
import app.diagnostics.FileLogger
import com.hjq.permissions.XXPermissions
import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.welreno.zj.android.av_manager.BaseAudioViewModel
import com.welreno.zj.android.base.BaseActivity

class ConfideAudioViewModel : BaseAudioViewModel() {
    var requestAgain = false

    fun requestAudioPermission(baseActivity: BaseActivity, mAudioMessageBean: AudioMessageBean?, onDenied: (p1: List<String>, never: Boolean) -> Unit = NoOpPermissionDenied, granted: () -> Unit = NoOpPermissionGranted) {
        if (requestAgain) {
            requestAgain = false
            YDLavManager.getInstance().reportCallError("90", "重新申请权限", mAudioMessageBean?.channelId, "7")
        }
        XXPermissions.with(baseActivity)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(RequestAudioPermissionCallback(granted, mAudioMessageBean, this, onDenied))
    }

    fun writeAgoraLog(content: String) {
        // Any exception from the log write is swallowed, so a failed write does not reach the
        // caller.
        try {
            FileLogger.writeLog(content, "ydl.log", true)
        } catch (e: Exception) {
        }
    }
}
