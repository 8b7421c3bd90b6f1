package rtmcallback

/**
 * Result of joining or leaving an RTM channel.
 */
interface CallInfo {
    fun onSuccess()
    fun onFailed(msg: String?)
}
