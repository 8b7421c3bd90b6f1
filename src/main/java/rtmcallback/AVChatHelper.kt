package rtmcallback

/**
 * Result of an RTM channel member-count query.
 */
interface AVChatHelper {
    fun onMemberCount(count: Int)
    fun onError(msg: String?)
}
