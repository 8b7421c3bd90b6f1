/*
 * Two-value visibility flag for the play view; canShow is true only for SHOW.
 */
package com.obtenia.player

enum class GlobalPlayState {
    /**
     * 全局状态：播放view显示。可以显示
     */
    GLOBAL_PLAY_STATE_SHOW,


    /**
     * 全局状态：播放view消失。不可以显示
     */
    GLOBAL_PLAY_STATE_DISMISS;

    fun canShow(): Boolean {
        return this != GLOBAL_PLAY_STATE_DISMISS
    }
}
