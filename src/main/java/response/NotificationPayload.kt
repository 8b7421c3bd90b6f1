/*
 * Mutable holder of five notification strings, each empty by default.
 */
package response

class NotificationPayload{
    var business: String = ""
    var redirectUrl: String = ""
    var msg: String = ""
    var sound: String = ""
    var detail: String = ""
}
