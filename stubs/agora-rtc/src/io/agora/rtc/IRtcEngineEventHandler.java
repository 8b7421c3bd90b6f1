// Stand-in for the Agora RTC SDK (native code; device): the engine's callback base; every event is a no-op here.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** Figures of a call; the stand-in carries no media, so there are none to report. */
    public static class RtcStats {
    }

    /**
     * Only two fields here, whereas the SDK's LocalAudioStats also carries the channel count and
     * sample rate, which code built on this stub cannot read.
     */
    public static class LocalAudioStats {
        public int sentBitrate;
        public int txPacketLossRate;
    }

    /**
     * Lacks the SDK's uid field and others such as jitter-buffer delay, so these stats cannot say
     * which remote user they describe.
     */
    public static class RemoteAudioStats {
        public int quality;
        public int networkTransportDelay;
        public int receivedBitrate;
        public int audioLossRate;
        public int frozenRate;
        public int qoeQuality;
        public int qualityChangedReason;
        public int mosValue;
    }

    public void onWarning(int warn) {}
    public void onError(int err) {}
    public void onApiCallExecuted(int error, String api, String result) {}
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onUserMuteAudio(int uid, boolean muted) {}
    public void onUserMuteVideo(int uid, boolean muted) {}
    public void onUserEnableVideo(int uid, boolean enabled) {}
    public void onUserEnableLocalVideo(int uid, boolean enabled) {}
    public void onConnectionStateChanged(int state, int reason) {}
    public void onConnectionInterrupted() {}
    public void onConnectionLost() {}
    public void onConnectionBanned() {}
    public void onNetworkTypeChanged(int type) {}
    public void onRequestToken() {}
    public void onTokenPrivilegeWillExpire(String token) {}
    public void onLastmileQuality(int quality) {}
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}
    public void onRtcStats(RtcStats stats) {}
    public void onLocalAudioStats(LocalAudioStats stats) {}
    public void onRemoteAudioStats(RemoteAudioStats stats) {}
    public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {}
    public void onAudioQuality(int uid, int quality, short delay, short lost) {}
    public void onLocalAudioStateChanged(int state, int error) {}
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}
    public void onFirstLocalAudioFrame(int elapsed) {}
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {}
    public void onAudioRouteChanged(int routing) {}
    public void onLocalVideoStateChanged(int localVideoState, int error) {}
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {}
    public void onFirstLocalVideoFramePublished(int elapsed) {}
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {}
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {}
    public void onVideoPublishStateChanged(String channel, int oldState, int newState, int elapsedSinceLastState) {}
    public void onVideoSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapsedSinceLastState) {}
    public void onStreamMessage(int uid, int streamId, byte[] data) {}
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {}
}
