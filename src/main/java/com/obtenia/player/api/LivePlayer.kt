/*
 * Extends Player with live-stream controls: pausing and resuming audio, reconnecting, buffering,
 * listing and switching streams, playback ranges, payloads, custom properties and fill mode.
 * Several setters return an Int status, and the meaning of that status is left to each
 * implementation. Lifecycle cleanup is split across reset and release, in addition to the destroy
 * method inherited from Player.
 */
package com.obtenia.player.api

import com.obtenia.player.bean.YdlLiveBufferType
import com.obtenia.player.bean.YdlLiveFillMode
import com.obtenia.player.bean.YdlLivePixelFormat
import play.LiveStreamInfo

/**
 * 直播播放器接口
 *
 */
interface LivePlayer : Player {
    /**
     * 停止播放画面，不清空最后一帧的画面
     */
    fun pauseAudio()

    /**
     * 恢复播放画面
     */
    fun reconnect()

    /**
     * This is the counterpart of pauseAudio and restores the audio that pauseAudio stopped.
     */
    fun resumeAudio()

    /**
     * 直播业务相关设置
     *
     * @param enable
     * @param format
     * @param bufferType
     * @return
     */
    fun setLiveOptions(
        enable: Boolean, format: YdlLivePixelFormat, bufferType: YdlLiveBufferType
    ): Int


    /**
     * 设定缓冲区时间
     */
    fun setBufferTime(ms: Int): Int

    /**
     * 获取实时视频流
     */
    fun getTracks(): MutableList<LiveStreamInfo>?

    /**
     * 切换播放流
     */
    fun switchStream(url: String)


    /**
     * 显示debug view
     */
    fun showDebugView(show: Boolean)

    /**
     * 设置音频静音
     */
    fun setAudioMuted(mute: Boolean)

    /**
     * 设置回放时间的起止区间
     */
    fun setPlaybackRange(start: Float, end: Float): Int

    /**
     * Like the other live setters, it returns an Int status, and implementations define what type
     * selects.
     */
    fun setPayloadEnabled(enabled: Boolean, type: Int): Int

    /**
     * 设置自定义的一些播放属性。
     */
    fun setProperty(property: String, value: Any): Int

    /**
     * 重置播放器
     */
    fun reset()

    /**
     * 释放资源
     */
    fun release()
    /**
     * 设置当前播放分辨率流填充模式
     */
    fun setFillMode(fill: YdlLiveFillMode)

}
