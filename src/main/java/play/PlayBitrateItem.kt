package play

/**
 * @description 码率对象
 */

data class PlayBitrateItem(val index: Int, val width: Int, val height: Int, val bitrate: Int)
