/*
 * Read-only holder for a joined user's id and elapsed value.
 */
package app.rtc.event

/**
 * 连麦Activity 远端用户加入当前频道
 */
class UserJoined(private val uid: Int, private val elapsed: Int) {
    fun getElapsed(): Int {
        return elapsed
    }

    fun getUid(): Int {
        return uid
    }
}
