/*
 * Hosts the player's render view inside a FrameLayout and forwards mute, pause and rate commands
 * to a BasePlayController. Setting mController drives setup: the controller supplies the
 * PlayerFactory, whose ViewFactory builds the view, and that view is placed at the back and handed
 * to the controller. Each command does nothing while no controller is set. Subclasses hook into
 * construction through initView, which each constructor calls with its own arguments.
 */
package com.obtenia.player.api

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obtenia.player.PlayState

abstract class BaseVideoPlayViewContainer<R : PlayerStateHolder> : FrameLayout {

    /**
     * Read through the controller on every access, so it is null until mController is set.
     */
    private val playerFactory: PlayerFactory?
        get() {
            return mController?.getPlayerFactory()
        }
    var mController: BasePlayController<R>? = null
        set(value) {
            field = value
            // Clears any view from the incoming controller before building a new one; the outgoing
            // controller is left untouched.
            value?.setVideoView(null)

            // Here view still refers to the field, so the previous render view is detached from
            // whatever parent holds it.
            if (view?.parent is ViewGroup) {
                (view?.parent as ViewGroup).removeView(view)
            }
            val viewFactory = playerFactory?.createView(context)
            val view = viewFactory?.createView(context)
            this.view = view
            val defaultLp = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            // If no view is produced, nothing is added and the controller receives null.
            if (view != null) {
                // Index 0 keeps the render view behind any other children.
                addView(view, 0, defaultLp)
            }
            mController?.setVideoView(view)
        }

    private var view: View? = null


    /**
     * 用户开启或者关闭播放器声音
     *
     * @param mute
     */
    fun setMuted(mute: Boolean) {
        mController?.setMuted(mute)
    }


    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    fun setPaused(paused: Boolean) {
        // true maps to PLAY_STATE_PLAYING_PAUSED and false to PLAY_STATE_PLAYING_RESTORE.
        mController?.updatePlayState(if (paused) PlayState.PLAY_STATE_PLAYING_PAUSED else PlayState.PLAY_STATE_PLAYING_RESTORE)

    }

    open fun initView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) {}

    companion object {
        const val TAG: String = "BaseVideoPlayView"
    }

    fun setRate(rate: Float) {
        mController?.setRate(rate)
    }

    /**
     * Falls back to 1.0 when no controller is set or the controller returns null.
     */
    fun getRate() = mController?.getRate() ?: 1.0f

    open fun actionName(event: MotionEvent?): String {

        if (null == event) return "null"
        // Compares the raw action value, so pointer actions with index bits fall through to
        // unknow.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> "ACTION_DOWN"
            MotionEvent.ACTION_UP -> "ACTION_UP"
            MotionEvent.ACTION_MOVE -> "ACTION_MOVE"
            MotionEvent.ACTION_CANCEL -> "ACTION_CANCEL"
            else -> "unknow"
        }

    }

}
