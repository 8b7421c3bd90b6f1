/*
 * Holds call details as mutable properties, each with a default, so an empty instance can be
 * created and filled in later.
 */
package app.model

data class CallCheckBean(
    var callType: Int? = null,
    var callLongTime: Int = 0,
    var totalDuration: Int = 0,
    var remainingTime: Int = 0,
    var totalTime: Int = 0,
    var channelId: String? = null,
    var headImage: String? = null,
    var relationId: String? = null,
    var session: String? = null,
    var userId: String? = null,
    var userName: String? = null,
    var line: String? = null
)
