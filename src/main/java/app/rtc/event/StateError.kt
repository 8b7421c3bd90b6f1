/*
 * Read-only holder for a state value and its accompanying error code.
 */
package app.rtc.event

/**
 * 连麦Activity 本地视频状态发生改变事件
 */
class StateError(private val state: Int, private val error: Int) {
    fun getError(): Int {
        return error
    }

    fun getState(): Int {
        return state
    }

}
