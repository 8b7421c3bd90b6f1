/*
 * Reports whether setting the log file succeeded, or an error message.
 */
package com.obtenia.ydl_av.messge_service.callback

interface SetLogFileCallback {
    fun onSuccess()
    fun onError(msg: String?)
}
