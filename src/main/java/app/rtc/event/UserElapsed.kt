/*
 * Read-only holder for a user id and its elapsed value.
 */
package app.rtc.event

class UserElapsed(private val uid: Int, private val elapsed: Int) {
    fun getElapsed(): Int {
        return elapsed
    }

    fun getUid(): Int {
        return uid
    }
}
