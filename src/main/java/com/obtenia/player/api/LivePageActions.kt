/*
 * Declares the callbacks a live page exposes to the player UI: closing, sharing, full-screen
 * toggling, language choice, join-group failure, reporting, reservation and back navigation. Only
 * report takes a Context.
 */
package com.obtenia.player.api

import android.content.Context

interface LivePageActions {
    /**
     * 关闭直播页
     */
    fun closeLive()

    /**
     * 分享直播
     */
    fun shareLive()

    /**
     * 播放器内切换全屏
     */
    fun toggleFullScreenState()

    /*==============演讲get========================*/
    /**
     * 选择语言
     */
    fun showSpeechChoices()
    /*==============演讲get========================*/
    /**
     * 展示加入群被拒
     */
    fun showJoinGroupFail()

    /**
     * 评论
     */
    fun report(context: Context)

    /**
     * 预约
     */
    fun reservation()

    /**
     * 返回
     */
    fun back()
}
