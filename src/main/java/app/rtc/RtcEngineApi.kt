/*
 * Declares the engine operations that call screens use: switching audio and video on and off,
 * local and remote video views, preview, joining and leaving a channel with a token, muting
 * streams, speaker and volume, call quality reports, the last-mile test, sound effects and
 * profiles. Callers depend only on this interface, so an implementation can sit between them and
 * the engine. Most methods return an Int. muteLocalAudioStream, stopEffect, setAudioProfile and
 * destroy return nothing.
 */
package app.rtc

import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

/**
 * The RTC engine calls the app makes; RtcEngineAdapter forwards them to the Agora engine.
 */
interface RtcEngineApi {
    fun enableAudio(): Int
    fun disableAudio(): Int
    fun enableVideo(): Int
    fun disableVideo(): Int
    fun setupLocalVideo(local: VideoCanvas): Int
    fun setupRemoteVideo(remote: VideoCanvas): Int
    fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration): Int
    fun startPreview(): Int
    fun stopPreview(): Int
    /**
     * The token, channel name, optional info and uid are all passed through as given.
     */
    fun joinChannel(token: String, channelName: String, optionalInfo: String, optionalUid: Int): Int
    fun renewToken(token: String): Int
    fun leaveChannel(): Int
    fun switchCamera(): Int
    fun muteLocalAudioStream(mute: Boolean)
    fun muteLocalVideoStream(muted: Boolean): Int
    fun muteRemoteVideoStream(uid: Int, muted: Boolean): Int
    fun muteAllRemoteVideoStreams(muted: Boolean): Int
    fun getCallId(): String
    fun reportCallIssue(callId: String, description: String): Int
    fun rate(callId: String, rating: Int, description: String): Int
    fun setRemoteRenderMode(uid: Int, renderMode: Int): Int
    fun setEnableSpeakerphone(enabled: Boolean): Int
    fun enableLocalAudio(enabled: Boolean): Int
    fun enableLocalVideo(enabled: Boolean): Int
    fun enableAudioQualityIndication(enabled: Boolean): Int
    fun enableWebSdkInteroperability(enabled: Boolean): Int
    fun isSpeakerphoneEnabled(): Boolean
    fun adjustRecordingSignalVolume(volume: Int): Int
    fun enableLastmileTest(): Int
    fun disableLastmileTest(): Int
    fun adjustPlaybackSignalVolume(volume: Int): Int
    fun setClientRole(role: Int): Int
    fun setPreferFrameRateOverImageQuality(preferFrameRateOverImageQuality: Boolean): Int
    /**
     * The only call whose result may be null.
     */
    fun playEffect(soundId: Int, filePath: String, volume: Double): Int?
    fun stopEffect(id: Int)
    fun setLocalRenderMode(renderMode: Int): Int
    fun setAudioProfile(profile: Int, scenario: Int)
    fun setChannelProfile(profile: Int): Int
    fun destroy()
}
