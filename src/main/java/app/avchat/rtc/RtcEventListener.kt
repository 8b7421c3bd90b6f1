/*
 * Callback contract for call events: errors, channel join, leave and rejoin, audio and video mute
 * changes, audio routing, remote video state and statistics, the first remote frame, streaming
 * state and local video statistics. Implementers receive raw integer codes and must interpret
 * them.
 */
package app.avchat.rtc

interface RtcEventListener
{
    fun onErrorOccurred(errorCode: Int)
    fun onUserAudioMuted(channelId: Int, audioEnabled: Boolean)
    fun onAudioRouteChanged(routeType: Int, deviceType: Int, previousRouteType: Int)
    fun onChannelLeft(result: Int, errorCode: Int, uid: Int, state: Int)
    fun onChannelRejoined(result: Int, errorCode: Int, uid: Int, state: Int)
    fun onUserVideoMuted(channelId: Int, muted: Boolean)
    // channelName is nullable, so implementations must handle a missing name.
    fun onChannelJoined(channelName: String?, errorCode: Int, uid: Int, elapsed: Int)
    fun onRemoteVideoStateChanged(result: Int, enabled: Boolean)
    fun onRemoteVideoStats(toleranceValue: Int, channelId: Int, maxDelayInMS: Int, frameCount: Int)
    fun onFirstRemoteVideoFrame(frameWidth: Int, frameHeight: Int)
    fun onStreamingStateChanged(url: String?, state: Int, errorCode: Int, userCount: Int, threshold: Int)
    fun onLocalVideoStats(frameHeight: Int, firstFrameTime: Int, frameCount: Int, streamType: Int)
}
