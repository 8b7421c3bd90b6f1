package com.welreno.zj.android.av_manager.av_consult

import api.CallEventReporter
import app.log.AliyunLogReporter
import com.welreno.zj.android.av_manager.utils.rtc.SingleRTCManager
import com.welreno.zj.android.http.DeviceEvent

object ConsultAudioHomeMicToggle : (Boolean) -> Unit {
    /**
     * Same as ConsultAudioHomeVideoMicToggle: logs the microphone state, then reports enableMicro or
     * disableMicro against the current channel id.
     */
    override fun invoke(isOpen: Boolean) {
        AliyunLogReporter.getInstance().addConsultantLog(
            "Agora", "咨询 点击：${if (isOpen) "麦克风已开" else "麦克风已关"} channelId:${SingleRTCManager.getInstance().channelId}"
        )
        //上报咨询端生命周期 start
        CallEventReporter.reportCallEvent(
            SingleRTCManager.getInstance().channelId,
            if (isOpen) DeviceEvent(DeviceEvent.Event.enableMicro) else DeviceEvent(
                DeviceEvent.Event.disableMicro),
            0,
            0,
            null,
            null) //上报咨询端生命周期 end
    }

}
