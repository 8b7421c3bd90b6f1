/*
 * Forwards the microphone permission result to the caller's lambdas and keeps
 * ConfideAudioViewModel.requestAgain in step. A permanent denial clears the flag and reports a
 * reject event, log lines and a call error. A temporary denial sets the flag for the next request.
 * In both cases the caller's onDenied runs last.
 */
package com.welreno.zj.android.av_manager.av

import api.CallEventReporter
import app.log.AliyunLogReporter
import com.hjq.permissions.OnPermissionCallback
import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.welreno.zj.android.http.RtcEvent

class RequestAudioPermissionCallback(
        private val granted: () -> Unit,
        private val mAudioMessageBean: AudioMessageBean?,
        private val viewModel: ConfideAudioViewModel,
        private val onDenied: (p1: List<String>, never: Boolean) -> Unit
) : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // The interface's default handling runs before the flag update and the reports.
        super.onDenied(permissions, never)
        if (never) {
            viewModel.requestAgain = false
            CallEventReporter.reportCallEvent(mAudioMessageBean?.channelId, RtcEvent(RtcEvent.Event.microPermReject))
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "拒绝请求音频权限channelId:${mAudioMessageBean?.channelId}")
            viewModel.writeAgoraLog("拒绝请求音频权限")
            YDLavManager.getInstance().reportCallError("90", "拒绝请求音频权限", mAudioMessageBean?.channelId, "7")
        } else {
            viewModel.requestAgain = true
        }
        onDenied.invoke(permissions, never)
    }

    /**
     * Does not check all, so granted runs first on any grant, followed by the log lines and the
     * reported call error.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        granted()
        AliyunLogReporter.getInstance().addConsultantLog("Agora", "请求音频权限通过channelId:${mAudioMessageBean?.channelId}")
        viewModel.writeAgoraLog("请求音频权限通过")
        YDLavManager.getInstance().reportCallError("90", "请求音频权限通过", mAudioMessageBean?.channelId, "7")
    }

}
