/*
 * Feeds incoming chat messages for one group into the live chat input panel and reacts to revoked
 * ones. Null messages and messages from other groups are dropped, and custom messages must pass a
 * JSON filter first. A revoked message is recorded in the chat adapter as deleted. If it is the
 * message currently being quoted, the quote is cleared and the user is told.
 */
package com.welreno.zj.android.live.chat

import android.view.View
import com.alibaba.fastjson.JSON
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import app.dialog2.CommonDialog

internal class ChatMessageListener(
        private val groupId: String,
        private val fragment: LiveChatFragment
) : V2TIMAdvancedMsgListener() {
    override fun onRecvNewMessage(message: V2TIMMessage?) {
        if (message?.groupID == groupId) {
            // Only elemType 2 reads customElem; every other element type is appended unchanged.
            if (message.elemType == 2) {
                val data = message.customElem.data
                // The custom payload is parsed as JSON; a payload that is not a JSON object is ignored.
                runCatching { JSON.parseObject(String(data)) }.getOrNull()?.run {
                    // type 为 1002 时，只处理 clientTypes 中包含 2 的消息
                    if (getIntValue("type") == 1002) {
                        getJSONObject("data")?.getJSONArray("clientTypes")?.run {
                            if (!isNullOrEmpty() && contains(2)) {
                                fragment.inputPanel.appendMessage(message)
                            }
                        }
                    } else {
                        fragment.inputPanel.appendMessage(message)
                    }
                }
            } else {
                fragment.inputPanel.appendMessage(message)
            }
        }
    }

    override fun onRecvMessageRevoked(msgID: String?) {
        super.onRecvMessageRevoked(msgID)
        // The same suffix is compared with the quoted message's body.random below.
        val messageSequence = fragment.getMsgIdSuffix(msgID)
        with(fragment.chatAdapter) {
            addDeletedMsg(messageSequence)
        }
        // 被撤回的消息也是引用消息，删除掉引用
        if (fragment.inputPanel.getReferenceMsg() != null) {
            val container = fragment.inputPanel.getReferenceMsg()
            if (container?.body?.random == messageSequence) {
                fragment.clearQuoteMessage()
                CommonDialog(fragment.requireActivity()).setMessage("引用内容已删除")
                        .setCancelVisibility(View.GONE)
                        .setConfirmButton("确定") { onConfirmClicked(it) }
                        .show()
            }
        }
    }

    companion object {
        // 确定
        fun onConfirmClicked(it: View) {

        }
    }
}
