package com.welreno.avchatkit.activity

import android.app.Activity
import android.os.Bundle
import com.welreno.avchatkit.common.log.LogUtil

/**
 * The NIM audio/video call screen. The NIM audio/video call SDK is not part of this build (its
 * stand-in carries no calling), so no call is placed: the screen logs the request and closes, and
 * the channel listener is never called.
 */
class AVChatActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.e("AVChat", "call to ${intent.getStringExtra("KEY_ACCOUNT")} not placed: no NIM audio/video call SDK")
        finish()
    }

    companion object {
        /** Called with the call's channel id once the call has one. */
        var chatIdListener: ((String) -> Unit)? = null
            private set

        @JvmStatic
        fun setChatIDListener(listener: (String) -> Unit) {
            chatIdListener = listener
        }
    }
}
