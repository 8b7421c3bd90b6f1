package com.welreno.zj.android.live.play

import android.content.Context
import android.view.View
import com.obtenia.player.PlayState
import com.obtenia.player.api.ControlComponent
import com.welreno.zj.android.live.bean.LivePlayInfo
import app.util3.Logger

/**
 * Listens to the play state without a view of its own: it logs each change of the room.
 */
class PlayStateListener(context: Context) : ControlComponent<View?, LivePlayInfo>(context) {
    override fun createView(): View? = null

    override fun onPlayStateChanged(playState: PlayState, playInfo: LivePlayInfo) {
        Logger.log("PlayStateListener", "live ${playInfo.liveId} state ${playState.stateName}")
    }
}
