/*
 * Receives connection state and reason codes, non-null messages with an Int user ID, and token
 * expiry.
 */
package com.obtenia.ydl_av.messge_service.callback

import com.obtenia.ydl_av.messge_service.bean.RTMMesssage

interface InitListener {
    fun onConnectionStateChanged(state: Int, reason: Int)
    fun onMessageReceived(message: RTMMesssage, userId: Int)
    fun onTokenExpired()
}
