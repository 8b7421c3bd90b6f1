/*
 * Handles the message popup menu: every action first toggles mMsgPop, then delete waits for a
 * confirmation dialog, report sends the message text, and quote hands the item's inner message to
 * the fragment.
 */
package com.welreno.zj.android.live.chat

import android.view.View
import com.welreno.zj.android.view.popupwindow.MsgPopwindow
import app.dialog2.CommonDialog
import kotlin.jvm.internal.Ref

/**
 * msgSeq and content are Ref holders, read at click time rather than at construction.
 */
internal class MessageMenuCallback(
        private val fragment: LiveChatFragment,
        private val item: ChatMessageItem,
        private val msgSeq: Ref.LongRef,
        private val content: Ref.ObjectRef<String?>
) : MsgPopwindow.MsgPopClickListener {
    override fun onDeleteClick() {
        fragment.mMsgPop?.toggle()
        CommonDialog(fragment.requireActivity())
                .setTitleText("")
                .setMessage("确认删除消息？")
                .setCancelButton("取消") { onCancelClicked(it) }
                .setConfirmButton("删除") { onDeleteClicked(fragment, msgSeq, it) }
                .show()
    }

    override fun onReportClick() {
        fragment.mMsgPop?.toggle()
        // A null text is reported as an empty string.
        fragment.viewModel.reportData(fragment.requireActivity(), content.element ?: "")
    }

    override fun onReferClick() {
        fragment.mMsgPop?.toggle()
        fragment.quoteMessage(item.inner)
    }

    companion object {
        // 取消
        fun onCancelClicked(it: View) {

        }

        // 删除
        fun onDeleteClicked(fragment: LiveChatFragment, msgSeq: Ref.LongRef, view: View) {
            // Deletes within the view model's current liveId.
            fragment.viewModel.deleteLiveChatMessage(fragment.viewModel.liveId, msgSeq.element)
        }
    }
}
