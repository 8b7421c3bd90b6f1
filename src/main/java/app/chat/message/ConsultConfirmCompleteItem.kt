/*
 * Renders a consultation-confirmation card from a CustomAttachConsultConfirmComplete attachment,
 * whose content area, and for kinds 1, 3 and 4 a details button, open doctorUrl only when the
 * current user's uid is in confirmUids. For kind 2 the holder runs a query of up to 100 custom
 * messages anchored at this one, once per bound message. The query looks for the kind-1 message
 * with the same orderId, sets its kindStatus to 1, writes it back through MsgService and hands it
 * to MessageEventBus and MessageBus. firstUpdate and queriedUuid are the state that
 * bindContentView reads and sets to guard that query.
 */
package app.chat.message

import android.graphics.Color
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
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultConfirmComplete
import com.welreno.zj.android.utils.UserHelper
import app.common3.MessageEventBus
import app.im.MessageBus
import app.util3.Logger
import unnamed.setGoneIfNotNull

/**
 * 咨询双方确认消息
 */
class ConsultConfirmCompleteItem(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    /**
     * Flag lives on the holder instance; with queriedUuid the refresh query runs at most once per
     * bound message.
     */
    var firstUpdate = false//是否已经主动刷新过
    /**
     * Uuid of the message the refresh last ran for; binding a message with a different uuid allows
     * a new query even when firstUpdate is already true.
     */
    private var queriedUuid: String? = null
    private var tvTitle: TextView? = null
    private var btnAction: TextView? = null
    /**
     * Set only in inflateContentView; reading it before that throws.
     */
    lateinit var llContent: LinearLayout

    override fun getContentResId(): Int {
        return R.layout.nim_message_group_chat_assessment_common
    }

    override fun inflateContentView() {
        tvTitle = view.findViewById(com.obtenia.trtc.R.id.tv_title)
        btnAction = view.findViewById(com.welreno.zj.android.R.id.btn)
        llContent = view.findViewById(com.obtenia.media.R.id.ll_content)
    }

    override fun bindContentView() {
        hideHead()
        hideItemBg()
        setGoneIfNotNull(nameTextView)

        val customAttachment = message.attachment as CustomAttachConsultConfirmComplete
        tvTitle?.text = customAttachment.doctorTitle
        llContent.setOnClickListener {
            // confirmUids and the uid are read at click time, so a user outside the list gets no
            // reaction to the tap.
            if (customAttachment.confirmUids.contains(UserHelper.getInstance().userInfo2.uid))
                NewH5Activity.start(context, H5Params(customAttachment.doctorUrl))
        }

        // Kinds 1, 3 and 4 get the gray details button; every other kind takes the else branch.
        when (customAttachment.kind) {
            1, 3, 4 -> {
                btnAction?.apply {
                    // ARGB color: black with alpha 0x66.
                    setTextColor(Color.parseColor("#66000000"))
                    text = "查看详情"
                    setBackgroundResource(R.drawable.bg_btn_801c1f28_24dp_1)
                    setOnClickListener {
                        if (customAttachment.confirmUids.contains(UserHelper.getInstance().userInfo2.uid))
                            NewH5Activity.start(this@ConsultConfirmCompleteItem.context, H5Params(customAttachment.doctorUrl))
                    }
                }
            }
            else -> {
                // Any kind other than 1, 3 or 4 shows no time stamp for this message.
                getMsgAdapter().setShowTime(message, false)
                // Example: first bind of kind-2 message A runs the query and records A; binding A
                // again skips it; binding message B next runs it again because the uuid differs.
                if (customAttachment.kind == 2) {
                    if (!firstUpdate || queriedUuid != message.uuid) {
                        firstUpdate = true
                        queriedUuid = message.uuid
                        flushConsultConfirm117(message)
                    }
                }
            }
        }
    }

    /**
     * 刷新合询结果
     */
    @Synchronized
    fun flushConsultConfirm117(m: IMMessage) {
        // @Synchronized locks this holder only while the query is issued; the result arrives later
        // in the callback, which holds the source message but not the holder.
        val callback: RequestCallback<List<IMMessage>> = ConsultConfirmCompleteCallback(m)
        NIMClient.getService(MsgService::class.java)
                .queryMessageListByType(MsgTypeEnum.custom, m, 100)
                .setCallback(callback)
    }

    /**
     * Declared as a nested class, not inner, so it keeps no reference to the holder and needs only
     * the message whose orderId it matches.
     */
    private class ConsultConfirmCompleteCallback(private val sourceMessage: IMMessage) : RequestCallback<List<IMMessage>> {
        override fun onSuccess(imMessages: List<IMMessage>) {
            imMessages.forEach {
                if (it.attachment is CustomAttachConsultConfirmComplete) {
                    // The source cast is safe here only because this callback is created for
                    // kind-2 messages of the same attachment type.
                    val sourceAttachment = sourceMessage.attachment as CustomAttachConsultConfirmComplete
                    val dbAttachment = it.attachment as CustomAttachConsultConfirmComplete
                    // Only kind-1 cards are candidates; return@forEach skips to the next message.
                    if (dbAttachment.kind != 1)
                        return@forEach
                    if (sourceAttachment.orderId == dbAttachment.orderId) {
                        dbAttachment.kindStatus = 1
                        // Reassigning the attachment after setting kindStatus lets the update
                        // below carry the changed field.
                        it.attachment = dbAttachment
                        NIMClient.getService(MsgService::class.java).updateIMMessageStatus(it)
                        MessageEventBus.getInstance().post(it)
                        MessageBus.dispatch(it)
                        // A plain return inside the inline forEach leaves onSuccess, so at most
                        // one message is updated per query.
                        return
                    }
                }
            }
        }

        /**
         * Failure and exception only log; firstUpdate and queriedUuid stay set, so this holder
         * does not retry for the same message.
         */
        override fun onFailed(i: Int) {
            Logger.log("更新消息失败")
        }

        override fun onException(throwable: Throwable) {
            Logger.log("更新消息异常" + throwable.message)
        }

    }
}
