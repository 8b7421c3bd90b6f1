package rtmcallback

/**
 * Result of an RTM login or logout.
 */
interface RtmCallback {
    fun onSuccess()
    fun onFailure(error: String?)
}
