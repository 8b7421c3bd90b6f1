/*
 * Shows a centered progress spinner only while the play state is PLAY_STATE_INIT and hides it in
 * every other state.
 */
package com.welreno.zj.android.live.play

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.obtenia.player.PlayState
import com.obtenia.player.api.ControlComponent
import com.welreno.zj.android.live.bean.LivePlayInfo

/**
 * Spinner shown while the room's detail is still loading.
 */
class LiveLoadingComponent(context: Context) : ControlComponent<View?, LivePlayInfo>(context) {
    override fun createView(): View = ProgressBar(context)

    override fun createLayoutParams(): ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)

    override fun onPlayStateChanged(playState: PlayState, playInfo: LivePlayInfo) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no space; a null view skips the
        // update.
        getView()?.visibility = if (playState == PlayState.PLAY_STATE_INIT) View.VISIBLE else View.GONE
    }
}
