/*
 * Lets the presenter report loaded reply text, save results and auto-reply toggle outcomes back to
 * the screen.
 */
package com.welreno.zj.android.activity.account_setting.first_chat_return

interface FirstChatReturnView {

    fun onFirstChatReturnContentFetched(content: String?)

    fun onFirstChatReturnSaved()

    fun onSaveFirstChatReturnFailed(throwable: Throwable)

    fun onSaveFirstReplyCheckInfoSuccess(autoReply: Int)

    fun onSaveFirstReplyCheckInfoFailed(throwable: Throwable)
}
