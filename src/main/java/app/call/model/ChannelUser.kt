/*
 * Pairs a channel id that starts null with a nullable user id that starts at 0.
 */
package app.call.model

class ChannelUser {
    var channelId: String? = null
    var userId: Int? = 0

}
