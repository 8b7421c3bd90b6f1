package com.welreno.zj.android.live

import com.blankj.utilcode.util.Utils
import com.obtenia.player.NullPlayerFactory
import com.obtenia.player.PlayState
import com.obtenia.player.PlayType
import com.obtenia.player.PlayerEventListener
import com.obtenia.player.api.BasePlayController
import com.obtenia.player.api.PlayerFactory
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.welreno.zj.android.live.bean.LivePlayInfo
import app.util3.Logger

/**
 * The one controller of the live player, shared by the live pages so a room can be left and come
 * back to: it keeps the room's play info, starts the stream or the playback the state asks for, and
 * joins the room's chat group.
 */
class GestureVideoController private constructor() : BasePlayController<LivePlayInfo>(LivePlayInfo()) {
    companion object {
        private const val TAG = "GestureVideoController"
        private val shared by lazy { GestureVideoController() }

        fun getInstance(): GestureVideoController = shared
    }

    /** No player SDK is built in, so the factory makes no player and the view shows the cover. */
    private val factory: PlayerFactory = NullPlayerFactory
    private var eventListener: PlayerEventListener? = null
    private var liveId = ""

    override fun getPlayerFactory(): PlayerFactory = factory

    /** A new page: the components of the previous one are dropped. */
    fun setUp() {
        clearComponents()
    }

    fun prepare() {
        if (player == null) player = factory.createPlayer(Utils.getApp())
    }

    fun setPlayerEventListener(listener: PlayerEventListener) {
        eventListener = listener
        player?.setPlayerListener(listener)
    }

    fun getLiveId(): String = liveId

    fun playingLiveId(): String = liveId

    fun bindLiveId(liveId: String) {
        this.liveId = liveId
    }

    /** Shows the last room again as it was left. */
    fun restoreLastLive() {
        refreshPlayState(true)
    }

    /** Forgets the last room before another one is opened. */
    fun initPlayer() {
        player?.stop()
        bindPlayInfo(LivePlayInfo())
    }

    fun preparePlayback() {
        playInfo().playType = PlayType.PLAY
    }

    override fun refreshPlayState(notify: Boolean) {
        val info = playInfo()
        when (info.playState) {
            PlayState.PLAY_STATE_PLAYING, PlayState.PLAY_STATE_PLAYING_RESTORE -> {
                info.playType = PlayType.LIVE
                player?.setDataSource(info.liveLink)
                player?.play()
            }
            PlayState.PLAY_STATE_PLAYBACK -> if (info.playbackValid && !info.playbackLink.isNullOrEmpty()) {
                info.playType = PlayType.PLAY
                player?.setDataSource(info.playbackLink)
                player?.play()
            }
            PlayState.PLAY_STATE_PLAYING_PAUSED, PlayState.PLAY_STATE_PAUSED, PlayState.PLAY_STATE_END -> player?.pausePlay()
            else -> {}
        }
        super.refreshPlayState(notify)
    }

    /** Joins the room's chat group; showFail tells the page when that fails. */
    fun checkJoinGroup(showFail: Boolean) {
        val groupId = playInfo().chatRoomId
        if (groupId.isNullOrEmpty()) return
        V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
            override fun onSuccess() {
                Logger.log(TAG, "joinGroup $groupId")
            }

            override fun onError(code: Int, desc: String?) {
                Logger.log(TAG, "joinGroup $groupId failed: $code $desc")
                if (showFail) eventListener?.onJoinGroupFailed()
            }
        })
    }

    fun exitChatRoom(chatRoomId: String?) {
        if (chatRoomId.isNullOrEmpty()) return
        V2TIMManager.getInstance().quitGroup(chatRoomId, null)
    }

    /** The IM stand-in has no group events (dismissal, member changes) to listen to. */
    fun addGroupListener() {}

    fun removeGroupListener() {}
}
