package com.obtenia.player.api

import android.view.View
import com.obtenia.player.PlayState

/**
 * Holds the play info of what is shown and the control components, and drives the player of the
 * factory it is given: every state change is handed to each component.
 */
abstract class BasePlayController<R : PlayerStateHolder>(private var playInfo: R) {
    private val components = mutableListOf<ControlComponent<in View?, R>>()
    protected var player: LivePlayer? = null
    private var videoView: View? = null
    private var muted = false
    private var rate = 1.0f
    var isFullScreen = false
        private set

    abstract fun getPlayerFactory(): PlayerFactory?

    fun playInfo(): R = playInfo

    fun bindPlayInfo(info: R) {
        playInfo = info
    }

    fun setVideoView(view: View?) {
        videoView = view
        player?.setVideoView(view)
    }

    fun setMuted(mute: Boolean) {
        muted = mute
        player?.setAudioMuted(mute)
    }

    fun isMuted() = muted

    fun setRate(rate: Float) {
        this.rate = rate
    }

    fun getRate() = rate

    open fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    /** skipView: the component has no view in the container (it only listens). */
    fun addComponent(component: ControlComponent<in View?, R>, skipView: Boolean) {
        if (!components.contains(component)) components.add(component)
    }

    /** The state is kept and shown; notify tells the components. */
    fun changePlayState(state: PlayState, notify: Boolean) {
        playInfo.playState = state
        if (notify) refreshPlayState(true)
    }

    fun updatePlayState(state: PlayState) {
        changePlayState(state, true)
    }

    open fun refreshPlayState(notify: Boolean) {
        if (!notify) return
        for (component in components.toList()) component.onPlayStateChanged(playInfo.playState, playInfo)
    }

    open fun onSingleTap() {}

    protected fun clearComponents() {
        components.clear()
    }
}
