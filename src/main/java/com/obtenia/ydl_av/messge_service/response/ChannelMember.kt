package com.obtenia.ydl_av.messge_service.response

/**
 * userId defaults to 0, not null, so an unset id reads as 0.
 */
class ChannelMember {
    //用户 ID
    var userId: Int? = 0
    //通道 ID	String	通道 ID
    var channelId: String? = null
}
