/*
 * Plain mutable holder for a message's text, server-received timestamp and offline flag.
 */
package chat.model

 class ChatMessage {
    var serverReceivedTs: Long? = null

    var text: String? = null

    var isOfflineMessage: Boolean? = false
}
