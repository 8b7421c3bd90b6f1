/*
 * Receives the engine callbacks of the handler passed to RtcEngine.create and relays each one to
 * whichever of four listener fields it is wired to, so one engine event can reach zero, one or two
 * listeners. Each override calls the base implementation first, except onNetworkTypeChanged and
 * onUserMuteAudio. Listeners are then invoked with safe calls, so an event is dropped while its
 * slot is null. Stats objects arrive nullable and are unpacked only when present. The join
 * callback also records the channel name on ChannelManager's companion before notifying
 * engineCallback.
 */
package app.rtc3

import app.avchat.rtc.LastmileListener
import app.avchat.rtc.NetworkEventListener
import app.avchat.rtc.RtcEventAdapter
import app.avchat.rtc.RtcEventListener
import io.agora.rtc.IRtcEngineEventHandler

internal class RtcEventHandler : IRtcEngineEventHandler() {

    /**
     * Listener slots are plain mutable fields on the one handler instance. Assigning a slot
     * replaces any earlier listener, and null detaches it. Events that arrive while a slot is
     * empty are not queued.
     */
    var lastmileListener: LastmileListener? = null
    var audioStatsListener: NetworkEventListener? = null
    var videoListener: RtcEventListener? = null
    var engineCallback: RtcEventAdapter? = null

    override fun onFirstLocalVideoFramePublished(elapsed: Int) {
        super.onFirstLocalVideoFramePublished(elapsed)
        videoListener?.onErrorOccurred(elapsed)
    }

    /**
     * Sends the same quality value to both lastmileListener and engineCallback, so a caller
     * registered in both slots sees each report twice.
     */
    override fun onLastmileQuality(quality: Int) {
        super.onLastmileQuality(quality)
        lastmileListener?.onLastmileQuality(quality)
        engineCallback?.onLastmileQuality(quality)
    }

    override fun onLocalAudioStats(stats: IRtcEngineEventHandler.LocalAudioStats?) {
        super.onLocalAudioStats(stats)
        // Null stats are dropped without notifying anyone. When stats is present, only sentBitrate
        // and txPacketLossRate are passed on, in that order.
        if (null != stats) {
            audioStatsListener?.onNetworkQualityChanged(
                stats.sentBitrate,
                stats.txPacketLossRate
            )
        }
    }

    /**
     * Both audioStatsListener and engineCallback receive uid, txQuality and rxQuality unchanged
     * and in the same order.
     */
    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        audioStatsListener?.onAudioStatsChanged(uid, txQuality, rxQuality)
        engineCallback?.onNetworkQuality(uid, txQuality, rxQuality)
    }

    /**
     * All four remote audio state values go to audioStatsListener in the order they were received.
     */
    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
        audioStatsListener?.onChannelStatsChanged(uid, state, reason, elapsed)
    }

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
        super.onRemoteAudioStats(stats)
        // One RemoteAudioStats report becomes two listener calls. The first carries quality,
        // transport delay, received bitrate and audio loss rate. The second carries frozen rate,
        // QoE quality, its change reason and MOS value. Both calls are skipped when stats is null.
        if (null != stats) {
            audioStatsListener?.onConnectionInfoChanged(
                stats.quality, stats.networkTransportDelay,
                stats.receivedBitrate, stats.audioLossRate
            )
            audioStatsListener?.onRemoteStatsChanged(
                stats.frozenRate, stats.qoeQuality,
                stats.qualityChangedReason, stats.mosValue
            )
        }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        videoListener?.onLocalVideoStats(uid, state, reason, elapsed)
    }

    override fun onFirstLocalAudioFrame(elapsed: Int) {
        super.onFirstLocalAudioFrame(elapsed)
        engineCallback?.onFirstLocalAudioFrame(elapsed)
    }

    /**
     * A banned connection reaches engineCallback as onConnectionLost, the same call that
     * onConnectionLost below makes, so the receiver cannot tell the two events apart.
     */
    override fun onConnectionBanned() {
        super.onConnectionBanned()
        engineCallback?.onConnectionLost()
    }

    override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
        super.onFirstRemoteAudioFrame(uid, elapsed)
        engineCallback?.onFirstRemoteAudioFrame(uid, elapsed)
    }

    override fun onRemoteAudioTransportStats(uid: Int, delay: Int, lost: Int, rxKBitRate: Int) {
        super.onRemoteAudioTransportStats(uid, delay, lost, rxKBitRate)
        engineCallback?.onRemoteVideoStats(uid, delay, lost, rxKBitRate)
    }

    /**
     * data is passed on as received and may be null.
     */
    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        super.onStreamMessage(uid, streamId, data)
        engineCallback?.onStreamMessage(uid, streamId, data)
    }

    override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
        super.onAudioQuality(uid, quality, delay, lost)
        engineCallback?.onRemoteAudioStats(uid, quality, delay, lost)
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
        engineCallback?.onConnectionLost()
    }

    /**
     * This override does not call the base implementation before notifying audioStatsListener.
     */
    override fun onNetworkTypeChanged(type: Int) {
        audioStatsListener?.onNetworkTypeChanged(type)
    }

    override fun onVideoPublishStateChanged(
        channel: String?,
        oldState: Int,
        newState: Int,
        elapsed: Int
    ) {
        super.onVideoPublishStateChanged(channel, oldState, newState, elapsed)
        videoListener?.onChannelJoined(channel, oldState, newState, elapsed)
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)
        engineCallback?.onConnectionStateChanged(state, reason)
    }

    override fun onStreamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {
        super.onStreamMessageError(uid, streamId, error, missed, cached)
        engineCallback?.onStreamMessageError(uid, streamId, error, missed, cached)
    }

    /**
     * A rejoin only notifies engineCallback and leaves channelName untouched.
     */
    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onRejoinChannelSuccess(channel, uid, elapsed)
        engineCallback?.onRejoinChannelSuccess(channel, uid, elapsed)
    }

    /**
     * channelName is written before engineCallback runs, so code inside its onJoinChannelSuccess
     * already sees the new name. This handler does not clear it on leave or on connection loss.
     */
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        ChannelManager.channelName = channel
        engineCallback?.onJoinChannelSuccess(channel, uid, elapsed)
    }

    override fun onVideoSubscribeStateChanged(
        channel: String?,
        uid: Int,
        oldState: Int,
        newState: Int,
        elapsed: Int
    ) {
        super.onVideoSubscribeStateChanged(channel, uid, oldState, newState, elapsed)
        videoListener?.onStreamingStateChanged(channel, uid, oldState, newState, elapsed)
    }

    override fun onLocalVideoStateChanged(state: Int, reason: Int) {
        super.onLocalVideoStateChanged(state, reason)
        videoListener?.onFirstRemoteVideoFrame(state, reason)
    }

    override fun onAudioRouteChanged(routing: Int) {
        super.onAudioRouteChanged(routing)
        engineCallback?.onAudioRouteChanged(routing)
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        engineCallback?.onUserOffline(uid, reason)
    }

    override fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
        super.onVideoSizeChanged(uid, width, height, rotation)
        videoListener?.onChannelLeft(uid, width, height, rotation)
    }

    override fun onWarning(warn: Int) {
        super.onWarning(warn)
        engineCallback?.onWarning(warn)
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        super.onUserMuteVideo(uid, muted)
        videoListener?.onUserVideoMuted(uid, muted)
    }

    override fun onUserEnableLocalVideo(uid: Int, enabled: Boolean) {
        super.onUserEnableLocalVideo(uid, enabled)
        videoListener?.onUserAudioMuted(uid, enabled)
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        engineCallback?.onUserMuteAudio(uid, muted)
    }

    /**
     * stats may be null and is forwarded as received.
     */
    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
        super.onLeaveChannel(stats)
        engineCallback?.onLeaveChannel(stats)
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        engineCallback?.onUserJoined(uid, elapsed)
    }

    /**
     * Token renewal is left entirely to engineCallback; with no callback set, the expiry notice is
     * lost.
     */
    override fun onTokenPrivilegeWillExpire(token: String?) {
        super.onTokenPrivilegeWillExpire(token)
        engineCallback?.onTokenPrivilegeWillExpire(token)
    }

    override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
        super.onFirstLocalVideoFrame(width, height, elapsed)
        videoListener?.onAudioRouteChanged(width, height, elapsed)
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        super.onFirstRemoteVideoDecoded(uid, width, height, elapsed)
        videoListener?.onRemoteVideoStats(uid, width, height, elapsed)
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
        videoListener?.onChannelRejoined(uid, width, height, elapsed)
    }

    /**
     * Reports the outcome of an engine API call: the error code, the API name and its result
     * string, all forwarded unchanged.
     */
    override fun onApiCallExecuted(err: Int, api: String?, result: String?) {
        super.onApiCallExecuted(err, api, result)
        engineCallback?.onApiCallExecuted(err, api, result)
    }

    override fun onConnectionInterrupted() {
        super.onConnectionInterrupted()
        engineCallback?.onConnectionInterrupted()
    }

    override fun onRequestToken() {
        super.onRequestToken()
        engineCallback?.onRequestToken()
    }

    override fun onUserEnableVideo(uid: Int, enabled: Boolean) {
        super.onUserEnableVideo(uid, enabled)
        videoListener?.onRemoteVideoStateChanged(uid, enabled)
    }

    /**
     * The engine's error code is forwarded with no mapping or filtering.
     */
    override fun onError(err: Int) {
        super.onError(err)
        engineCallback?.onError(err)
    }

    override fun onLocalAudioStateChanged(
        state: Int,
        err: Int,
    ) {
        super.onLocalAudioStateChanged(state, err)
        engineCallback?.onLocalVideoStateChanged(state, err)
    }

    /**
     * Call statistics pass through as the nullable object the engine supplied.
     */
    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
        super.onRtcStats(stats)
        engineCallback?.onRtcStats(stats)
    }
}
