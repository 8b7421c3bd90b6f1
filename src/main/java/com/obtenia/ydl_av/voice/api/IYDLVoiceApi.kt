/*
 * Declares a voice-call engine contract. create binds an app ID and an event handler to a Context,
 * and joinChannel and leaveChannel bracket a session. The other methods tune the role, the audio
 * and the volume. Most methods return an Int status code whose meaning the implementation defines.
 */
package com.obtenia.ydl_av.voice.api

import android.content.Context
import com.obtenia.ydl_av.voice.listener.IYDLVoiceEventHandler

/**
 * <pre>
 *     desc   : 语音通话接口
 * </pre>
 */
interface IYDLVoiceApi {



    /**
     * 初始化
     */
    fun create(context: Context, appId: String, handler: IYDLVoiceEventHandler)
    fun destroy()

    /**
     * 获取CallId
     */
    fun getCallId():String

    /**
     * 提交诊断日志
     */
    fun rate(callId: String, rating: Int, description: String): Int

    fun complain(callId: String, description: String): Int

    /**
     * 设置频道场景
     */
    fun setChannelProfile(profile: Int): Int


    /**
     * Takes the role as a raw Int; the implementation decides which values are valid.
     */
    fun setClientRole(role: Int): Int

    /**
     * 设置音频profile
     * @param profile 音频 profile
     * @param scenario 音频场景
     */
    fun setAudioProfile(profile: Int, scenario: Int)


    fun enableAudioQualityIndication(enabled: Boolean): Int


    fun joinChannel(token: String, channelName: String, optionalInfo: String, optionalUid: Int): Int

    fun renewToken(token: String): Int

    fun leaveChannel(): Int

    /**
     * Unlike most methods here, returns no status code, so a caller cannot check its outcome.
     */
    fun muteLocalAudioStream(muted: Boolean)

    fun enableAudio(): Int

    fun disableAudio(): Int

    fun enableWebSdkInteroperability(enabled: Boolean): Int

    fun enableLocalAudio(enabled: Boolean): Int

    fun adjustRecordingSignalVolume(volume: Int): Int


    fun adjustPlaybackSignalVolume(volume: Int): Int


    fun enableLastmileTest(): Int


    fun disableLastmileTest(): Int

    fun setEnableSpeakerphone(enabled: Boolean): Int

    /**
     * 是否开启了扬声器
     */
    fun isSpeakerphoneEnabled(): Boolean
}
