/*
 * Wraps either a live IM message or a history record, so one chat list can hold both.
 * getTimeMillis turns their timestamps into milliseconds, and getItemType picks the self, other or
 * unknown layout.
 */
package com.welreno.zj.android.live.chat

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.imsdk.v2.V2TIMMessage
import com.welreno.zj.android.live.utils.LiveTimeUtils
import com.welreno.zj.android.utils.UserManager
import app.model.TencentHistoryMsgItem

/**
 * 聊天列表条目，包装实时消息或历史消息。
 */
class ChatMessageItem(val inner: Any) : MultiItemEntity {
    companion object {
        const val TYPE_UNKNOWN = 100
        const val TYPE_OTHER = 101
        const val TYPE_SELF = 102
    }
    /**
     * V2TIMMessage timestamps are in seconds, so they are multiplied by 1000; for example,
     * 1700000000 becomes 1700000000000. History items parse their time string instead, and any
     * other wrapped object yields 0.
     */
    fun getTimeMillis(): Long{
        return when(inner){
            is V2TIMMessage -> inner.timestamp * 1000
            is TencentHistoryMsgItem -> LiveTimeUtils.parseToMillis(inner.msgTime)
            else -> 0
        }
    }
    override fun getItemType(): Int {
        return if (inner is V2TIMMessage){
            if (!inner.isSelf) TYPE_OTHER else TYPE_SELF
        }else if (inner is TencentHistoryMsgItem){
            // A history item counts as self only when its sender account equals the logged-in
            // user's uid.
            if (inner.fromAccount != UserManager.getInstance().userInfo2.uid){
                TYPE_OTHER
            }else{
                TYPE_SELF
            }
        }else TYPE_UNKNOWN
    }
}
