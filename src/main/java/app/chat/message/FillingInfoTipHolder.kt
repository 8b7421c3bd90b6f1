/*
 * Renders a tip line for a filling-information confirm message. bindContentView picks the
 * user-facing or the doctor-facing title based on the order type check, builds a SpannableString
 * whose link word is colored and clickable, and opens the matching H5 URL. On the user path it
 * also runs one message-history query per bound message. That query finds the filling-information
 * message whose orderId equals the confirm's businessId, sets its status to 1, saves it, and posts
 * it on two buses so other views can refresh.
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
import order.OrderTypeChecker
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
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachFillingInformation
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachFillingInformationConfirm

/**
 *description: 填写信息提示
 */
class FillingInfoTipHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    /**
     * This is the only view in the layout, and both title builders write their text and click
     * handling into it.
     */
    private var tvAction: TextView? = null
    /**
     * This is set before the query starts. Together with flushedUuid, the lookup runs at most once
     * per message bound to this holder. Later binds for the same message skip it.
     */
    var firstUpdate = false
    /**
     * Holds the uuid of the message that was last queried, so that a recycled holder bound to a
     * different message runs the query again.
     */
    private var flushedUuid: String? = null


    /**
     * Opens the doctor URL when the link word is tapped. A null attachment or a null URL makes the
     * tap do nothing.
     */
    private inner class DoctorLinkSpan(private val attachment: CustomAttachFillingInformationConfirm?) : ClickableSpan() {

        override fun onClick(widget: View) {
            val doctorUrl = attachment?.doctorUrl
            if (doctorUrl != null) {
                NewH5Activity.start(context, H5Params(doctorUrl, ""))
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Works like DoctorLinkSpan but opens the attachment's url field instead of doctorUrl.
     */
    private inner class UserLinkSpan(private val attachment: CustomAttachFillingInformationConfirm?) : ClickableSpan() {

        override fun onClick(widget: View) {
            val url = attachment?.url
            if (url != null) {
                NewH5Activity.start(context, H5Params(url, ""))
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private fun initDoctorTitle(attachment: CustomAttachFillingInformationConfirm?) {
        val linkWord = attachment?.linkWord ?: ""
        // All spaces are removed first, then the link word is padded with spaces. For example,
        // "Pleasefillinfo" with link word "fill" becomes "Please fill info", where indexOf then
        // finds the word at 7, giving a span from 7 to 11.
        val title = attachment?.doctorTitle?.replace(" ", "")?.let { if (linkWord.isEmpty()) it else it.replace(linkWord, " $linkWord ") }
        val spannableString = SpannableString(title ?: "")
        // An empty linkWord matches at 0, which gives an empty span. A null title or a link word
        // that is not found also gives an empty span at 0.
        val foundIndex = title?.indexOf(linkWord, 0, ignoreCase = true) ?: -1
        // Clamping a missing match to 0, with an end equal to the start, turns a -1 index into an
        // empty range that setSpan accepts.
        val startIndex = foundIndex.coerceAtLeast(0)
        val endIndex = if (foundIndex < 0) startIndex else startIndex + linkWord.length
        spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff6ec8f9")),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(DoctorLinkSpan(attachment), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAction?.text = spannableString
        // This listener covers the whole TextView, so a tap outside the link word also opens the
        // doctor URL.
        tvAction?.setOnClickListener{
            attachment?.doctorUrl?.let {url ->
                NewH5Activity.start(context, H5Params(url, ""))
            }
        }
    }

    /**
     * Mirrors initDoctorTitle, but reads title and url instead of doctorTitle and doctorUrl.
     */
    private fun initUserTitle(attachment: CustomAttachFillingInformationConfirm?) {
        val linkWord = attachment?.linkWord ?: ""
        val title = attachment?.title?.replace(" ", "")?.let { if (linkWord.isEmpty()) it else it.replace(linkWord, " $linkWord ") }
        val spannableString = SpannableString(title ?: "")
        val foundIndex = title?.indexOf(linkWord, 0, ignoreCase = true) ?: -1
        val startIndex = foundIndex.coerceAtLeast(0)
        val endIndex = if (foundIndex < 0) startIndex else startIndex + linkWord.length
        spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff6ec8f9")),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(UserLinkSpan(attachment), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAction?.text = spannableString
        tvAction?.setOnClickListener{
            attachment?.url?.let {url ->
                NewH5Activity.start(context, H5Params(url, ""))
            }
        }
    }

    override fun bindContentView() {
        hideHead()
        hideItemBg()
        // The cast is to a nullable type, so a null attachment reaches the title builders as null;
        // an attachment of another type throws ClassCastException.
        val attachment = message.attachment as CustomAttachFillingInformationConfirm?
        if (OrderTypeChecker.isStandardOrder(attachment?.uid, attachment?.standardOrderType)) {
            initUserTitle(attachment)
            // The query runs on the first bind, or when the holder is rebound to a message with a
            // different uuid.
            if (!firstUpdate || flushedUuid != message.uuid) {
                flushedUuid = message.uuid
                flushFillingInformation(message)
            }
        } else {
            initDoctorTitle(attachment)
        }
    }

    @Synchronized
    fun flushFillingInformation(m: IMMessage) {
        // Set before the query is issued, so a rebind of the same message while the query is
        // pending does not start a second one.
        firstUpdate = true
        //查询自定义类型消息，查找与本条确认消息对应的资料填写消息
        NIMClient.getService(MsgService::class.java)
                .queryMessageListByType(MsgTypeEnum.custom, m, 100)
                .setCallback(object : RequestCallback<List<IMMessage>> {
                    override fun onSuccess(imMessages: List<IMMessage>) {
                        for (message in imMessages) {
                            // Only filling-information attachments are checked; all other custom
                            // message types in the result are skipped.
                            if (message.attachment is CustomAttachFillingInformation) {
                                val confirm = m.attachment as CustomAttachFillingInformationConfirm
                                val information = message.attachment as CustomAttachFillingInformation
                                // The confirm is paired with its information message by businessId
                                // equal to orderId, and only the first match is updated.
                                if (confirm.businessId == information.orderId) {
                                    information.status = 1
                                    //重新设置消息附件
                                    message.attachment = information
                                    //更新消息状态
                                    NIMClient.getService(MsgService::class.java)
                                            .updateIMMessageStatus(message)
                                    MessageEventBus.getInstance().post(message)
                                    // Posts the updated message on both buses so that listeners on
                                    // either bus can redraw the information card.
                                    MessageBus.dispatch(message)
                                    break
                                }
                            }
                        }
                    }

                    // Failures are only logged. Because firstUpdate stays true, this holder does not
                    // retry for the same message.
                    override fun onFailed(code: Int) {
                        Logger.log("更新收款消息失败")
                    }

                    // Exceptions are handled the same way as failures: they are logged, and no
                    // retry follows.
                    override fun onException(exception: Throwable) {
                        Logger.log("更新收款消息异常" + exception.message)
                    }
                })
    }

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_pay_type_tip
    }

    override fun inflateContentView() {
        tvAction = view.findViewById(R.id.tvAction)
    }

}
