package com.obtenia.player.api

/**
 * Overlay a player factory may put over its video view (a factory without one returns null).
 */
interface OverlayFactory
