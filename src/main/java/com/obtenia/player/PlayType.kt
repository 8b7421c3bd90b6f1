/*
 * Classifies playback as live, on-demand or unknown; isPlay is true only for PLAY.
 */
package com.obtenia.player

/**
 * 播放类型
 */
enum class PlayType {
    /**
     * 直播类型
     */
    LIVE,

    /**
     * 点播类型
     */
    PLAY,

    /**
     * 未知
     */
    UN_KNOW;

    fun isPlay(): Boolean {
        return this == PLAY
    }
}
