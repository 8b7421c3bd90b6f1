package rtmcallback

/**
 * Result of an RTM peer online query.
 */
interface OnlineStatusCallback {
    fun onResult(z: Boolean)
    fun onError(str: String?)
}
