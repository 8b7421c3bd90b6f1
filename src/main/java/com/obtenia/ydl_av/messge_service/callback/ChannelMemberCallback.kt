/*
 * Delivers a nullable list of channel members, or a failure message.
 */
package com.obtenia.ydl_av.messge_service.callback

import com.obtenia.ydl_av.messge_service.response.ChannelMember

interface ChannelMemberCallback {
    fun onSuccess(list: List<ChannelMember>?)
    fun onFailure(msg: String?)
}
