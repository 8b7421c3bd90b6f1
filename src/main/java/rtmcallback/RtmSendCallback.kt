package rtmcallback

/**
 * Result of cancelling a call invitation; a failure carries the SDK description and code.
 */
interface RtmSendCallback {
    fun onSuccess()
    fun onError(errorInfo: String?, errorCode: Int)
}
