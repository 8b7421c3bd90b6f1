/*
 * Draws a tip row for a failed time-change message, then marks matching time-change messages in
 * the chat. bindContentView casts the attachment, clears the query flag when the holder is reused
 * for another uuid, and picks bindTitleTip or bindLinkText through OrderTypeChecker. Both build
 * padded, coloured link text and call queryMessagesForUpdate unless firstUpdate is already set.
 * The async reply goes to ModifyTimeStatusCallback, which sets status 2 on matching messages,
 * saves them and posts them on two buses so their rows can redraw.
 */
package app.chat.message

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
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
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachModifyTime
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachModifyTimeOldFailTip
import order.OrderTypeChecker

/**
 * 修改订单时间失败tip消息
 */
class ModifyTimeOldFailTip(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    /**
     * The tip layout's only text view, found in inflateContentView; every use goes through ?. so a
     * layout without tvAction just shows nothing.
     */
    private var actionView: TextView? = null
    /**
     * Set inside queryMessagesForUpdate, so each bound message is queried at most once.
     */
    var firstUpdate = false
    /**
     * uuid of the message this holder last bound; bindContentView compares it to tell a recycled
     * holder from a rebind of the same message.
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
        val modifyTimeOldFailTipAtta: CustomAttachModifyTimeOldFailTip = message.attachment as CustomAttachModifyTimeOldFailTip
        // A holder recycled for a different message must query again, so the flag is cleared only
        // when the uuid changes; rebinding the same message keeps it set.
        if (updatedUuid != message.uuid) {
            updatedUuid = message.uuid
            firstUpdate = false
        }
        // Standard orders show title and open url; all others show doctorTitle and open doctorUrl.
        if (OrderTypeChecker.isStandardOrder(modifyTimeOldFailTipAtta.uid, modifyTimeOldFailTipAtta.standardOrderType)) {
            bindTitleTip(modifyTimeOldFailTipAtta)
        } else {
            bindLinkText(modifyTimeOldFailTipAtta)
        }
    }

    @Synchronized
    private fun queryMessagesForUpdate(m: IMMessage) {
        // The flag is set before the async query is sent, so a bind that comes while the query is
        // pending does not send a second one.
        firstUpdate = true
        // Asks for up to 100 custom-type messages with m as the anchor; the reply arrives later in
        // ModifyTimeStatusCallback, which keeps m to read the tip's businessId.
        NIMClient.getService(MsgService::class.java).queryMessageListByType(MsgTypeEnum.custom, m, 100).setCallback(ModifyTimeStatusCallback(m))
    }

    /**
     * Private nested class, not inner, so it holds no reference to the holder or its view while
     * the query is pending.
     */
    private class ModifyTimeStatusCallback(private val sourceMessage: IMMessage) : RequestCallback<List<IMMessage>> {
        override fun onSuccess(imMessages: List<IMMessage>) {
            for (message in imMessages) {
                if (message.attachment !is CustomAttachModifyTime) continue
                val tip = sourceMessage.attachment as CustomAttachModifyTimeOldFailTip
                val att: CustomAttachModifyTime = message.attachment as CustomAttachModifyTime
                // A message matches only if kind is 1 and its dsmId as a string equals the tip's
                // businessId, e.g. businessId "42" matches dsmId 42; the loop has no break, so
                // every match in the batch is changed.
                if (att.kind == 1 && tip.businessId == att.dsmId.toString()) {
                    att.status = 2
                    message.attachment = att
                    // The new status is saved through the SDK first, then the same object is
                    // posted on both buses so listeners see the change.
                    NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
                    MessageEventBus.getInstance().post(message)
                    MessageBus.dispatch(message)
                }
            }
        }

        override fun onFailed(code: Int) {
            Logger.log("更新收款消息失败")
        }

        override fun onException(throwable: Throwable) {
            Logger.log("更新收款消息异常${throwable.message}")
        }

    }

    private fun openDoctorUrl(modifyTimeOldFailTipAtta: CustomAttachModifyTimeOldFailTip) {
        modifyTimeOldFailTipAtta.doctorUrl?.let {
            NewH5Activity.start(context, H5Params(it, ""))
        }
    }

    private fun openUrl(modifyTimeOldFailTipAtta: CustomAttachModifyTimeOldFailTip) {
        modifyTimeOldFailTipAtta.url?.let {
            NewH5Activity.start(context, H5Params(it, ""))
        }
    }

    private fun bindTitleTip(modifyTimeOldFailTipAtta: CustomAttachModifyTimeOldFailTip) {
        val linkWord = modifyTimeOldFailTipAtta.linkWord ?: ""
        // Spaces are stripped, then the link word gets one space on each side, e.g. title "Tap
        // here now" with linkWord "here" becomes "Tapherenow" and then "Tap here now".
        val content = modifyTimeOldFailTipAtta.title?.replace(" ", "")?.let { if (linkWord.isEmpty()) it else it.replace(linkWord, " $linkWord ") }
        val str = SpannableString(content ?: "")
        // A case-insensitive search in the padded text; in the example start is 4 and end is 8. A
        // null title gives -1, and no span is set.
        val start = content?.indexOf(modifyTimeOldFailTipAtta.linkWord ?: "", 0, true) ?: -1
        val end = start + (modifyTimeOldFailTipAtta.linkWord?.length ?: 0)
        if (start >= 0) str.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionView?.text = str
        // The whole view is the click target, not only the coloured word; if url is null a tap
        // does nothing.
        actionView?.setOnClickListener {
            openUrl(modifyTimeOldFailTipAtta)
        }
        if(!firstUpdate)queryMessagesForUpdate(message)
    }

    private fun bindLinkText(modifyTimeOldFailTipAtta: CustomAttachModifyTimeOldFailTip) {
        val linkWord = modifyTimeOldFailTipAtta.linkWord ?: ""
        // Same steps as bindTitleTip, but built from doctorTitle, and a tap goes to doctorUrl.
        val content = modifyTimeOldFailTipAtta.doctorTitle?.replace(" ", "")?.let { if (linkWord.isEmpty()) it else it.replace(linkWord, " $linkWord ") }
        val str = SpannableString(content ?: "")
        val start = content?.indexOf(modifyTimeOldFailTipAtta.linkWord ?: "", 0, true) ?: -1
        val end = start + (modifyTimeOldFailTipAtta.linkWord?.length ?: 0)
        if (start >= 0) str.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionView?.text = str
        actionView?.setOnClickListener {
            openDoctorUrl(modifyTimeOldFailTipAtta)
        }
        if(!firstUpdate)queryMessagesForUpdate(message)
    }

}
