package com.obtenia.player

/**
 * States of a live room's player. stateName is the live status the server uses (create, start,
 * suspend, stop, playback ...); it is also the event sent, upper-cased, when the anchor changes
 * the state (see PlayEventNames).
 */
enum class PlayState(val stateName: String) {
    PLAY_STATE_INIT("init"),
    PLAY_STATE_ERROR("error"),
    PLAY_STATE_PREVIEW("create"),
    PLAY_STATE_PLAYING("start"),
    PLAY_STATE_PLAYING_PAUSED("suspend"),
    PLAY_STATE_PLAYING_RESTORE("restore"),
    PLAY_STATE_PAUSED("paused"),
    PLAY_STATE_END("stop"),
    PLAY_STATE_PLAYBACK("playback");

    /** The state of a server live status; an unknown or missing status gives PLAY_STATE_INIT. */
    fun getPlayState(liveStatus: String?): PlayState =
        values().firstOrNull { it.stateName.equals(liveStatus, true) } ?: PLAY_STATE_INIT
}
