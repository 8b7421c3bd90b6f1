package com.welreno.zj.android.live.bean

/**
 * The sender's avatar and nickname, and the quoted message if any, sent with every chat message
 * as its cloud custom data.
 */
class CustomMessageData(val faceUrl: String?, val nickname: String?, val referencedMessage: QuoteMessage?)
