/*
 * Callback methods a presenter calls on a view to report the outcome of saving or fetching a reply
 * and an auto-reply flag.
 */
package com.welreno.zj.android.activity.account_setting.first_chat_return

interface IFirstChatReturnView {
    fun onSaveFirstChatReturnFailed(throwable:Throwable)
    fun onFirstChatReturnSaved()
    fun onFirstChatReturnContentFetched(content: String?)
    fun onSaveFirstReplyCheckInfoSuccess(isAutoReply: Int)
    fun onSaveFirstReplyCheckInfoFailed(throwable: Throwable)
}
