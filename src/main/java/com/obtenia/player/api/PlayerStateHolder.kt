/*
 * Mutable base that holds the playback type and state, starting at UN_KNOW and PLAY_STATE_INIT.
 */
package com.obtenia.player.api

import com.obtenia.player.PlayState
import com.obtenia.player.PlayType

/**
 * 播放器显示状态定义
 */
abstract class PlayerStateHolder() {


    var playType: PlayType = PlayType.UN_KNOW// 播放类型（直播还是轮播）
    var playState: PlayState = PlayState.PLAY_STATE_INIT //播放具体状态

}
