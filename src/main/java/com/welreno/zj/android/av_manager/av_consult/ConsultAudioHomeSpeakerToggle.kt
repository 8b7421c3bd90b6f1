package com.welreno.zj.android.av_manager.av_consult

import app.log.AliyunLogReporter

object ConsultAudioHomeSpeakerToggle : (Boolean) -> Unit {
    /**
     * Same as ConsultAudioHomeVideoSpeakerToggle: the speaker state is logged only, not reported.
     */
    override fun invoke(isOpen: Boolean) {
        AliyunLogReporter.getInstance().addConsultantLog(
            "Agora",
            "咨询 点击免提 ${if (isOpen) "扬声器已开" else "扬声器已关"}"
        )
    }

}
