package com.welreno.zj.android.live.bean

import com.obtenia.player.api.PlayerStateHolder

/**
 * What the live player shows: the room, its links and whether playback may be watched. The empty
 * info the controller starts with has no liveId and counts as invalid.
 */
class LivePlayInfo(
    val liveId: String = "",
    val title: String? = null,
    val imgDetail: String? = null,
    val supportPlayback: Boolean = false,
    val startTimeCountdown: Int = 0,
    var hasReservation: Boolean = false,
    val disableScreenshot: Boolean = false,
    val uid: String? = null,
    val playbackLink: String? = null,
    val liveLink: String = "",
    val playbackValid: Boolean = false,
    val chatRoomId: String? = null
) : PlayerStateHolder() {
    fun isInValid(): Boolean = liveId.isEmpty()
}
