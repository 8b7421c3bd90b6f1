/*
 * Abstract source of a live player, its view factory and its overlay factory; each of these may be
 * null.
 */
package com.obtenia.player.api

import android.content.Context

abstract class PlayerFactory {

    abstract fun createPlayer(context: Context): LivePlayer?

    abstract fun createView(context: Context): ViewFactory?

    abstract fun createOverlay(context: Context): OverlayFactory?
}
