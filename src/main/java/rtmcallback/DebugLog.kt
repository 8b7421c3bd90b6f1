package rtmcallback

/**
 * Result of setting the RTM log file.
 */
interface DebugLog {
    fun onSuccess()
    fun onError(msg: String?)
}
