/*
 * Builds the player's top bar from a layout and sends each button's click to the page's presenter,
 * which it gets through ViewModelProvider from the hosting context. The presenter is looked up
 * lazily, on the first click, so the context must be a ViewModelStoreOwner by then. On each
 * play-state change the bar is made visible and its title is refreshed from the play info.
 */
package com.welreno.zj.android.live.play

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.obtenia.player.PlayState
import com.obtenia.player.api.ControlComponent
import com.obtenia.player.api.LivePageActions
import com.welreno.zj.android.R
import com.welreno.zj.android.live.YdlLivePresent
import com.welreno.zj.android.live.bean.LivePlayInfo

/**
 * Top bar over the player: the room's title and its back, close, report, share and speed buttons,
 * which go to the page's actions.
 */
class LiveInfoComponent(context: Context) : ControlComponent<View?, LivePlayInfo>(context) {
    /**
     * Resolved on first use; the cast throws ClassCastException if the context is not a
     * ViewModelStoreOwner. ViewModelProvider returns the owner's existing YdlLivePresent when
     * there is one, so components of the same owner share one instance.
     */
    private val actions: LivePageActions by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(YdlLivePresent::class.java)
    }

    override fun createView(): View {
        // Inflated with a null parent, so the root's layout params from the XML are not kept;
        // createLayoutParams supplies full width and wrapped height instead.
        val view = LayoutInflater.from(context).inflate(R.layout.live_play_mask_top, null)
        view.findViewById<View>(R.id.ivLivePlayBack).setOnClickListener { actions.back() }
        view.findViewById<View>(R.id.ivLivePlayClose).setOnClickListener { actions.closeLive() }
        view.findViewById<View>(R.id.ivLivePlayReport).setOnClickListener { actions.report(context) }
        view.findViewById<View>(R.id.ivLivePlayShare).setOnClickListener { actions.shareLive() }
        view.findViewById<View>(R.id.tvLivePlaySpeed).setOnClickListener { actions.showSpeechChoices() }
        return view
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

    override fun onPlayStateChanged(playState: PlayState, playInfo: LivePlayInfo) {
        // With no view there is nothing to update, so the change is skipped.
        val view = getView() ?: return
        // Set on every state change, whatever the state, so the bar is never hidden here.
        view.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_live_title).text = playInfo.title
        // Speed is offered for playback only.
        view.findViewById<View>(R.id.tvLivePlaySpeed).visibility =
            if (playState == PlayState.PLAY_STATE_PLAYBACK) View.VISIBLE else View.GONE
    }
}
