/*
 * Maps each play state to a tip text and shows a full-size mask only when there is a tip. The
 * reservation button on the mask is shown only before the live starts and calls the presenter's
 * reservation. The presenter is looked up through ViewModelProvider on each click instead of being
 * kept in a field.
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
import com.welreno.zj.android.R
import com.welreno.zj.android.live.YdlLivePresent
import com.welreno.zj.android.live.bean.LivePlayInfo

/**
 * Mask over the player telling why nothing plays: not started yet (with the reservation button),
 * paused, ended, playback expired or an error.
 */
class PlayStateMaskTipsComponent(context: Context) : ControlComponent<View?, LivePlayInfo>(context) {
    override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.live_play_mask_live_playback, null)
        view.findViewById<View>(R.id.tvLivePlayMaskOperate).setOnClickListener {
            // The cast throws if the context is not a ViewModelStoreOwner.
            ViewModelProvider(context as ViewModelStoreOwner).get(YdlLivePresent::class.java).reservation()
        }
        return view
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

    override fun onPlayStateChanged(playState: PlayState, playInfo: LivePlayInfo) {
        val view = getView() ?: return
        // For example, PLAY_STATE_END with supportPlayback true gives the "playback being
        // generated" tip, and PLAY_STATE_PLAYBACK with a valid playback gives null, so the mask
        // hides and the video shows; any state not listed also gives null.
        val tips = when (playState) {
            PlayState.PLAY_STATE_PREVIEW -> "直播未开始"
            PlayState.PLAY_STATE_PLAYING_PAUSED -> "直播暂停中，请稍候"
            PlayState.PLAY_STATE_END -> if (playInfo.supportPlayback) "直播已结束，回放生成中" else "直播已结束"
            PlayState.PLAY_STATE_PLAYBACK -> if (playInfo.playbackValid) null else "回放已过期"
            PlayState.PLAY_STATE_ERROR -> "播放出错，请稍后重试"
            else -> null
        }
        // A null tip hides the whole mask, and setting the text to null below clears the old tip.
        view.visibility = if (tips == null) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tvLivePlayMaskContent).text = tips
        val reserve = view.findViewById<TextView>(R.id.tvLivePlayMaskOperate)
        // Depends only on the state; in PLAY_STATE_PREVIEW the tip is never null, so the mask
        // holding the button is visible too.
        reserve.visibility = if (playState == PlayState.PLAY_STATE_PREVIEW) View.VISIBLE else View.GONE
        reserve.text = if (playInfo.hasReservation) "已预约" else "预约"
        // Once reserved, the button shows the reserved label and is disabled, so a second
        // reservation cannot be started from it.
        reserve.isEnabled = !playInfo.hasReservation
    }
}
