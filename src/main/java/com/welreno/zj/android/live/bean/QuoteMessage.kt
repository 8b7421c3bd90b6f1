package com.welreno.zj.android.live.bean

/**
 * A chat message quoted by a reply: its sequence and its content. It travels as
 * "referencedMessage" in the reply's cloud custom data.
 */
class QuoteMessage {
    var seq: Long = 0
    var body: ChatMessageBody? = null
}
