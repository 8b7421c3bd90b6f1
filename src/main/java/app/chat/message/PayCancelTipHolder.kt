/*
 * Renders an order-cancellation tip as one line of text with a highlighted link word, and on first
 * bind updates related payment messages. bindContentView picks bindLinkSpan (title, with a
 * ClickableSpan that opens url) for standard orders and bindLinkText (doctorTitle, with a
 * whole-view click that opens doctorUrl) otherwise. Both then call queryPayMessages unless
 * firstUpdate is already set. That fetches up to 100 custom messages anchored at this one.
 * PayCancelQueryCallback sets a status field to 2 on each received-money or pay-hint message with
 * the same business id, saves it through MsgService and republishes it on both message buses.
 */
package app.chat.message

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import order.OrderTypeChecker
import app.util3.Logger
import app.im.MessageBus
import app.common3.MessageEventBus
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
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayCancelTip
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayHint
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachReceivedMoney

// 取消订单
class PayCancelTipHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    /**
     * Filled by inflateContentView. Every later use goes through ?., so a layout without tvAction
     * just shows nothing.
     */
    var actionView: TextView? = null
    /**
     * This flag lives on the holder, not on the message. Once it is true, later binds of the same
     * message through this holder skip the query.
     */
    var firstUpdate = false
    /**
     * Uuid of the message last passed to queryPayMessages. It is paired with firstUpdate so the
     * once-per-message rule survives the holder being reused.
     */
    private var queriedUuid: String? = null
    override fun bindContentView() {
        hideHead()
        hideItemBg()
        // A recycled holder bound to a different message clears the flag, so that message gets its
        // own query. Rebinding the same uuid keeps it, so scrolling back to an already-queried tip
        // sends no second request.
        if (message.uuid != queriedUuid) firstUpdate = false
        val attachment = message.attachment
        // Precondition: the message carries a CustomAttachPayCancelTip, because any other
        // attachment makes this cast throw.
        val payCancelTip = attachment as CustomAttachPayCancelTip

        if (OrderTypeChecker.isStandardOrder(payCancelTip.uid, payCancelTip.standardOrderType)) {
            bindLinkSpan(payCancelTip)
        } else {
            bindLinkText(payCancelTip)
        }


    }

    /**
     * Locks on the holder while the flag and uuid are set. Both are set before the request is
     * issued, so a rebind while the query is pending does not send another.
     */
    @Synchronized
    fun queryPayMessages(message: IMMessage) {
        firstUpdate = true
        queriedUuid = message.uuid
        val attachment = message.attachment as CustomAttachPayCancelTip
        // Asks MsgService for custom-type messages anchored at this message, at most 100. Results
        // go only to the callback, which gets the tip but not the holder.
        NIMClient.getService<MsgService>(MsgService::class.java).queryMessageListByType(
            MsgTypeEnum.custom,
            message,
            100
        )
            .setCallback(PayCancelQueryCallback(attachment))
    }

    // 医生专用
    fun bindLinkText(payCancelTip: CustomAttachPayCancelTip) {
        val linkWord = payCancelTip.linkWord ?: ""
        // Spaces are stripped, then the link word is padded with one space on each side. For
        // example, title "Order cancelled View details" with linkWord "View" gives "Ordercancelled
        // View details". A null title leaves realCenterWord null and the text empty.
        var realCenterWord = payCancelTip.doctorTitle?.replace(" ", "")?.let { if (linkWord.isEmpty()) it else it.replace(linkWord, " $linkWord ") }
        val spannable = SpannableString(realCenterWord ?: "")
        // Finds the first case-insensitive match; in the example start is 15 and end 19. With a
        // null or empty linkWord, start and end are both 0, so the span covers no characters.
        // Start is -1 only when the title is null or the word is absent.
        val start = realCenterWord?.indexOf(payCancelTip.linkWord ?: "", 0, true) ?: -1
        val end = start + (payCancelTip.linkWord?.length ?: 0)
        if (start >= 0) spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionView?.text = spannable
        actionView?.setOnClickListener { viewTip ->
            payCancelTip.doctorUrl?.let { it ->
                NewH5Activity.start(
                    context, H5Params(it)
                )
            }
        }
        if (!firstUpdate) {
            queryPayMessages(message)
        }
    }

    // 用户专用
    fun bindLinkSpan(payCancelTip: CustomAttachPayCancelTip) {
        val linkWord = payCancelTip.linkWord ?: ""
        var realCenterWord = payCancelTip.title?.replace(" ", "")?.let { if (linkWord.isEmpty()) it else it.replace(linkWord, " $linkWord ") }
        val spannable = SpannableString(realCenterWord ?: "")
        val start = realCenterWord?.indexOf(payCancelTip.linkWord ?: "", 0, true) ?: -1
        val end = start + (payCancelTip.linkWord?.length ?: 0)
        if (start >= 0) spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The color span and the click span share one range, so only the highlighted word reacts
        // to taps.
        val linkSpan = PayCancelLinkSpan(payCancelTip, this)
        if (start >= 0) spannable.setSpan(linkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionView?.text = spannable
        // Clears a whole-view listener left by bindLinkText if this holder last showed the other
        // variant, so taps outside the word do nothing.
        actionView?.setOnClickListener(null)
        // Without LinkMovementMethod the TextView never passes touches to the ClickableSpan, so
        // onClick would not run.
        actionView?.movementMethod = LinkMovementMethod.getInstance()
        if (!firstUpdate) {
            queryPayMessages(message)
        }
    }


    override fun inflateContentView() {
        actionView = view.findViewById<TextView>(R.id.tvAction)
    }

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_pay_type_tip

    }

    /**
     * Keeps the holder so the context is read at click time. A tip with no url makes the tap do
     * nothing.
     */
    class PayCancelLinkSpan(private var payCancelTip: CustomAttachPayCancelTip, private var holder: PayCancelTipHolder) : ClickableSpan() {
        override fun onClick(view: View) {
            payCancelTip.url?.let { it ->
                NewH5Activity.start(
                    holder.context, H5Params(it, "")
                )
            }

        }

        /**
         * Not calling super skips ClickableSpan's default link color and underline, so the
         * ForegroundColorSpan color stays visible and no underline is drawn.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

    }

    /**
     * Works on the tip alone and never touches firstUpdate, so a failed query is not retried by
     * this holder for that message.
     */
    class PayCancelQueryCallback(private val tip: CustomAttachPayCancelTip) : RequestCallback<List<IMMessage>> {
        override fun onSuccess(imMessages: List<IMMessage>) {
            for (message in imMessages) {
                if (message.attachment is CustomAttachReceivedMoney) {
                    val receivedMoney = message.attachment as CustomAttachReceivedMoney
                    // Matches only when both ids are present and equal; a missing id on either
                    // side leaves the message untouched.
                    if (receivedMoney.orderId != null && //业务相同
                        tip.businessId != null && receivedMoney.orderId == tip.businessId
                    ) {
                        receivedMoney.orPay = 2
                        message.attachment = receivedMoney
                        // Writes the changed attachment back through MsgService, then posts the
                        // message on MessageEventBus and MessageBus so listeners get the updated
                        // copy.
                        NIMClient.getService<MsgService>(MsgService::class.java).updateIMMessageStatus(message)
                        MessageEventBus.getInstance().post(message)
                        MessageBus.dispatch(message)
                    }
                } else if (message.attachment is CustomAttachPayHint) {
                    val attachPayHint = message.attachment as CustomAttachPayHint
                    // Pay hints already at orderType 2 are skipped, so repeated queries do not
                    // rewrite and repost them.
                    if (attachPayHint.orderType == null || attachPayHint.orderType != 2) {
                        if (attachPayHint.businessId != null && tip.businessId != null && attachPayHint.businessId == tip.businessId) {
                            //业务id相等
                            attachPayHint.orderType = 2
                            message.attachment = attachPayHint
                            NIMClient.getService<MsgService>(MsgService::class.java).updateIMMessageStatus(message)
                            MessageEventBus.getInstance().post(message)
                            MessageBus.dispatch(message)
                        }
                    }
                }
            }
        }

        /**
         * Failures and exceptions are only logged; no message is changed.
         */
        override fun onFailed(code: Int) {
            Logger.log("更新收款消息失败")

        }

        override fun onException(throwable: Throwable) {
            Logger.log("更新收款消息异常" + throwable.message)
        }
    }
}
