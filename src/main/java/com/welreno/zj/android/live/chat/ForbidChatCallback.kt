/*
 * Handles a click in ForbidChatDialog: an already forbidden user is unforbidden only after a
 * confirmation dialog, while any other user is forbidden straight away.
 */
package com.welreno.zj.android.live.chat

import android.view.View
import com.welreno.zj.android.dialogfragment.ForbidChatDialog
import app.dialog2.CommonDialog
import app.model.UserChatForbiddenInfo

internal class ForbidChatCallback(
        private val fragment: LiveChatFragment,
        private val info: UserChatForbiddenInfo
) : ForbidChatDialog.ForbidChatClickListener {
    override fun onForbidChatClick(liveId: String, userId: String, isForbidden: Boolean) {
        if (isForbidden) {
            CommonDialog(fragment.requireActivity())
                    .setTitleText("")
                    .setMessage("确定解除禁言？")
                    .setCancelButton("取消") { onCancelClicked(it) }
                    .setConfirmButton("确定") { onUnforbidClicked(fragment, liveId, userId, it) }
                    .show()
        } else {
            // The nickname comes from the info given at construction, not from the click.
            fragment.viewModel.forbidChat(liveId, userId, info.nickName)
        }
    }

    companion object {
        // 取消
        fun onCancelClicked(it: View) {

        }

        // 解禁
        fun onUnforbidClicked(fragment: LiveChatFragment, liveId: String, userId: String, it: View) {
            // Reached only through the confirm button, with the liveId and userId from the
            // original click.
            fragment.viewModel.unForbidChat(liveId, userId)
        }
    }
}
