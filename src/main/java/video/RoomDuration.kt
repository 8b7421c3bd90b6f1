package video

/** How long a video room has been open (video/v2/room/duration), in seconds. */
data class RoomDuration(val duration: Long?)
