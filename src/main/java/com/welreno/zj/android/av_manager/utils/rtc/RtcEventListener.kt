package com.welreno.zj.android.av_manager.utils.rtc

/**
 * Every member is abstract, so each implementer must handle every RTC event, even if only as a
 * no-op.
 */
interface RtcEventListener {
    /**
     * 检测到用户说话时音量
     * @param uid 声音来自主播的 ID。
    本地用户的 ID 为 0。
     * @param totalVolume 音频总音量，范围为 [0,255]。
     * @param speakingVolume 当前说话用户的音量，范围为 [0,255]。
     * @param vad 频是否包含人声，只返回 1 为人声，0 为非人声。
     */
    fun onAudioVolumeIndication(uid: Int, totalVolume: Int, speakingVolume: Int, vad: Int)

    /**
     * 发生了错误,并打印错误码和描述
     * @param channelId
     * @param err
     * @param elapsed
     * @param lastMileDelay
     */
    fun onRtcError(channelId: String?, err: Int, elapsed: Int, lastMileDelay: Int, detail: Int)

    /**
     * 成功加入channel
     * @param channel 用户加入的频道名
     * @param uid 表示该用户在其角色频道中的 ID
     * @param elapsed 表示使用接口 joinChannel 加入频道经过的时间，单位为毫秒。
     * @param double 过去一秒钟的延迟补偿
     */
    fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int, double: Int)

    /**
     * 远端质量检测
     * @param uid 统计的是该用户的数据
     * @param txQuality 该用户上行网络质量
     * @param rxQuality 该用户下行网络质量
     */
    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int)

    /**
     * 本地质量检测
     */
    fun onRtcStats(txPacketLossRate: Int, rtt: Int, txBytes: Int, rxBytes: Int)

    /**
     * 远端用户加入频道
     * @param uid 用户id
     */
    fun onUserJoined(uid: Int)
    /**
     * 远端用户离开频道
     * @param uid 用户id
     */
    fun onUserOffline(uid: Int, reason: Int)
    /**
     * Video stats for the given uid, reported as width, height and bitrate.
     */
    fun onLocalVideoStats(
        uid: Int,
        width: Int,
        height: Int,
        bitrate: Int
    )

    fun onRemoteVideoStats(
        uid: Int,
        width: Int,
        height: Int,
        bitrate: Int
    )
    /**
     * muted is true when that remote uid has stopped sending audio.
     */
    fun onUserMuteAudio(uid: Int, muted: Boolean)
    //对方是否开启视频
    fun onRemoteVideoStateChanged(uid: Int, muted: Boolean)
    //对方是否摄像头打开
    fun onUserMuteVideo(uid: Int, muted: Boolean)
}
