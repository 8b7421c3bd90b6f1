package com.welreno.avchatkit.activity

import android.app.Activity
import android.os.Bundle
import com.netease.nimlib.sdk.avchat.AVChatCallback
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.avchat.model.AVChatData
import com.welreno.avchatkit.common.log.LogUtil

/**
 * The NIM audio/video call screen. It places the call through the NIM call SDK and hands the call's
 * channel id to the channel listener once the call has one; the SDK's stand-in carries no media, so
 * the screen then closes.
 */
class AVChatActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = intent.getStringExtra("KEY_ACCOUNT")
        val type = if (intent.getIntExtra("KEY_CALL_TYPE", 1) == AVChatType.VIDEO.value) AVChatType.VIDEO else AVChatType.AUDIO
        AVChatManager.getInstance().call2(account, type, null, object : AVChatCallback<AVChatData> {
            override fun onSuccess(data: AVChatData) {
                chatIdListener?.invoke(data.chatId.toString())
                finish()
            }

            override fun onFailed(code: Int) {
                LogUtil.e("AVChat", "call to $account failed: $code")
                finish()
            }

            override fun onException(exception: Throwable) {
                LogUtil.e("AVChat", "call to $account failed: $exception")
                finish()
            }
        })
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
