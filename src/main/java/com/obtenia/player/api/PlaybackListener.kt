package com.obtenia.player.api

/**
 * 从live和vod抽取出来 的通用接口 为了实现同一个播放器 局部声明引用
 * <p>
 */
interface PlaybackListener {
    /**
     * 准备好播放
     */
    fun onReady()

    /**
     * 开始缓冲
     */
    fun onBuffering()

    /**
     * 可视状态-可见状态
     */
    fun onShow()

    /**
     * 可视状态-隐藏状态
     */
    fun onHide()

    /**
     * 播放回调
     */
    fun onProgress(time: Int)

    /**
     * 全屏状态改变
     */
    fun onFullScreenChanged(isFullScreen: Boolean)

    /**
     * 播放结束
     */
    fun onEnd()

}
