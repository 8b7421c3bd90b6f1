package com.obtenia.player.api

import android.view.View
import com.obtenia.player.bean.PlayRotation

/**
 * 定义音视频播放的接口
 */
interface Player {

    /**
     *播放
     */
    fun play()

    /**
     * 暂停，当前实现为打开视频暂停。参数enableAudioPause 参考 [.pauseAudio]
     */
    fun pausePlay(enableAudioPause: Boolean=false)

    /**
     * 停止
     */
    fun stop()

    /**
     * 设置播放view【一般在播放之前，必须先调用此接口】
     */
    fun setVideoView(view: View?)

    /**
     * 销毁播放器，释放资源。后续不可以对播放器在任何调用
     */
    fun destroy()

    /**
     * 设定图像旋转方向
     *
     * @param rotation
     */
    fun setRotation(rotation: PlayRotation)

    /**
     * playUrl 设置播放地址
     */
    fun setDataSource(playUrl: String): Int

    /**
     * 进行跳转到某一时间播放，业务定制
     */
    fun seekTo(position: Int)

    /**
     * 当前是否是播放状态
     */
    fun isPlaying(): Boolean

    /**
     * 设置播放监听器
     */
    fun setPlayerListener(mPlayStateListener: PlayerCallbackAdapter?)

    /**
     * 是否自动播放
     */
    fun setAutoPlay(autoPlay: Boolean)

    /**
     * 是否循环播放
     */
    fun setLooping(loop: Boolean)
}
