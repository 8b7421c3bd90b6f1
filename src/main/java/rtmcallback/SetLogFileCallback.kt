package rtmcallback

/**
 * Result of setting the RTM log file.
 */
interface SetLogFileCallback {
    fun onSuccess()
    fun onError(msg: String?)
}
