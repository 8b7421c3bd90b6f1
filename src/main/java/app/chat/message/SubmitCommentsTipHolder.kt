/*
 * Renders a prompt to submit comments as chat text with a tinted link word, and opens the
 * attachment's URL from the whole text view. After a bind to a message not yet queried, it loads
 * up to 100 custom messages relative to the tip. It marks every consult confirmation or
 * confirmation-complete message whose serviceId equals the tip's businessId, updates each one's
 * stored status and posts it to MessageEventBus. firstUpdate and queriedUuid are set before the
 * asynchronous query, so a rebind to the same message does not repeat it.
 */
package app.chat.message

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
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
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultConfirm
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultConfirmComplete
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachSubmitCommentsTip

class SubmitCommentsTipHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?)
: BaseMessageHolder(adapter) {
    var actionView: TextView? = null

    /**
     * Set once a query has started; queriedUuid records which message it was for.
     */
    var firstUpdate = false
    /**
     * uuid of the message whose query started last; bindContentView compares it with message.uuid.
     */
    private var queriedUuid: String? = null

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_pay_type_tip
    }

    override fun inflateContentView() {
        actionView = view.findViewById(R.id.tvAction)
    }

    override fun bindContentView() {
        hideHead()
        hideItemBg()

        val attachment = message.attachment as CustomAttachSubmitCommentsTip

        val linkword = attachment.getLinkWord() ?: ""
        // Spaces are stripped and the link word padded with a space on each side, e.g. "Write
        // review" with link word "review" becomes "Writereview" and then "Write review ".
        val targetTitle = attachment.getTitle()?.replace(" ", "")?.replace(linkword, " $linkword ")
        val spanTitle = SpannableString(targetTitle)
        // A link word absent from the title gives -1 and skips both spans below.
        val linkStart = targetTitle?.indexOf(linkword, ignoreCase = true) ?: 0
        val linkEnd = linkStart + linkword.length
        // Two spans share one range. The colour comes from the ForegroundColorSpan, because the
        // ClickableSpan's updateDrawState only turns off the underline.
        if (linkStart >= 0) {
                spanTitle.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTitle.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val link = attachment.getUrl()
                if (link != null) {
                    NewH5Activity.start(context, H5Params(link, ""))
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        actionView?.text = spanTitle

        // Tapping anywhere on the text opens the same URL as the link span.
        actionView?.setOnClickListener {
            val url = attachment.getUrl()
            if (url != null) {
                NewH5Activity.start(context, H5Params(url, ""))
            }
        }

        // Queries on the first bind and whenever the holder is rebound to a different message.
        if (!firstUpdate || queriedUuid != message.uuid)
            queryCommentsConfirm(message)
    }

    // Marks every consult confirmation of the same service as handled
    fun queryCommentsConfirm(m: IMMessage) {
        firstUpdate = true
        queriedUuid = m.uuid

        // Read once before the request, so the callback compares each result with this tip's
        // businessId.
        val attachment = m.attachment as CustomAttachSubmitCommentsTip
        NIMClient.getService(MsgService::class.java).queryMessageListByType(MsgTypeEnum.custom, m, 100)
                .setCallback(object : RequestCallback<List<IMMessage>> {
                    override fun onSuccess(imMessages: List<IMMessage>) {
                        for (message in imMessages) {
                            // Both confirmation types are handled alike, with no kind filter and
                            // no break, so every match among the results is updated; only
                            // MessageEventBus is notified.
                            if (message.attachment is CustomAttachConsultConfirm) {
                                val attachment1 = message.attachment as CustomAttachConsultConfirm
                                if (attachment.getBusinessId() == attachment1.serviceId) {
                                    attachment1.kindStatus = 1
                                    attachment1.kind1Status = 1
                                    message.attachment = attachment1
                                    NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
                                    MessageEventBus.getInstance().post(message)
                                }
                            } else if (message.attachment is CustomAttachConsultConfirmComplete) {
                                val attachment1 = message.attachment as CustomAttachConsultConfirmComplete
                                if (attachment.getBusinessId() == attachment1.serviceId) {
                                    attachment1.kindStatus = 1
                                    attachment1.kind1Status = 1
                                    message.attachment = attachment1
                                    NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
                                    MessageEventBus.getInstance().post(message)
                                }
                            }
                        }
                    }

                    // Failures and exceptions are ignored; the fields are already set, so this
                    // holder does not query the same message again.
                    override fun onFailed(code: Int) {

                    }

                    override fun onException(throwable: Throwable) {

                    }
                })
    }
}
