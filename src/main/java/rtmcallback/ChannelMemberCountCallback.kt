package rtmcallback

/**
 * Result of an RTM channel member-count query.
 */
interface ChannelMemberCountCallback {
    fun onMemberCount(count: Int)
    fun onError(msg: String?)
}
