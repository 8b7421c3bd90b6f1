package com.obtenia.player.api

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obtenia.player.PlayState

/**
 * A part of the player's control layer (cover, loading, tips ...). Its view is made once, on first
 * use; the controller tells it of every play state change.
 */
abstract class ControlComponent<V : View?, R : PlayerStateHolder>(val context: Context) {
    private var view: View? = null

    /** Where the view goes in the container; -1 puts it on top. */
    open val index: Int = -1

    abstract fun createView(): V

    fun obtainView(): View? {
        if (view == null) view = createView()
        return view
    }

    fun getView(): View? = view

    open fun createLayoutParams(): ViewGroup.LayoutParams? = null

    open fun onPlayStateChanged(playState: PlayState, playInfo: R) {}
}
