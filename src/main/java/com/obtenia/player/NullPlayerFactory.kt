/*
 * Provides a PlayerFactory whose three creators all return null, so callers get no player, no view
 * factory and no overlay factory.
 */
package com.obtenia.player

import android.content.Context
import com.obtenia.player.api.LivePlayer
import com.obtenia.player.api.OverlayFactory
import com.obtenia.player.api.PlayerFactory
import com.obtenia.player.api.ViewFactory

object NullPlayerFactory : PlayerFactory() {
    override fun createPlayer(context: Context): LivePlayer? {
        // null对象 算法
        return null
    }

    /**
     * With a null view factory, BaseVideoPlayViewContainer adds no view and hands its controller
     * null.
     */
    override fun createView(context: Context): ViewFactory? {
        return null
    }

    override fun createOverlay(context: Context): OverlayFactory? {
        return null
    }
}
