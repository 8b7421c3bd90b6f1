/*
 * Wraps the shared Agora engine held in AgoraRtcEngine.instance behind the RtcEngineApi interface,
 * reading that instance afresh on every call rather than caching it. When the instance is null,
 * most methods return -1. Others return a neutral value instead: 0 from renewToken, an empty
 * string from getCallId, false from isSpeakerphoneEnabled, null from playEffect, and nothing from
 * the Unit methods. enableVideo applies camera, encoder and quality settings before it turns video
 * on. leaveChannel clears the callback held by RtcEngineManager, and destroy goes through the
 * static RtcEngine API rather than the instance.
 */
package app.rtc2

import app.rtc.RtcEngineApi
import app.rtc3.AgoraRtcEngine
import app.rtc3.RtcEngineManager
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.CameraCapturerConfiguration
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

/**
 * Implements RtcEngineApi by forwarding each call to the shared Agora RtcEngine instance.
 * Calls made while no engine exists return an error value instead of reaching the SDK.
 */
class RtcEngineAdapter : RtcEngineApi {

    override fun enableAudio(): Int {
        // Returns -1 when no engine exists, so a caller cannot tell this apart from an SDK failure
        // that also returns -1.
        return AgoraRtcEngine.instance?.enableAudio() ?: -1
    }

    override fun disableAudio(): Int {
        return AgoraRtcEngine.instance?.disableAudio() ?: -1
    }

    override fun enableVideo(): Int {
        // Returns -1 before applying any configuration, so nothing is set on a missing engine.
        val engine = AgoraRtcEngine.instance ?: return -1
        // Sets the front camera with automatic output preference before video is enabled, so
        // capture starts with these settings.
        engine.setCameraCapturerConfiguration(
            CameraCapturerConfiguration(
                CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO,
                CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
            )
        )
        // Sets a 480x360 encode at 15 fps, locked to portrait. The third argument, 0, is passed to
        // the SDK as given.
        engine.setVideoEncoderConfiguration(
            VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_480x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            )
        )
        // Passing true prefers frame rate over image quality; setPreferFrameRateOverImageQuality
        // below reaches the same SDK call.
        engine.setVideoQualityParameters(true)
        return AgoraRtcEngine.instance!!.enableVideo()
    }

    override fun disableVideo(): Int {
        return AgoraRtcEngine.instance?.disableVideo() ?: -1
    }

    override fun setupLocalVideo(local: VideoCanvas): Int {
        return AgoraRtcEngine.instance?.setupLocalVideo(local) ?: -1
    }

    override fun setupRemoteVideo(remote: VideoCanvas): Int {
        return AgoraRtcEngine.instance?.setupRemoteVideo(remote) ?: -1
    }

    override fun setVideoEncoderConfiguration(config: io.agora.rtc.video.VideoEncoderConfiguration): Int {
        return AgoraRtcEngine.instance?.setVideoEncoderConfiguration(config) ?: -1
    }

    override fun startPreview(): Int {
        return AgoraRtcEngine.instance?.startPreview() ?: -1
    }

    override fun stopPreview(): Int {
        return AgoraRtcEngine.instance?.stopPreview() ?: -1
    }

    override fun joinChannel(token: String, channelName: String, optionalInfo: String, optionalUid: Int): Int {
        return AgoraRtcEngine.instance?.joinChannel(token, channelName, optionalInfo, optionalUid) ?: -1
    }

    // Returns 0 rather than an error when no engine exists
    override fun renewToken(token: String): Int {
        return AgoraRtcEngine.instance?.renewToken(token) ?: 0
    }

    override fun leaveChannel(): Int {
        // The callback is cleared before the null check, so it is removed even when there is no
        // engine and the method returns -1.
        RtcEngineManager.setEngineCallback(null)
        return AgoraRtcEngine.instance?.leaveChannel() ?: -1
    }

    override fun switchCamera(): Int {
        return AgoraRtcEngine.instance?.switchCamera() ?: -1
    }

    override fun muteLocalAudioStream(mute: Boolean) {
        // Does nothing when no engine exists, and returns no status to the caller.
        AgoraRtcEngine.instance?.muteLocalAudioStream(mute)
    }

    override fun muteLocalVideoStream(muted: Boolean): Int {
        return AgoraRtcEngine.instance?.muteLocalVideoStream(muted) ?: -1
    }

    override fun muteRemoteVideoStream(uid: Int, muted: Boolean): Int {
        return AgoraRtcEngine.instance?.muteRemoteVideoStream(uid, muted) ?: -1
    }

    override fun muteAllRemoteVideoStreams(muted: Boolean): Int {
        return AgoraRtcEngine.instance?.muteAllRemoteVideoStreams(muted) ?: -1
    }

    override fun getCallId(): String {
        // With no engine this returns an empty call id rather than an error code.
        val engine = AgoraRtcEngine.instance ?: return ""
        return engine.callId
    }

    override fun reportCallIssue(callId: String, description: String): Int {
        // Maps to the SDK's complain call; the arguments pass through unchanged.
        return AgoraRtcEngine.instance?.complain(callId, description) ?: -1
    }

    override fun rate(callId: String, rating: Int, description: String): Int {
        return AgoraRtcEngine.instance?.rate(callId, rating, description) ?: -1
    }

    override fun setRemoteRenderMode(uid: Int, renderMode: Int): Int {
        return AgoraRtcEngine.instance?.setRemoteRenderMode(uid, renderMode) ?: -1
    }

    override fun setEnableSpeakerphone(enabled: Boolean): Int {
        return AgoraRtcEngine.instance?.setEnableSpeakerphone(enabled) ?: -1
    }

    override fun enableLocalAudio(enabled: Boolean): Int {
        return AgoraRtcEngine.instance?.enableLocalAudio(enabled) ?: -1
    }

    override fun enableLocalVideo(enabled: Boolean): Int {
        return AgoraRtcEngine.instance?.enableLocalVideo(enabled) ?: -1
    }

    override fun enableAudioQualityIndication(enabled: Boolean): Int {
        return AgoraRtcEngine.instance?.enableAudioQualityIndication(enabled) ?: -1
    }

    override fun enableWebSdkInteroperability(enabled: Boolean): Int {
        return AgoraRtcEngine.instance?.enableWebSdkInteroperability(enabled) ?: -1
    }

    override fun isSpeakerphoneEnabled(): Boolean {
        // With no engine this reports false, which a caller cannot distinguish from the speaker
        // being off.
        return AgoraRtcEngine.instance?.isSpeakerphoneEnabled ?: false
    }

    override fun adjustRecordingSignalVolume(volume: Int): Int {
        return AgoraRtcEngine.instance?.adjustRecordingSignalVolume(volume) ?: -1
    }

    override fun enableLastmileTest(): Int {
        return AgoraRtcEngine.instance?.enableLastmileTest() ?: -1
    }

    override fun disableLastmileTest(): Int {
        return AgoraRtcEngine.instance?.disableLastmileTest() ?: -1
    }

    override fun adjustPlaybackSignalVolume(volume: Int): Int {
        return AgoraRtcEngine.instance?.adjustPlaybackSignalVolume(volume) ?: -1
    }

    override fun setClientRole(role: Int): Int {
        return AgoraRtcEngine.instance?.setClientRole(role) ?: -1
    }

    override fun setPreferFrameRateOverImageQuality(preferFrameRateOverImageQuality: Boolean): Int {
        // Maps to the same SDK setting that enableVideo fixes to true, so calling this after
        // enableVideo overrides that choice.
        return AgoraRtcEngine.instance?.setVideoQualityParameters(preferFrameRateOverImageQuality) ?: -1
    }

    override fun playEffect(soundId: Int, filePath: String, volume: Double): Int? {
        val engine = AgoraRtcEngine.instance
        // Returns null, not -1, when either the engine or its audio effect manager is missing.
        // Only soundId, filePath and volume come from the caller; the other arguments are fixed
        // constants.
        return engine?.audioEffectManager?.playEffect(soundId, filePath, 0, 1.0, 0.0, volume, false, 0)
    }

    override fun stopEffect(id: Int) {
        // Silently does nothing when either the engine or its audio effect manager is absent.
        AgoraRtcEngine.instance?.audioEffectManager?.stopEffect(id)
    }

    override fun setLocalRenderMode(renderMode: Int): Int {
        return AgoraRtcEngine.instance?.setLocalRenderMode(renderMode) ?: -1
    }

    override fun setAudioProfile(profile: Int, scenario: Int) {
        // Unit-returning, so an SDK error code here is discarded.
        AgoraRtcEngine.instance?.setAudioProfile(profile, scenario)
    }

    override fun setChannelProfile(profile: Int): Int {
        return AgoraRtcEngine.instance?.setChannelProfile(profile) ?: -1
    }

    override fun destroy() {
        // Calls the static SDK destroy directly, so it runs even when AgoraRtcEngine.instance is
        // null. This method does not itself reset that instance field.
        RtcEngine.destroy()
    }
}
