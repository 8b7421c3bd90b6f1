/*
 * Draws a refund-failure tip row and marks the matching refund message in the chat once per bound
 * message. bindContentView picks bindTitleTip for standard orders, which sets separate clickable
 * spans on the link word and on the fixed phrase 咨询小壹. Other orders go to bindLinkText, which
 * colours the word and makes the whole view open doctorUrl. After either one, updateRefundMessage
 * runs unless this holder already queried for the same uuid; its async reply goes to
 * RefundStatusCallback, which changes the first refund message with the same businessId and
 * broadcasts it.
 */
package app.chat.message

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.chat.ChatSessionController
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
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayRefund
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayRefundFail
import order.OrderTypeChecker

/**
 * 退款失败提示消息
 */
class PayRefundFailTip(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    /**
     * The tip layout's text view, found in inflateContentView and always used through ?. so a
     * missing view is skipped.
     */
    private var actionView: TextView? = null
    /**
     * Set once the refund-status query has been sent, so binding this holder again to the same
     * message does not send it again.
     */
    var firstUpdate = false
    /**
     * uuid given to the last updateRefundMessage call; together with firstUpdate it decides
     * whether a bind needs a new query.
     */
    private var updatedUuid: String? = null
    //自定义消息是否单条更新过

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_pay_type_tip
    }

    override fun inflateContentView() {
        actionView = view.findViewById(R.id.tvAction)
    }

    override fun bindContentView() {
        hideHead()
        hideItemBg()
        val payRefundFailTipAttachment: CustomAttachPayRefundFail = message.attachment as CustomAttachPayRefundFail
        if (OrderTypeChecker.isStandardOrder(payRefundFailTipAttachment.uid, payRefundFailTipAttachment.standardOrderType)) {
            bindTitleTip(payRefundFailTipAttachment)
        } else {
            bindLinkText(payRefundFailTipAttachment)
        }
        //更新消息状态
        if (!firstUpdate || updatedUuid != message.uuid) updateRefundMessage(message)
    }

    @Synchronized
    private fun updateRefundMessage(m: IMMessage) {
        // Both fields are written before the async reply comes back, so binding the same message
        // again finds them set and sends no second query.
        firstUpdate = true
        updatedUuid = m.uuid
        // Up to 100 custom-type messages with m as the anchor; RefundStatusCallback gets them and
        // keeps m to read the failure's businessId.
        NIMClient.getService(MsgService::class.java).queryMessageListByType(MsgTypeEnum.custom, m, 100).setCallback(RefundStatusCallback(m))
    }

    private fun bindLinkText(payRefundFailTipAttachment: CustomAttachPayRefundFail) {
        val linkWord = payRefundFailTipAttachment.linkWord ?: ""
        // Every space is removed before the link word is padded, so the padding added here is the
        // only space around the word.
        var content = payRefundFailTipAttachment.doctorTitle?.replace(" ", "")?.let { if (linkWord.isEmpty()) it else it.replace(linkWord, " $linkWord ") }
        val str = SpannableString(content ?: "")
        // The search ignores case. With no content there is no span.
        val start = content?.indexOf(payRefundFailTipAttachment.linkWord ?: "", 0, true) ?: -1
        val end = start + (payRefundFailTipAttachment.linkWord?.length ?: 0)
        if (start >= 0) str.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionView?.text = str
        // A tap anywhere on the view opens doctorUrl; nothing happens when it is null.
        actionView?.setOnClickListener {
            openDoctorUrl(payRefundFailTipAttachment)
        }
    }

    private fun bindTitleTip(payRefundFailTipAttachment: CustomAttachPayRefundFail) {
        val linkWord = payRefundFailTipAttachment.linkWord ?: ""
        // Unlike bindLinkText, only the ends are trimmed, so inner spaces stay. The link word is
        // padded first and then the phrase 咨询小壹, e.g. "Paid 咨询小壹" with no link word becomes "Paid
        // 咨询小壹 " with two inner spaces.
        var content = payRefundFailTipAttachment.title?.trim()?.let { if (linkWord.isEmpty()) it else it.replace(linkWord, " $linkWord ") }?.replace("咨询小壹", " 咨询小壹 ")
        val str = SpannableString(content ?: "")
        //定位txt里面想要改变的字符
        val start = content?.indexOf(payRefundFailTipAttachment.linkWord ?: "", 0, true) ?: -1
        val end = start + (payRefundFailTipAttachment.linkWord?.length ?: 0)
        if (start >= 0) str.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The same range also gets a ClickableSpan that opens url; it only receives taps because
        // LinkMovementMethod is set at the end of this method.
        if (start >= 0) str.setSpan(LinkClickSpan(payRefundFailTipAttachment), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (content?.contains("咨询小壹") == true) {
            // The coloured, clickable range runs from the phrase to the end of the text, so
            // anything after it, including the padding space, is part of this link.
            val start2 = content.indexOf("咨询小壹", 0, true)
            val end2 = content.length
            str.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")),
                    start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            str.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A tap opens a chat session with the fixed id "17" through SessionHelper,
                    // with a ChatSessionController for the same id.
                    SessionHelper.loginAndOpenSession(context, "17", null, ChatSessionController("17", title = "小灵"))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        actionView?.text = str
        // Removes a listener left by bindLinkText when this holder was reused, so only the spans
        // react to taps; LinkMovementMethod sends touches on the text to them.
        actionView?.setOnClickListener(null)
        actionView?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Private nested class, not inner, so the pending query keeps no reference to the holder.
     */
    private class RefundStatusCallback(private val sourceMessage: IMMessage) : RequestCallback<List<IMMessage>> {
        override fun onSuccess(imMessages: List<IMMessage>) {
            for (message in imMessages) {
                if (message.attachment !is CustomAttachPayRefund) continue
                val fail = sourceMessage.attachment as CustomAttachPayRefundFail
                val att: CustomAttachPayRefund = message.attachment as CustomAttachPayRefund
                // Refund messages are matched only by equal businessId; nothing else about them is
                // checked.
                if (fail.businessId != att.businessId)
                    continue
                att.status = 2
                message.attachment = att
                NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
                MessageEventBus.getInstance().post(message)
                MessageBus.dispatch(message)
                // Stops after the first match, so one query changes at most one refund message.
                break
            }
        }

        override fun onFailed(code: Int) {
            Logger.log("更新收款消息失败")
        }

        override fun onException(throwable: Throwable) {
            Logger.log("更新收款消息异常${throwable.message}")
        }

    }

    private fun openDoctorUrl(custom: CustomAttachPayRefundFail) {
        custom.doctorUrl?.let {
            NewH5Activity.start(context, H5Params(it, ""))
        }
    }

    /**
     * Inner class so it can use the holder's context to start the H5 page; with no url the tap
     * does nothing, and the underline is turned off so only the colour marks the word.
     */
    private inner class LinkClickSpan(private val payRefundFailTipAttachment: CustomAttachPayRefundFail) : ClickableSpan() {
        override fun onClick(widget: View) {
            payRefundFailTipAttachment.url?.let {
                NewH5Activity.start(context, H5Params(it, ""))
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

    }
}
