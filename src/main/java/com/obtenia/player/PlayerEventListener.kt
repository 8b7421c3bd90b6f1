package com.obtenia.player

import com.obtenia.player.api.BasePlayController
import com.obtenia.player.api.LivePageActions
import com.obtenia.player.api.Player
import com.obtenia.player.api.PlayerCallbackAdapter
import android.os.Bundle

/**
 * Hands the player's events to the controller's play state, and the room's failures to the page.
 */
class PlayerEventListener(val actions: LivePageActions, private val controller: BasePlayController<*>) : PlayerCallbackAdapter() {
    override fun onError(player: Player?, code: Int, message: String?, extra: Bundle?) {
        controller.changePlayState(PlayState.PLAY_STATE_ERROR, true)
    }

    /** The room's chat group could not be joined. */
    fun onJoinGroupFailed() {
        actions.showJoinGroupFail()
    }
}
