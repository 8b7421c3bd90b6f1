package app.rtc.event

/**
 * 连麦Activity 频道用户失去连接
 */
class ChannelEvent(channel: String?, uid: Int, elapsed: Int)
