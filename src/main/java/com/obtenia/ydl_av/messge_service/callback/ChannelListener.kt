/*
 * Receives channel events: messages with their sending member, members joining or leaving, and the
 * updated member count. The message and member arguments may be null.
 */
package com.obtenia.ydl_av.messge_service.callback

import com.obtenia.ydl_av.messge_service.bean.RTMMesssage
import com.obtenia.ydl_av.messge_service.response.ChannelMember

interface ChannelListener {
    fun onMessageReceived(message: RTMMesssage?, member: ChannelMember?)
    fun onMemberJoined(member: ChannelMember?)
    fun onMemberLeft(member: ChannelMember?)
    fun onMemberCountUpdated(memberCount: Int)
}
