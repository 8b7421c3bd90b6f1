/*
 * Logs a failed hang-up before answering, with message and code; this callback itself triggers no
 * retry.
 */
package com.welreno.zj.android.av_manager.av_consult

import com.welreno.zj.android.av_manager.av.YDLavManager

object ConsultAudioHomeHangUpFailureLog : (String?, Int) -> Unit {
    override fun invoke(errMsg: String?, code: Int) {
        YDLavManager.getInstance().logMessage(
            "未接听时：专家端主动挂断失败，msg=$errMsg($code)，再次挂断"
        )
    }

}
