package rtmcallback

/**
 * Result of joining or leaving an RTM channel.
 */
interface ChannelCallback {
    fun onSuccess()
    fun onFailed(msg: String?)
}
