package rtcevent

/**
 * 连麦Activity 重新加入频道成功
 */
class ChannelRejoined(val channel: String?, val uid: Int, val elapsed: Int)
