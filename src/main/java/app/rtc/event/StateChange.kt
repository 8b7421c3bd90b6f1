/*
 * Read-only holder for a state value and its reason code.
 */
package app.rtc.event

/**
 * 连麦Activity 连麦状态改变
 */
class StateChange(private val state: Int, private val reason: Int) {
    fun getReason(): Int {
        return reason
    }

    fun getState(): Int {
        return state
    }
}
