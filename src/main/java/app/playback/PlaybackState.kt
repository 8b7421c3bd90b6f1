/*
 * Mutable holder for playback flags and text; playTime starts as "00:00".
 */
package app.playback

/**
 * 播放状态（当前在播 + 测试播放标志，以及标题、地址与播放时长）。
 */
class PlaybackState {
    var isPlay: Boolean = false
    var isTestPlay: Boolean = false
    var title: String = ""
    var playUrl: String = ""
    var playTime: String = "00:00"
}
