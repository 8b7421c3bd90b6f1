package rtmcallback

import chat.model.ChatMessage

/**
 * RTM client events: connection state, peer messages and token expiry.
 */
interface RtmClientListener2 {
    fun onConnectionStateChanged(i: Int, i2: Int)
    fun onTokenExpired()
    fun onMessageReceived(message: ChatMessage, i: Int)
}
