package app.rtc.event

/**
 * 连麦Activity 错误事件refer to io.agora.rtc.Constants
 */
class ErrorEvent(private val errorCode: Int) {

    /**
     * Returns the error code untouched; no mapping to messages here.
     */
    fun getErrorCode(): Int {
        return errorCode
    }
}
