/*
 * Shows an order auto-confirm tip in a chat list row and, when the row is bound, marks the
 * matching pending consult-confirm message as confirmed. bindContentView picks either the title or
 * the doctor title. Both variants build highlighted text, set a click action, and then start
 * queryConfirmMessages once for each bound message. That query loads nearby custom messages
 * through the NIM MsgService. ConfirmUpdateCallback then rewrites the first matching
 * CustomAttachConsultConfirm, saves it and passes it to MessageBus.
 */
package app.chat.message

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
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
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachOrderAutoConfirmTip
import com.welreno.zj.android.utils.UserManager
import app.im.MessageBus
import app.util3.Logger
import order.OrderTypeChecker

/**
 * One holder can be reused for different messages, so firstUpdate and queriedUuid record which
 * message the confirm lookup last started for.
 */
class OrderAutoConfirmTipHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {

    /**
     * Set in inflateContentView and null before that; every use goes through ?. and does nothing
     * while it is null.
     */
    private var tipView: TextView? = null
    var firstUpdate:Boolean = false
    /**
     * Uuid of the message whose lookup was started; it is compared with message.uuid so the lookup
     * runs again after the holder is bound to another message.
     */
    private var queriedUuid: String? = null
    override fun bindContentView() {
        hideHead()
        hideItemBg()
        // The cast throws if this holder is bound to a message with any other attachment type.
        val attachment = message.attachment as CustomAttachOrderAutoConfirmTip
        // Orders that OrderTypeChecker reports as standard show the title text and url; all others
        // show the doctor title and doctorUrl.
        if (OrderTypeChecker.isStandardOrder(attachment.uid, attachment.standardOrderType)) {
            showTitleTip(attachment)
        } else {
            showDoctorTip(attachment)
        }
    }


    /**
     * The lookup is marked as started before the async query returns, so binding the same message
     * again never repeats it, even if the query failed. It loads up to 100 custom-type messages,
     * anchored at this message.
     */
    @Synchronized
    private fun queryConfirmMessages(message: IMMessage) {
        firstUpdate = true
        queriedUuid = message.uuid
        NIMClient.getService(MsgService::class.java)
            .queryMessageListByType(
                MsgTypeEnum.custom,
                message,
                100
            ).setCallback(ConfirmUpdateCallback(message))
    }


    /**
     * Nested, not inner, so the async callback holds only the target message and no reference to
     * the holder.
     */
    private class ConfirmUpdateCallback(private val target: IMMessage) :
        RequestCallback<List<IMMessage>> {

        /**
         * Only the first CustomAttachConsultConfirm with kind 1 and a serviceId equal to the tip's
         * businessId is changed; the loop breaks after it, so later matches stay as they are.
         */
        override fun onSuccess(imMessages: List<IMMessage>) {
            for (temp in imMessages) {
                if (temp.attachment is CustomAttachConsultConfirm) {
                    val thisAttach = target.attachment as CustomAttachOrderAutoConfirmTip
                    val targeAttach = temp.attachment as CustomAttachConsultConfirm
                    if (targeAttach.kind != 1) {
                        continue
                    }
                    //找到某一条未确认的咨询信息
                    if (thisAttach.businessId != targeAttach.serviceId) {
                        continue
                    }
                    //确认消息
                    targeAttach.kindStatus = 1
                    targeAttach.kind1Status = 1
                    //待确认消息已确认，将本消息存入数据库
                    temp.attachment = targeAttach
                    // Saves the changed attachment locally, then hands the updated message to
                    // MessageBus listeners.
                    NIMClient.getService(MsgService::class.java)
                        .updateIMMessageStatus(temp)
                    MessageBus.dispatch(temp)
                    break
                }
            }

        }

        /**
         * Failure and exception paths only log; firstUpdate stays true, so this message is not
         * queried again while the holder keeps it.
         */
        override fun onFailed(i: Int) {
            Logger.log("更新收款消息失败")

        }

        override fun onException(throwable: Throwable) {
            Logger.log("更新收款消息异常" + throwable.message)

        }
    }

    private fun showDoctorTip(attachment: CustomAttachOrderAutoConfirmTip) {
        val keywordColor = Color.parseColor("#ff6ec8f9")
        // A null linkWord becomes empty, which skips the padding; indexOf of an empty string then
        // returns 0, so the span is zero length.
        var linkWrord = attachment.linkWord ?: ""
        // Spaces are removed, then linkWord is padded; for example, "Tap here now" with linkWord
        // "here" becomes "Tapherenow" and then "Tap here now", and the highlight covers 4..8.
        val text =    attachment.doctorTitle?.replace(" ", "")
            ?.let { if (linkWrord.isEmpty()) it else it.replace(linkWrord, " $linkWrord ") }
        val ssb = SpannableString(text ?: "")
        // The search ignores case; a null title gives -1, so no span is set.
        val start = text?.indexOf(linkWrord, 0, true) ?: -1
        val end = start + linkWrord.length
        if (start >= 0) {
            ssb.setSpan(ForegroundColorSpan(keywordColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tipView?.text = ssb
        // Only users listed in confirmUids get a click action; otherwise the listener is cleared
        // so a reused view doesn't keep the previous message's handler.
        if (attachment.confirmUids.contains(UserManager.getInstance().userInfo2.uid)) {
            tipView?.setOnClickListener {
                openDoctorPage(attachment, this, it)
            }
        } else {
            tipView?.setOnClickListener(null)
        }
        // firstUpdate belongs to the holder instance; the lookup runs again only when the holder
        // is bound to a different message.
        if(!firstUpdate || queriedUuid != message.uuid) {
            queryConfirmMessages(message)
        }
    }

    /**
     * Builds the same highlighting as showDoctorTip but from title, and sets the click action for
     * every user.
     */
    private fun showTitleTip(attachment: CustomAttachOrderAutoConfirmTip) {
        val keywordColor = Color.parseColor("#ff6ec8f9")
        var linkWrord = attachment.linkWord ?: ""
        var text = attachment.title?.replace(" ", "")
            ?.let { if (linkWrord.isEmpty()) it else it.replace(linkWrord, " $linkWrord ") }
        val ssb = SpannableString(text ?: "")
        val start = text?.indexOf(linkWrord, 0, true) ?: -1
        val end = start + linkWrord.length
        if (start >= 0) {
            ssb.setSpan(ForegroundColorSpan(keywordColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tipView?.text = ssb
        tipView?.setOnClickListener {
            openTipUrl(attachment, this, it)
        }
        if(!firstUpdate || queriedUuid != message.uuid) {
            queryConfirmMessages(message)
        }
    }

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_pay_type_tip
    }

    /**
     * Must run before binding, because the show methods write into tipView.
     */
    override fun inflateContentView() {
        tipView = view.findViewById<TextView>(R.id.tvAction)
    }

    /**
     * Opens doctorUrl in NewH5Activity; when doctorUrl is null, a click does nothing.
     */
    private fun openDoctorPage(
        attachment: CustomAttachOrderAutoConfirmTip,
        holder: OrderAutoConfirmTipHolder,
        view:View) {

        attachment.doctorUrl?.let {
            NewH5Activity.start(holder.context, H5Params(it))
        }
    }

    /**
     * Opens url with an empty second H5Params argument; when url is null, a click does nothing.
     */
    private fun openTipUrl(
        attachment: CustomAttachOrderAutoConfirmTip,
        holder: OrderAutoConfirmTipHolder,
        view: View
    ) {
        attachment.url?.let {
            NewH5Activity.start(holder.context,H5Params(it,""))
        }
    }
}
