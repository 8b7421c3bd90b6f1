/*
 * Reports whether cancelling a call succeeded, or failed with a message and code.
 */
package com.obtenia.ydl_av.messge_service.callback

interface CancelCallStatusListener {
    fun onSuccess()
    fun onFailure(errorMsg: String?, errorCode: Int)
}
