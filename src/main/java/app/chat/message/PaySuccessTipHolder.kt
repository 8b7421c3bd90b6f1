/*
 * Shows a payment-success tip and marks the payment messages it settles as paid. bindContentView
 * calls hideHead and hideItemBg, then chooses the standard fields or the doctor fields of the
 * attachment. Each bind helper sets the text and click target and then calls queryPayMessages,
 * except that bindTitleTip clears the view and returns without querying when title is null.
 * queryPayMessages loads up to 100 custom messages anchored at this one. For every
 * CustomAttachReceivedMoney whose orderId, or CustomAttachPayHint whose businessId, equals this
 * tip's businessId, it sets orPay or orderType to 1, saves the message, and posts it to
 * MessageEventBus and MessageBus.
 */
package app.chat.message

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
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
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayHint
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPaySuccessTip
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachReceivedMoney
import order.OrderTypeChecker

class PaySuccessTipHolder : BaseMessageHolder {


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
        // Any attachment other than CustomAttachPaySuccessTip throws ClassCastException here.
        val attachment = message.attachment as CustomAttachPaySuccessTip
        if (OrderTypeChecker.isStandardOrder(attachment.uid, attachment.standardOrderType)) {
            bindTitleTip(attachment)
        } else {
            bindDoctorTip(attachment)
        }
    }

    /**
     * Set to true by queryPayMessages. Together with queriedUuid, it stops a rebind of the same
     * message from querying again.
     */
    var firstUpdate = false
    private var queriedUuid: String? = null
    private fun bindDoctorTip(attachment: CustomAttachPaySuccessTip) {
        // Spaces are removed from the title and the link word is padded with spaces, then
        // coloured. Example: doctorTitle "Paid, see order" with linkWord "see" becomes
        // "Paidseeorder" and then "Paid, see order", and the colour span covers 6 to 9.
        val t = attachment.linkWord.orEmpty()

        val title = attachment.doctorTitle?.replace(" ", "")
                ?.let { if (t.isEmpty()) it else it.replace(t, " $t ") }
        val ss = SpannableString(title.orEmpty())
        val start = title?.indexOf(attachment.linkWord.orEmpty(), 0, true) ?: -1
        val end = start + (attachment.linkWord?.length ?: 0)
        if (start >= 0) ss.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), start, end, 33)
        actionView?.text = ss
        // The whole view opens doctorUrl when tapped; the doctor text gets only colour and no
        // ClickableSpan.
        actionView?.setOnClickListener { onDoctorClick(attachment, this, it) }
        // A holder queries on its first bind and whenever it is bound to a different message.
        if (!firstUpdate || queriedUuid != message.uuid) {
            queryPayMessages(message)
        }
    }

    private fun bindTitleTip(attachment: CustomAttachPaySuccessTip) {
        val t = attachment.linkWord ?: ""
        // Returning early clears the previous text and click listener on a reused view.
        if (attachment.title == null) {
            actionView?.text = null
            actionView?.setOnClickListener(null)
            return
        }
        val title = attachment.title?.replace(" ", "")
                ?.let { if (t.isEmpty()) it else it.replace(t, " $t ") }
        val ss = SpannableString(title)
        // title is non-null past the check above, so start is the search result. A value of -1
        // skips both spans, and a null or empty linkWord gives start 0 and end 0.
        val start = title?.indexOf(attachment.linkWord ?: "", 0, true) ?: 0
        val end = start + (attachment.linkWord?.length ?: 0)
        if (start >= 0) ss.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), start, end, 33)
        // This span opens url when the link word itself is tapped, and it covers the same range as
        // the colour span.
        if (start >= 0) ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                attachment.url?.let { url ->
                    NewH5Activity.start(context, H5Params(url, ""))
                }
            }

            // The override does not call super, which skips the default link styling, so no
            // underline is drawn and the colour from the ForegroundColorSpan stays.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionView?.text = ss
        // The whole view also opens url, so taps outside the link word work too.
        actionView?.setOnClickListener { onLinkClick(attachment, this, it) }
        if (!firstUpdate || queriedUuid != message.uuid) {
            queryPayMessages(message)
        }
    }

    /**
     * Locks this holder while the flags are set and the query is issued; the callback methods are
     * separate and do not take this lock.
     */
    @Synchronized
    fun queryPayMessages(m: IMMessage) {
        firstUpdate = true
        // Recorded before the result arrives, so a failed query is not repeated for the same
        // message.
        queriedUuid = m.uuid
        // Read once outside the callback, and the loop compares every candidate against this
        // businessId.
        val t = m.attachment as CustomAttachPaySuccessTip

        NIMClient.getService(MsgService::class.java)
                .queryMessageListByType(MsgTypeEnum.custom, m, 100)
                .setCallback(object : RequestCallback<List<IMMessage>> {
                    override fun onSuccess(imMessages: List<IMMessage>) {
                        // There is no break, so every matching message in the batch is updated,
                        // not only the first.
                        for (message in imMessages) {
                            // 处理收款通知
                            if (message.attachment is CustomAttachReceivedMoney) {
                                val payHint = message.attachment as CustomAttachReceivedMoney
                                // An orPay of 1 is the value written below, so a message already
                                // marked this way is neither saved nor posted again.
                                if (payHint.orPay == 1) continue
                                // A null id on either side never matches; both ids must be present
                                // and equal.
                                if (payHint.orderId != null && t.businessId != null) {
                                    if (payHint.orderId == t.businessId) {
                                        val newPayHit = payHint.apply { orPay = 1 }
                                        message.attachment = newPayHit
                                        NIMClient.getService(MsgService::class.java)
                                                .updateIMMessageStatus(message)
                                        MessageEventBus.getInstance().post(message)
                                        MessageBus.dispatch(message)
                                    }
                                }
                            }
                            // 处理支付提醒
                            else if (message.attachment is CustomAttachPayHint) {
                                val payHint = message.attachment as CustomAttachPayHint
                                // The loop writes orderType 1 below, so hints already set to 1 are
                                // skipped.
                                if (payHint.orderType != null && payHint.orderType == 1) continue
                                if (payHint.businessId == null || t.businessId == null) continue
                                if (payHint.businessId == t.businessId) {
                                    // Example: a pay hint with orderType 0 and a businessId equal
                                    // to this tip's gets orderType 1, is saved, and is posted to
                                    // both buses.
                                    val newPayHit = payHint.apply { orderType = 1 }
                                    message.attachment = newPayHit
                                    NIMClient.getService(MsgService::class.java)
                                            .updateIMMessageStatus(message)
                                    MessageEventBus.getInstance().post(message)
                                    MessageBus.dispatch(message)
                                }
                            }
                        }
                    }

                    // Failures are only logged. firstUpdate and queriedUuid stay set, so this
                    // holder does not query the same message again.
                    override fun onFailed(code: Int) {
                        Logger.log("更新收款消息失败")
                    }

                    override fun onException(throwable: Throwable) {
                        Logger.log("更新收款消息异常${throwable.message}")
                    }
                })
    }

    companion object {
        private fun onDoctorClick(attachment: CustomAttachPaySuccessTip, holder: PaySuccessTipHolder, v: View) {
            // Uses the one-argument H5Params and the view's context, unlike onLinkClick. A null
            // doctorUrl does nothing.
            attachment.doctorUrl?.let { NewH5Activity.start(holder.view.context, H5Params(it)) }
        }

        private fun onLinkClick(attachment: CustomAttachPaySuccessTip, holder: PaySuccessTipHolder, v: View) {
            attachment.url?.let { NewH5Activity.start(holder.context, H5Params(it, "")) }
        }
    }
}
