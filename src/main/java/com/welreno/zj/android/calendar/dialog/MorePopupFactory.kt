/*
 * Builds the "more" popup menu for an appointment detail dialog. It picks which entries are
 * visible from the current order's serviceStatus, then wires each entry to an action. Each call
 * creates a new PopupWindow and inflates a new layout. It reads dialog.mServiceOrder, so the order
 * must be set before this is invoked. It also measures the content and stores the height in
 * dialog.popupHeight. The chat, note and user-detail entries dismiss the popup after acting, while
 * the cancel and evaluation entries only call into the dialog.
 */
package com.welreno.zj.android.calendar.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.chat.ChatSessionController
import com.welreno.zj.android.R
import com.welreno.zj.android.av_manager.av_consult.ui.ConsultNoteDialogFragment
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.SessionHelper
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull

class MorePopupFactory(private val context: Context,private val dialog: AppointmentDetailDialog) : () -> PopupWindow {
    override fun invoke(): PopupWindow {
        return PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            contentView = View.inflate(context, R.layout.pop_appointment_detail_more, null)
            // Because the popup is focusable and outside-touchable, a tap outside it closes it.
            isFocusable = true
            isOutsideTouchable = true
            val tvPrivateChat = contentView.findViewById<TextView>(R.id.tv_private_chat)
            val vPrivateChat = contentView.findViewById<View>(R.id.v_private_chat)
            val tvConsultNote = contentView.findViewById<TextView>(R.id.tv_consult_note)
            val vConsultNote = contentView.findViewById<View>(R.id.v_consult_note)
            val tvReminderEvaluation = contentView.findViewById<TextView>(R.id.tv_reminder_evaluation)
            val vReminderEvaluation = contentView.findViewById<View>(R.id.v_reminder_evaluation)
            val tvUserDetail = contentView.findViewById<TextView>(R.id.tv_user_detail)
            val tvCancelReservation = contentView.findViewById<TextView>(R.id.tv_cancel_reservation)
            val vCancelReservation = contentView.findViewById<View>(R.id.v_cancel_reservation)
            // The order is read once here to set visibility. Click handlers read mServiceOrder
            // again at click time, so they see the order set at that moment.
            val serviceOrder = dialog.mServiceOrder!!
            // Any status other than 2, 99, 3 or 4 leaves every entry with the visibility set in
            // the layout.
            when (serviceOrder.serviceStatus) {
                2, 99 -> {
                    tvReminderEvaluation.setGoneIfNotNull()
                    vReminderEvaluation.setGoneIfNotNull()
                    // In this branch the check holds only for status 2, so status 99 always hides
                    // cancellation. Status 2 shows it only when the order allows the doctor to
                    // cancel.
                    if (serviceOrder.serviceStatus <= 2) {
                        if (serviceOrder.isAllowDoctorCancelService) {
                            tvCancelReservation.setVisibleIfNotNull()
                            vCancelReservation.setVisibleIfNotNull()
                        } else {
                            tvCancelReservation.setGoneIfNotNull()
                            vCancelReservation.setGoneIfNotNull()
                        }
                    } else {
                        tvCancelReservation.setGoneIfNotNull()
                        vCancelReservation.setGoneIfNotNull()
                    }
                }
                // Statuses 3 and 4 hide the chat, note and cancel entries. The evaluation reminder
                // shows only when commentStatus is 0 and is hidden for any other value.
                3, 4 -> {
                    tvPrivateChat.setGoneIfNotNull()
                    vPrivateChat.setGoneIfNotNull()
                    tvConsultNote.setGoneIfNotNull()
                    vConsultNote.setGoneIfNotNull()
                    tvCancelReservation.setGoneIfNotNull()
                    vCancelReservation.setGoneIfNotNull()
                    if (serviceOrder.commentStatus == 0) {
                        tvReminderEvaluation.setVisibleIfNotNull()
                        vReminderEvaluation.setVisibleIfNotNull()
                    } else {
                        tvReminderEvaluation.setGoneIfNotNull()
                        vReminderEvaluation.setGoneIfNotNull()
                    }
                }
            }

            // Measuring with 0, 0 (UNSPECIFIED specs) gives the content's natural size before the
            // popup is shown, so the height is known ahead of time.
            this.contentView.measure(0, 0)

            dialog.popupHeight = this.contentView.measuredHeight
            // 跳转至聊天页面
            tvPrivateChat.setOnClickListener {
                // The uid is converted to a string so it can serve as the chat account.
                val account = "${dialog.mServiceOrder!!.uid}"
                val controller = ChatSessionController(account, 0, dialog.mServiceOrder!!.userName, 1, 0)
                SessionHelper.loginAndOpenSession(dialog.mContext, account, null, controller)
                dismiss()
            }
            // 跳转至咨询笔记
            tvConsultNote.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("orderId", dialog.mServiceOrder!!.orderId)
                bundle.putString("orderServiceId", dialog.mServiceOrder!!.serviceId)
                bundle.putString("noteTitle", dialog.mServiceOrder!!.userName)
                val consultNoteDialogFragment = ConsultNoteDialogFragment
                        .newInstance(bundle)
                // The fragment is shown only when it is not already displayed. The cast throws if
                // mContext is not an AppCompatActivity.
                if (!consultNoteDialogFragment.isDialogShowing())
                    consultNoteDialogFragment.show((dialog.mContext as AppCompatActivity).fragmentManager, ConsultNoteDialogFragment::class.java.simpleName)
                dismiss()
            }
            // 跳转至用户详情h5
            tvUserDetail.setOnClickListener {
                // The visitor-detail page URL is built from the API base URL plus the client's
                // uid.
                val url = "${ApiClient.mBaseUrl}ydl-h5-ssr/visitor/detail?clientUid=${dialog.mServiceOrder!!.uid}"
                NewH5Activity.start(dialog.mContext, H5Params(url))
                dismiss()
            }
            // 跳转至取消预约弹窗
            tvCancelReservation.setOnClickListener {
                // Unlike the entries above, this one does not dismiss the popup.
                dialog.cancelService()
            }
            // 跳转至评价弹窗
            tvReminderEvaluation.setOnClickListener {
                dialog.alertEvaluate()
            }
        }
    }
}
