/*
 * Defines an abstract base whose real-time communication callbacks all have empty bodies, so a
 * subclass overrides only the events it cares about and inherits no-ops for the rest. The method
 * names and parameters follow the Agora IRtcEngineEventHandler callbacks, and RtcStats is taken
 * from that class.
 */
package app.avchat.rtc;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * 事件适配器，只实现需要的方法
 */
public abstract class RtcEventAdapter {
    /**
     * 发生警告回调
     */
    public void onWarning(int warn) {
    }

    /**
     * 发生错误回调
     */
    public void onError(int err) {
    }

    /**
     * Reports the outcome of an engine API call: error is the error code, api names the call and
     * result holds its returned text.
     */
    public void onApiCallExecuted(int error, String api, String result) {

    }

    /**
     * 加入频道成功
     *
     * @param channel 频道名
     * @param uid     id
     */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /**
     * 重新加入频道
     */
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /**
     * Receives the call statistics gathered for the session being left.
     */
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    /**
     * 当用户加入频道时回调
     */
    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserOffline(int uid, int elapsed) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onCameraReady() {
    }

    public void onConnectionLost() {
    }

    public void onConnectionInterrupted() {
    }

    public void onRequestToken() {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onLastmileQuality(int quality) {

    }

    public void onFirstLocalAudioFrame(int elapsed) {

    }

    public void onFirstRemoteAudioFrame(int uid, int elapsed) {

    }

    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    /**
     * data holds the raw payload bytes sent on the stream identified by streamId.
     */
    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }

    /**
     * missed and cached are counts of messages lost and buffered when the stream message failed.
     */
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
    }

    /**
     * 接收到 RTP 数据包后，报告当前通话里第一个相对稳定的远端视频流的统计信息，包括延迟、丢包、网络抖动、视频码率、视频帧率。
     *
     * @param uid
     * @param delay
     */
    public void onRemoteVideoStats(int uid, int delay, int lost, int rxKBitRate) {
    }

    /**
     * 本地视频流状态改变回调
     * 本地视频状态发生改变回调此方法。报告当前的本地视频状态和出错原因。包括本地的视频采集设备出现问题。
     *
     * @param localVideoState
     * @param error
     */
    public void onLocalVideoStateChanged(int localVideoState, int error) {
    }

    /**
     * delay and lost are shorts here, unlike the int values in onRemoteVideoStats.
     */
    public void onRemoteAudioStats(int uid, int quality, short delay, short lost) {

    }

    public void onAudioRouteChanged(int routing) {

    }
}
