/*
 * Handles a failed chat send: code 10017 opens a dialog whose confirm button starts an appeal, and
 * every other code shows a toast asking the user to leave the live room and retry.
 */
package com.welreno.zj.android.live.chat

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import app.dialog2.CommonDialog

internal class SendFailureCallback(private val fragment: LiveChatFragment) : LiveChatController.SendFailCallback {
    override fun onSendFailed(code: Int, reason: String?) {
        // 10017：已被禁言
        if (code == 10017) {
            CommonDialog(fragment.requireActivity())
                    .setTitleText("")
                    .setMessage("您已被禁言")
                    .setCancelButton("取消") { onCancelClicked(it) }
                    .setConfirmButton("我要申诉") { onAppealClicked(fragment, it) }
                    .show()
        } else {
            // The reason text is never shown.
            ToastUtils.showShort("发送失败，请退出直播间重试")
        }
    }

    companion object {
        // 取消
        fun onCancelClicked(it: View) {

        }

        // 我要申诉
        fun onAppealClicked(fragment: LiveChatFragment, it: View) {
            // The appeal asks the view model for mini info using the host activity.
            fragment.viewModel.getMiniInfo(fragment.requireActivity())
        }
    }
}
