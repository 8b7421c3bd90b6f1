/*
 * Delivers a channel member count as an Int, or an error message.
 */
package com.obtenia.ydl_av.messge_service.callback

interface ChannelMemberCountCallback {
    fun onSuccess(count: Int)
    fun onError(msg: String?)
}
