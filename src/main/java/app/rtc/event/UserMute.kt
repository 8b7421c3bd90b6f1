/*
 * Read-only holder for a user id and whether that user is muted.
 */
package app.rtc.event

/**
 * 连麦Activity 远端用户静音状态改变
 */
class UserMute(private val uid: Int, private val muted: Boolean) {

    fun isMuted(): Boolean {
        return muted
    }

    fun getUid(): Int {
        return uid
    }
}
