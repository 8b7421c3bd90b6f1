/*
 * Shows a centre-cropped cover image over the player, filling its parent. The image appears only
 * in the end, preview, paused and error states, and only while the play type is not playing. In
 * every other case it stays hidden.
 */
package com.welreno.zj.android.live.play

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obtenia.player.PlayState
import com.obtenia.player.api.ControlComponent
import com.welreno.zj.android.live.bean.LivePlayInfo

class LiveCoverComponent(context: Context) : ControlComponent<View?, LivePlayInfo>(context = context) {
    override fun createView(): ImageView {
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onPlayStateChanged(playState: PlayState, playInfo: LivePlayInfo) {
        // Returns early if the view is not an `ImageView`.
        val view = getView() as? ImageView ?: return

        // Hidden first, so any state outside the list below clears a cover shown earlier.
        view.visibility = View.GONE
        // For example, `PLAY_STATE_ERROR` while `playType.isPlay()` is false shows the cover and
        // loads `imgDetail` into it. The same state while `isPlay()` is true leaves the cover
        // hidden.
        if (showCoverPlayState.contains(playState) && !playInfo.playType.isPlay()) {
            view.visibility = View.VISIBLE
            Glide.with(context).load(playInfo.imgDetail).into(view)
        }
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * Only these four states can show the cover.
     */
    val showCoverPlayState by lazy {
        arrayOf(PlayState.PLAY_STATE_END, PlayState.PLAY_STATE_PREVIEW, PlayState.PLAY_STATE_PLAYING_PAUSED, PlayState.PLAY_STATE_ERROR)
    }
}
