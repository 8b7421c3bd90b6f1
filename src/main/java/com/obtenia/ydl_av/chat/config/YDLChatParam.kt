/*
 * Parameters for sending a message. All values are mutable and have defaults. The optional audio
 * message is serialized on demand with Gson.
 */
package com.obtenia.ydl_av.chat.config

import com.google.gson.Gson
import com.obtenia.ydl_av.chat.bean.AudioMessageBean

/**
 * IM发送消息参数
 */
class YDLChatParam {
    var appId: String = ""
    var uid: Int = 0
    var account: String = ""
    var token: String = "_no_need_token"
    var deviceID: String = ""
    var retry_time_in_s: Int = 30//service不可用时候，重试时间
    var retry_count: Int = 3//service不可用时候，重试次数
    var msgID: String = ""
    var msg: AudioMessageBean? = null
        set(value) {
            field = value
        }
        get() = field
    var channelID: String = ""

    /**
     * Returns null when no message is set. Returns JSON when serialization succeeds. Returns an
     * empty string if Gson throws, so callers can tell "no message" apart from "failed to
     * serialize".
     */
    fun getMsgForJson(): String? {
        return if (msg == null) {
            null
        } else try {
            val gson = Gson()
            gson.toJson(msg!!)
        } catch (e: Exception) {
            ""
        }

    }
}
