/*
 * Shows a group-chat-end notice as plain centered text, with no avatar, bubble, read receipt or
 * tap action, and with its text taken from the attachment's content.
 */
package app.chat.message

import android.widget.TextView
import chat.item.BaseMessageHolder
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.im_ydl.session.extension.GroupChatEndAttachment

/**
 * @description: 群聊结束消息提示
 */
class GroupChatEndHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>)
    : BaseMessageHolder(adapter) {

    lateinit var tvContent: TextView

    override fun getContentResId(): Int {
        return R.layout.item_im_msg_group_chat_end
    }

    /**
     * Returning true places the item in the middle of the list rather than on a sender's side.
     */
    override fun isMiddleItem(): Boolean {
        return true
    }

    override fun inflateContentView() {
        // Uses the R class of another module for the tv_content id, so the layout must contain a
        // view with that id.
        tvContent = findViewById(com.obtenia.trtc.R.id.tv_content)
    }

    override fun bindContentView() {
        val attachment = message.attachment as GroupChatEndAttachment
        tvContent.text = attachment.content
    }

    override fun shouldDisplayReceipt() = false

    override fun isShowHeadImage() = false

    override fun isShowBubble() = false

    /**
     * Left empty so that tapping the notice does nothing.
     */
    override fun onItemClick() {

    }
}
