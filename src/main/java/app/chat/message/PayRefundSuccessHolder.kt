/*
 * Shows a refund-success tip and then marks the matching refund request in the same chat as done.
 * bindContentView calls hideHead and hideItemBg, then fills the tip text and click target from
 * either the standard fields or the doctor fields of the attachment, and then calls
 * queryRefundMessages. That query loads up to 100 custom messages anchored at this one. It sets
 * status 1 on the first CustomAttachPayRefund with the same businessId, saves it, and posts it to
 * MessageEventBus and MessageBus. firstUpdate and queriedUuid are shared by binding and the query,
 * and they keep the query to once per message per holder.
 */
package app.chat.message

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.common3.MessageEventBus
import app.im.MessageBus
import app.util3.Logger
import chat.item.BaseMessageHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayRefund
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayRefundSuccess
import order.OrderTypeChecker

class PayRefundSuccessHolder : BaseMessageHolder {


    /**
     * Null until inflateContentView runs, so the bind helpers use safe calls on it.
     */
    private var actionView: TextView? = null

    constructor(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : super(adapter)

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_pay_type_tip
    }

    override fun inflateContentView() {
        actionView = view.findViewById(R.id.tvAction)
    }

    override fun bindContentView() {
        hideHead()
        hideItemBg()
        // Binding a message with any other attachment type throws ClassCastException here.
        val attachment = message.attachment as CustomAttachPayRefundSuccess
        // This check decides which text and link the tip uses: title and url, or doctorTitle and
        // doctorUrl.
        if (OrderTypeChecker.isStandardOrder(attachment.uid, attachment.standardOrderType)) {
            bindTitle(attachment)
        } else {
            bindDoctorTitle(attachment)
        }
        // The query runs on the first bind of this holder and again whenever it is bound to a
        // different message; rebinding the same message skips it.
        if (!firstUpdate || queriedUuid != message.uuid) {   // 更新状态
            queriedUuid = message.uuid
            queryRefundMessages(message)
        }
    }

    /**
     * Set to true by queryRefundMessages and not reset anywhere in this class, so after the first
     * query only a change of uuid starts another.
     */
    var firstUpdate = false

    /**
     * The uuid is recorded before the query starts, so a failed query is not retried when the same
     * message is bound again.
     */
    private var queriedUuid: String? = null

    private fun bindDoctorTitle(attachment: CustomAttachPayRefundSuccess) {
        // Spaces are removed from the title, then the link word is padded with one space on each
        // side. Example: title "Refund done, view details" with linkWord "view" becomes
        // "Refunddone, view details", and the case-insensitive search finds it at 12, so the
        // colour covers 12 to 16.
        val t = attachment.linkWord.orEmpty()
        val title = attachment.doctorTitle?.replace(" ", "")
                ?.let { if (t.isEmpty()) it else it.replace(t, " $t ") }
        val ss = SpannableString(title.orEmpty())
        // A null title gives -1 and no span. A null or empty linkWord matches at 0 with end 0,
        // which gives a zero-length span.
        val start = title?.indexOf(attachment.linkWord.orEmpty(), 0, true) ?: -1
        val end = start + (attachment.linkWord?.length ?: 0)
        if (start >= 0) ss.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), start, end, 33)
        actionView?.text = ss
        // A tap anywhere on the text opens doctorUrl, not only a tap on the coloured word.
        actionView?.setOnClickListener { onDoctorClick(attachment, this, it) }
    }

    private fun bindTitle(attachment: CustomAttachPayRefundSuccess) {
        val t = attachment.linkWord.orEmpty()
        val title = attachment.title?.replace(" ", "")
                ?.let { if (t.isEmpty()) it else it.replace(t, " $t ") }
        val ss = SpannableString(title.orEmpty())
        val start = title?.indexOf(attachment.linkWord.orEmpty(), 0, true) ?: -1
        val end = start + (attachment.linkWord?.length ?: 0)
        if (start >= 0) ss.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), start, end, 33)
        actionView?.text = ss
        actionView?.setOnClickListener { onLinkClick(attachment, this, it) }
    }

    /**
     * The lock is on this holder and covers setting the flag and issuing the query; onSuccess is a
     * separate method of the callback object and does not take that lock.
     */
    @Synchronized
    fun queryRefundMessages(m: IMMessage) {
        firstUpdate = true

        NIMClient.getService(MsgService::class.java)
                .queryMessageListByType(MsgTypeEnum.custom, m, 100)
                .setCallback(object : RequestCallback<List<IMMessage>> {
                    override fun onSuccess(imMessages: List<IMMessage>) {
                        for (message in imMessages) {
                            // Only refund request messages are candidates; every other custom
                            // message is skipped.
                            if (message.attachment !is CustomAttachPayRefund) continue
                            val t = m.attachment as CustomAttachPayRefundSuccess
                            val payHint = message.attachment as CustomAttachPayRefund
                            if (t.businessId != payHint.businessId) continue

                            // apply sets status on the candidate's own attachment and returns it,
                            // and assigning it back before updateIMMessageStatus makes the saved
                            // message carry status 1.
                            val newPayHit = payHint.apply { status = 1 }
                            message.attachment = newPayHit
                            NIMClient.getService(MsgService::class.java)
                                    .updateIMMessageStatus(message)
                            // The updated message is posted to both buses, so listeners on either
                            // one receive it.
                            MessageEventBus.getInstance().post(message)
                            MessageBus.dispatch(message)
                            // The loop stops at the first match in the returned order, so at most
                            // one refund request changes per query.
                            break
                        }
                    }

                    // Failures are only logged. firstUpdate and queriedUuid stay set, so binding
                    // the same message again does not query again.
                    override fun onFailed(code: Int) {
                        Logger.log("更新收款消息失败")
                    }

                    override fun onException(throwable: Throwable) {
                        Logger.log("更新收款消息异常${throwable.message}")
                    }
                })
    }

    companion object {
        private fun onDoctorClick(attachment: CustomAttachPayRefundSuccess, holder: PayRefundSuccessHolder, v: View) {
            // Does nothing when doctorUrl is null.
            attachment.doctorUrl?.let { NewH5Activity.start(holder.context, H5Params(it, "")) }

        }

        private fun onLinkClick(attachment: CustomAttachPayRefundSuccess, holder: PayRefundSuccessHolder, v: View) {
            attachment.url?.let { NewH5Activity.start(holder.context, H5Params(it, "")) }
        }
    }
}
