/*
 * Gives a Boolean online result for a user, or an error message.
 */
package com.obtenia.ydl_av.messge_service.callback

interface UserOnlineCallback {
    fun onResult(online: Boolean)
    fun onError(msg: String?)
}
