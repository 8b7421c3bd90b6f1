/*
 * Holds nullable channel, status, content, callee and response values, each starting null.
 */
package app.call.model

class CalleeMessage {
    var channelId: String? = null
    var status: Int? = null
    var content: String? = null
    var calleeId: String? = null
    var response: String? = null
}
