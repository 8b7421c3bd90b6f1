package app.rtc.event

/**
 * 连麦服务错误发生事件 refer to io.agora.rtc.Constants
 */
class ErrorCode(private val err: Int) {

    /**
     * Returns the raw code unchanged; no lookup or range check here.
     */
    fun getCode(): Int {
        return err
    }
}
