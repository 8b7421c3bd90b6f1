/*
 * Success-or-failure callback; a failure passes only a nullable message.
 */
package com.obtenia.ydl_av.messge_service.callback

interface ChannelCallback {
    fun onSuccess()
    fun onFailed(msg: String?)
}
