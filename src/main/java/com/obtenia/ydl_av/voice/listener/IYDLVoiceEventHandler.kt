package com.obtenia.ydl_av.voice.listener

import io.agora.rtc.IRtcEngineEventHandler

/**
 * <pre>
 *     desc   : 语音通话事件回调；YDLVoiceApiImpl 把声网引擎的回调原样转发到这里，子类只覆写需要的回调
 * </pre>
 */
abstract class IYDLVoiceEventHandler : IRtcEngineEventHandler()
