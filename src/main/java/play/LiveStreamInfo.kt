package play

/**
 * @description 直播直接的码流对象
 */

data class LiveStreamInfo(val width: Int, val height: Int, val url: String)
