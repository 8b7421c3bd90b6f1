/*
 * Shows a material-confirmation notice from a CustomAttachInfoSure attachment as a single tips
 * line, using the same layout as ConsultConfirmCompleteItem but hiding its content block. The tips
 * text is doctorTitle with spaces removed and the link word padded by spaces and colored, and a
 * tap opens doctorDetailUrl only for users listed in confirmUids. On bind, once per message uuid,
 * it queries up to 10 custom messages anchored at this one and marks the first
 * CustomAttachOrderReservedWaitSure found with flag 1, writes it back and posts it to
 * MessageEventBus and MessageBus.
 */
package app.chat.message

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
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
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachInfoSure
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachOrderReservedWaitSure
import com.welreno.zj.android.utils.UserHelper
import app.common3.MessageEventBus
import app.im.MessageBus
import app.util3.Logger
import unnamed.setGoneIfNotNull
import unnamed.setVisible

/**
 * 资料确认
 */

class InfoSureItem(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    private var llContent: LinearLayout? = null
    private var tvTips: TextView? = null
    /**
     * Set inside flushConsultConfirm117, so the query runs once per message bound to this holder.
     */
    private var firstUpdate = false//是否已经主动刷新过
    /**
     * Uuid recorded by flushConsultConfirm117; a differing uuid on bind triggers a fresh query.
     */
    private var queriedUuid: String? = null

    override fun getContentResId(): Int {
        return R.layout.nim_message_group_chat_assessment_common
    }

    override fun inflateContentView() {
        llContent = view.findViewById(com.obtenia.media.R.id.ll_content)
        tvTips = view.findViewById(com.obtenia.trtc.R.id.tv_tips)
    }

    override fun bindContentView() {

        val attachment = message.attachment
        val customAttachment = attachment as CustomAttachInfoSure
        hideItemBg()
        hideHead()
        // Hides the card block of the shared layout so only tvTips shows.
        llContent?.let { setGoneIfNotNull(it) }
        tvTips?.setVisible()
        // Unlike ConsultConfirmCompleteItem, the flags are set inside flushConsultConfirm117
        // rather than here.
        if (!firstUpdate || queriedUuid != message.uuid) {
            flushConsultConfirm117(message)
        }
        val linkWord = customAttachment.linkword ?: ""
        var doctorTitleStr: String? = customAttachment.doctorTitle
        // Example: doctorTitle "请 确认 资料" with linkword "资料" becomes "请确认资料", then "请确认 资料 " after
        // padding, so the indexOf below gives start 4 and end 6.
        doctorTitleStr = doctorTitleStr?.replace(" ", "")
        if (linkWord.isNotEmpty()) doctorTitleStr = doctorTitleStr?.replace(linkWord, " $linkWord ")
        val spannableString = SpannableString(doctorTitleStr ?: "")
        // Case-insensitive search; a link word absent from the title gives -1, which the check
        // below rejects, leaving the text uncolored.
        val start = doctorTitleStr?.indexOf(customAttachment.linkword ?: "", 0, true) ?: 0
        val end = (customAttachment.linkword?.length ?: 0) + start
        if (start >= 0 && end <= spannableString.length) spannableString.setSpan(ForegroundColorSpan(
                Color.parseColor("#ff6ec8f9")),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTips?.setText(spannableString)
        tvTips?.setOnClickListener {
            // confirmUids is checked at click time, so taps by users outside it do nothing.
            if (customAttachment.confirmUids.contains(UserHelper.getInstance().userInfo2.uid)) {
                NewH5Activity.start(context, H5Params(customAttachment.doctorDetailUrl))
            }
        }
    }

    /**
     * 刷新订单已预约消息
     */
    @Synchronized
    fun flushConsultConfirm117(m: IMMessage) {
        // Flags are set before the query starts, so a rebind of the same message while the query
        // is pending does not start a second one.
        firstUpdate = true
        queriedUuid = m.uuid
        // This callback holds no source message, so it matches by attachment type alone, with no
        // order check.
        val callback: RequestCallback<List<IMMessage>> = OrderReservedWaitSureCallback()
        NIMClient.getService(MsgService::class.java)
                .queryMessageListByType(MsgTypeEnum.custom, m, 10)
                .setCallback(callback)
    }

    private class OrderReservedWaitSureCallback : RequestCallback<List<IMMessage>> {
        override fun onSuccess(imMessages: List<IMMessage>) {
            imMessages.forEach {
                // The first CustomAttachOrderReservedWaitSure in the returned list gets flag 1,
                // and the return below leaves onSuccess, so at most one message is updated per
                // query.
                if (it.attachment is CustomAttachOrderReservedWaitSure) {
                    val dbAttachment = it.attachment as CustomAttachOrderReservedWaitSure
                    dbAttachment.flag = 1
                    it.attachment = dbAttachment
                    NIMClient.getService(MsgService::class.java).updateIMMessageStatus(it)
                    MessageEventBus.getInstance().post(it)
                    MessageBus.dispatch(it)
                    return
                }
            }
        }

        /**
         * Failures only log; the flags stay set, so the same message is not queried again by this
         * holder.
         */
        override fun onFailed(i: Int) {
            Logger.log("更新订单已预约消息失败")
        }

        override fun onException(throwable: Throwable) {
            Logger.log("更新订单已预约消息异常" + throwable.message)
        }

    }
}
