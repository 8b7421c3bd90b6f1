package play

/**
 * @description 音视频轨道
 */

data class PlayTrackInfo(val trackIndex: Int, val name: String, val trackType: Int)
