/*
 * Reports login success, or a failure with a nullable message.
 */
package com.obtenia.ydl_av.messge_service.callback

interface LoginCallback {
    fun onSuccess()
    fun onFailure(msg: String?)
}
