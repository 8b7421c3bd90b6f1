/*
 * Read-only holder for a channel name, a user id and an elapsed value, each exposed through a
 * getter.
 */
package app.rtc.event

/**
 * 连麦Activity 加入频道成功
 */
class ChannelInfo(private val channel: String?, private val uid: Int, private val elapsed: Int) {
    fun getChannel(): String? {
        return channel
    }

    fun getElapsed(): Int {
        return elapsed
    }

    fun getUid(): Int {
        return uid
    }
}
