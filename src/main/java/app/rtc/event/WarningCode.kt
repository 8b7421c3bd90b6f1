package app.rtc.event

/**
 * 连麦Activity 服务警告 refer to io.agora.rtc.Constants
 */
class WarningCode(private val warn: Int) {

    /**
     * Returns the warning code untouched; repeats are not filtered here.
     */
    fun getWarn(): Int {
        return warn
    }
}
