package notice

/**
 * @description PayLoad
 */

data class PayLoad(
    var channelName: String,
    var ts: String,
    var uid: String,
    var platform: String,
    var reason: String,
    var message: String
)
