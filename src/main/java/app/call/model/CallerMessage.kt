/*
 * Holds nullable channel, status, caller, content and response values, each starting null.
 */
package app.call.model

class CallerMessage {

    var channelId: String? = null
    var status: Int? = null
    var callerId: String? = null
    var content: String? = null
    var response: String? = null

}
