/*
 * RTM login result callback: logs the current user's uid first, then a success line or a failure
 * line.
 */
package com.welreno.zj.android.av_manager.av_consult

import com.welreno.zj.android.av_manager.av.YDLavManager
import com.welreno.zj.android.utils.UserManager

object ConsultAudioHomeRtmLoginLog : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, errMsg: String?) {
        YDLavManager.getInstance().logMessage(
            "登录RTM的uid=${UserManager.getInstance().userInfo2.uid}"
        )
        ///登录成功OR失败
        val msg = if (success) {
            "RMT登录成功"
        } else {
            "RMT登录失败:$errMsg"
        }
        // A null errMsg is printed as the text null.
        YDLavManager.getInstance().logMessage(msg)

    }

}
