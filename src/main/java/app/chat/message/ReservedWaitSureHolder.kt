/*
 * Shows a booking-awaiting-confirmation card with the doctor title and booking time, and lets
 * listed users confirm it. Whether the current user's uid is in confirmUids decides two things:
 * whether the card opens doctorDetailUrl, and whether the button can be pressed. flag == 1 chooses
 * the confirmed label over the unconfirmed one. Pressing the active button sends an
 * OrderConfirmRequest. On code 200 it sets flag to 1, saves the message through MsgService and
 * republishes it on both message buses.
 */
package app.chat.message

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiClient
import app.common3.MessageEventBus
import app.im.MessageBus
import request.OrderConfirmRequest
import unnamed.setGoneIfNotNull
import unnamed.setVisible
import app.util3.ToastUtils2
import chat.item.BaseMessageHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachOrderReservedWaitSure
import com.welreno.zj.android.utils.UserManager
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

// 预约等待确认
class ReservedWaitSureHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    var contentLayout: LinearLayout? = null
    var titleView: TextView? = null
    var timeView: TextView? = null
    var divider: View? = null
    var actionButton: TextView? = null
    override fun bindContentView() {
        hideHead()
        hideItemBg()
        nameTextView.setGoneIfNotNull()
        val attachment = message.attachment as CustomAttachOrderReservedWaitSure
        titleView?.text = attachment.doctorTitle
        timeView?.text = attachment.bookingTime

        // For users not in confirmUids, the listener is removed and clickability turned off,
        // because a recycled view can still hold the last bound message's listener.
        if (attachment.confirmUids.contains(UserManager.getInstance().userInfo2.uid)) {
            contentLayout?.setOnClickListener { viewId ->
                NewH5Activity.start(context, H5Params(attachment.doctorDetailUrl))

            }
        } else {
            contentLayout?.setOnClickListener(null)
            contentLayout?.isClickable = false
        }

        // There are three states. A non-confirmer gets the grey style, text by flag (flag 1 gives
        // "已确认", anything else "立即确认"), and no click. A confirmer with flag 1 gets grey "已确认". A
        // confirmer with any other flag gets the active style and the request listener.
        if (actionButton != null) {
            if (!attachment.confirmUids.contains(UserManager.getInstance().userInfo2.uid)) {
                actionButton?.isClickable = false
                if (attachment.flag == 1) {
                    actionButton?.text = "已确认"
                } else {
                    actionButton?.text = "立即确认"

                }
                actionButton?.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp)
                actionButton?.setTextColor(Color.parseColor("#66000000"))
                actionButton?.isClickable = false

            } else if (attachment.flag == 1) {
                actionButton?.text = "已确认"
                actionButton?.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp)
                actionButton?.setTextColor(Color.parseColor("#66000000"))
                actionButton?.isClickable = false
            } else {
                actionButton?.isClickable = true
                actionButton?.text = "立即确认"
                actionButton?.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_ffac78_r_24)
                actionButton?.setTextColor(Color.parseColor("#ffffff"))
                actionButton?.setOnClickListener { viewUp ->
                    ToastUtils2.showToastIfNotEmpty(context, "发送中...")
                    // The order id is read from the attachment when the button is pressed, not
                    // when the listener is set.
                    val orderConfirmRequest = OrderConfirmRequest(attachment.orderId)
                    // The request runs on the io scheduler and its result arrives on the main
                    // thread, so toasts and message updates happen on the UI thread.
                    ApiClient.sureOrder2(orderConfirmRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ baseBean ->
                            if (200 != baseBean.code) {
                                ToastUtils2.showToastGlobal(baseBean.msg)
                            } else {
                                // flag is changed on the attachment in place. The button is not
                                // restyled here; its grey state comes from a later bind that reads
                                // flag == 1.
                                attachment.flag = 1
                                NIMClient.getService<MsgService>(MsgService::class.java)
                                    .updateIMMessageStatus(message)
                                MessageEventBus.getInstance().post(message)
                                MessageBus.dispatch(message)
                            }
                        }, {throwable->
                            ToastUtils2.showToastGlobal(throwable.localizedMessage)

                        })

                }
            }
        }

    }

    override fun inflateContentView() {
        // Ids come from several modules' R classes. findViewById returns null when a view is
        // absent, and every field is used through ?.
        contentLayout = view.findViewById<LinearLayout>(com.obtenia.media.R.id.ll_content)
        titleView = view.findViewById<TextView>(com.obtenia.trtc.R.id.tv_title)
        timeView = view.findViewById<TextView>(com.obtenia.trtc.R.id.tv_time)
        divider = view.findViewById<View>(R.id.divider)
        actionButton = view.findViewById<TextView>(R.id.btn)
        // Time and divider are made visible once at inflate; bindContentView never hides them.
        timeView?.setVisible()
        divider?.setVisible()

    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_group_chat_assessment_common
    }
}
