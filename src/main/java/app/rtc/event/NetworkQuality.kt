/*
 * Read-only holder that pairs a user id with its txQuality and rxQuality values, each exposed
 * through a getter.
 */
package app.rtc.event

/**
 * 连麦Activity 用户和网络质量
 */
class NetworkQuality(private val uid: Int, private val txQuality: Int, private val rxQuality: Int) {

    fun getRxQuality(): Int {
        return rxQuality
    }

    fun getTxQuality(): Int {
        return txQuality
    }

    fun getUid(): Int {
        return uid
    }

}
