/*
 * Renders an order-confirmation tip in the chat list as one line of text with a tinted link word,
 * and opens an H5 page when the text is tapped. bindContentView picks one of two renderers from
 * the order type. Both build the same span and attach a click handler. Then, unless this holder
 * has already queried for the bound message's uuid, they ask the NIM message service for up to 100
 * custom messages relative to the tip and mark the matching consult confirmation as handled.
 * firstUpdate and queriedUuid are the only state shared between binding and the query, and the
 * query sets both before its callback runs.
 */
package app.chat.message

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import app.im.MessageBus
import app.common3.MessageEventBus
import order.OrderTypeChecker
import app.util3.Logger
import chat.item.BaseMessageHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultConfirm
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachOrderConfirmTip
import com.welreno.zj.android.utils.UserManager

class OrderConfirmTipHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    /**
     * The tip's text view, looked up in inflateContentView; the ?. calls below make rendering do
     * nothing while it is null.
     */
    var actionView: TextView? = null
    /**
     * With queriedUuid, each holder starts at most one confirmation query per message it is bound
     * to.
     */
    var firstUpdate = false
    /**
     * uuid of the message the last query was started for; when the holder is recycled onto another
     * message it differs from message.uuid, so that message gets its own query.
     */
    private var queriedUuid: String? = null
    /**
     * Same layout as SubmitCommentsTipHolder, which also reads its text view from tvAction.
     */
    override fun getContentResId() = R.layout.im_ui_message_pay_type_tip

    override fun inflateContentView() {
        actionView = view.findViewById(R.id.tvAction)
    }

    override fun bindContentView() {
        hideHead()
        hideItemBg()
        // The cast throws ClassCastException for any other attachment type, so only
        // CustomAttachOrderConfirmTip messages may be bound to this holder.
        val attachment = message.attachment as CustomAttachOrderConfirmTip
        // Standard orders show title and open url; other orders show doctorTitle and open
        // doctorUrl, with a confirmUids check in team sessions.
        if (OrderTypeChecker.isStandardOrder(attachment.uid, attachment.standardOrderType))
            showTitleTip(attachment)
        else showDoctorTip(attachment)
    }

    fun showDoctorTip(attachment: CustomAttachOrderConfirmTip) {
        val linkword = attachment.linkWord
                ?: ""
        // All spaces are stripped, then each occurrence of the link word is padded with one space
        // on each side, e.g. "Tap here now" with link word "here" becomes "Taphere now" and then
        // "Tap here now".
        val targetTitle = attachment.doctorTitle
                ?.replace(" ", "")
                ?.let { if (linkword.isEmpty()) it else it.replace(linkword, " $linkword ") }
        val spanTitle = SpannableString(targetTitle ?: "")
        // A null title or a missing link word gives a start of -1 and no span.
        val linkStart = targetTitle?.indexOf(linkword, ignoreCase = true) ?: -1
        // linkEnd is exclusive; in "Tap here now" with "here", linkStart is 4 and linkEnd is 8.
        val linkEnd = linkStart + linkword.length
        // The empty check is needed because indexOf("") returns 0, which would otherwise pass the
        // bound check.
        if (linkword.isNotEmpty() && linkStart >= 0)
            spanTitle.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), linkStart, linkEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionView?.text = spanTitle
        // The listener covers the whole text view, not just the link word, and replaces the one
        // set by a previous bind of this recycled holder.
        actionView?.setOnClickListener {
            if (message.sessionType == SessionTypeEnum.Team) {
                // In team sessions only users whose uid is in confirmUids open the page; a tap by
                // anyone else does nothing.
                if (attachment.confirmUids.contains(UserManager.getInstance().userInfo2.uid)) {
                    NewH5Activity.start(context, H5Params(attachment.doctorUrl))
                }
            } else {
                val link = attachment.doctorUrl
                if (link != null) {
                    NewH5Activity.start(context, H5Params(link))
                }
            }
        }

        // Queries on the first bind and whenever the holder is rebound to a different message;
        // rebinding the same message skips the query.
        if (!firstUpdate || queriedUuid != message.uuid)
            queryConfirmMessages(message)
    }

    fun showTitleTip(attachment: CustomAttachOrderConfirmTip) {
        val linkword = attachment.linkWord
                ?: ""
        val targetTitle = attachment.title
                ?.replace(" ", "")
                ?.let { if (linkword.isEmpty()) it else it.replace(linkword, " $linkword ") }
        val spanTitle = SpannableString(targetTitle ?: "")
        val linkStart = targetTitle?.indexOf(linkword, ignoreCase = true) ?: -1
        val linkEnd = linkStart + linkword.length
        if (linkword.isNotEmpty() && linkStart >= 0)
            spanTitle.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), linkStart, linkEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionView?.text = spanTitle

        actionView?.setOnClickListener {
            val url = attachment.url
            if (url != null) {
                NewH5Activity.start(context, H5Params(url, ""))
            }
        }

        if (!firstUpdate || queriedUuid != message.uuid)
            queryConfirmMessages(message)
    }

    // Marks the first matching consult confirmation of this order as handled
    @Synchronized
    fun queryConfirmMessages(m: IMMessage) {
        // The fields are set before the request, so a rebind while it is pending starts no second
        // query for that uuid, and a failed query is not retried for that message.
        firstUpdate = true
        queriedUuid = m.uuid
        // Fetches up to 100 custom-type messages with m as the anchor; only
        // CustomAttachConsultConfirm attachments are examined, so the tip itself never matches.
        NIMClient.getService(MsgService::class.java).queryMessageListByType(MsgTypeEnum.custom, m, 100)
                .setCallback(object : RequestCallback<List<IMMessage>> {
                    override fun onSuccess(imMessages: List<IMMessage>) {
                        for (message in imMessages) {
                            if (message.attachment !is CustomAttachConsultConfirm) continue
                            var tip = m.attachment as CustomAttachOrderConfirmTip
                            var attachment = message.attachment as CustomAttachConsultConfirm
                            // Only confirmations of kind 1 qualify; any other kind is skipped even
                            // when its serviceId equals the order's businessId.
                            if (attachment.kind != 1) continue
                            if (tip.businessId == attachment.serviceId) {
                                // The match gets both status fields set to 1 and its stored status
                                // updated, and it is posted to MessageEventBus and MessageBus so
                                // listeners can refresh; the break stops at the first match.
                                attachment.kindStatus = 1
                                attachment.kind1Status = 1
                                message.attachment = attachment
                                NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
                                MessageEventBus.getInstance().post(message)
                                MessageBus.dispatch(message)
                                break
                            }
                        }
                    }

                    override fun onException(throwable: Throwable) {
                        // Errors are only logged, and queriedUuid stays set, so this holder does
                        // not retry the same message.
                        Logger.log("更新收款消息异常${throwable.message}")
                    }

                    override fun onFailed(code: Int) {
                        Logger.log("更新收款消息失败")
                    }
                })
    }
}
