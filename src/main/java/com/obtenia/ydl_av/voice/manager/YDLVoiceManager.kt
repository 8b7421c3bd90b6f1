/*
 * Holds the voice API for one app id and event handler: init builds a YDLVoiceApiImpl, calls
 * create on it with the context, app id and handler, and only then stores it.
 */
package com.obtenia.ydl_av.voice.manager

import android.content.Context
import com.obtenia.ydl_av.voice.api.IYDLVoiceApi
import com.obtenia.ydl_av.voice.impl.YDLVoiceApiImpl
import com.obtenia.ydl_av.voice.listener.IYDLVoiceEventHandler

/**
 * <pre>
 *     desc   : 语音通话管理：init 创建引擎，之后通过 voiceApi 调用
 * </pre>
 */
class YDLVoiceManager(private val context: Context, private val appId: String, private val handler: IYDLVoiceEventHandler) {
    /**
     * Null until init runs, and each later init replaces it with a new instance.
     */
    var voiceApi: IYDLVoiceApi? = null
        private set

    fun init() {
        voiceApi = YDLVoiceApiImpl(context).apply { create(context, appId, handler) }
    }
}
