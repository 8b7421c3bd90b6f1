package rtmcallback

/**
 * Result of cancelling a call invitation; a failure carries the SDK description and code.
 */
interface CancelCallStatusListener {
    fun onSuccess()
    fun onError(errorInfo: String?, errorCode: Int)
}
