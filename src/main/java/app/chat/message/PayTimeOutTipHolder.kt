/*
 * Shows a pay-timeout tip message in the chat list as one line of text with its link word
 * coloured. The first time each message is bound, it also queries nearby custom messages and
 * updates the receipts and pay hints that belong to the same business. bindContentView casts the
 * attachment and picks one of two bind paths using OrderTypeChecker.isStandardOrder. Both paths
 * set the text, wire up clicks, and call queryRelatedMessages while firstUpdate is false.
 * PayReceiptUpdateCallback rewrites the matching attachments, stores them through MsgService and
 * posts them to both event buses.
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
import app.im.MessageBus
import app.common3.MessageEventBus
import app.util3.Logger
import chat.item.BaseMessageHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayHint
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayTimeOutTip
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachReceivedMoney
import order.OrderTypeChecker

class PayTimeOutTipHolder
constructor(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {

    private var actionView: TextView? = null // 带链接文字
    // Stays false until queryRelatedMessages runs. The bind methods query only while it is false,
    // so rebinding the same message does not query again; binding another message resets it.
    var firstUpdate=false
    // Uuid of the message last passed to queryRelatedMessages; bindContentView compares it with
    // the current message to decide whether to clear firstUpdate.
    private var queriedUuid: String? = null
    override fun getContentResId(): Int {
        return R.layout.im_ui_message_pay_type_tip
    }

    override fun inflateContentView() {
        actionView=view.findViewById(R.id.tvAction)
    }

    override fun bindContentView() {
        hideHead()
        hideItemBg()
        // Holders are reused for other messages, so a different uuid clears the flag and lets the
        // bind path query again for the new message.
        if (message.uuid != queriedUuid) {
            firstUpdate = false
        }
        val attachment: MsgAttachment? = message.attachment

        (attachment as CustomAttachPayTimeOutTip).let {
            if(OrderTypeChecker.isStandardOrder(it.uid,it.standardOrderType)){
                bindTitleWithLink(it)
            }else{
                bindDoctorTitle(it)
            }

        }
    }



    // Sets the flag and uuid before starting the asynchronous query, so rebinding during the query
    // does not start a second one. It asks MsgService for up to 100 custom messages anchored at m,
    // and the callback receives m's tip attachment.
    @Synchronized
    fun queryRelatedMessages(m:IMMessage){
        firstUpdate=true
        queriedUuid=m.uuid
        (m.attachment as CustomAttachPayTimeOutTip).let {
            NIMClient.getService(MsgService::class.java).queryMessageListByType(MsgTypeEnum.custom,m, 100)
                    .setCallback(PayReceiptUpdateCallback(it))
        }
    }

    class PayReceiptUpdateCallback(private  val  tip:CustomAttachPayTimeOutTip): RequestCallback<List<IMMessage>> {
        override fun onFailed(code: Int) {
            Logger.error("更新收款消息失败")
        }
        override fun onException(throwable: Throwable) {
            Logger.error("更新收款消息异常" + throwable.message)
        }
        /**
         * A receipt whose orPay is not 2 and whose orderId equals the tip's businessId gets orPay
         * 2. A pay hint whose orderType is not 1 and whose businessId matches gets orderType 2. A
         * null id on either side skips the message. For example, with tip businessId "A", a
         * receipt with orderId "A" and orPay 0 becomes 2, is saved and posted, while orderId "B"
         * is left alone.
         */
        override fun onSuccess(imMessages: List<IMMessage>) {
            for (message in imMessages) {
                if(message.attachment is CustomAttachReceivedMoney){
                    val money = message.attachment as CustomAttachReceivedMoney
                    if (money.orPay == 2) {

                    } else {
                        if (money.orderId==null||tip.businessId==null) {
                            continue
                        }
                        if (money.orderId != tip.businessId) {
                            continue
                        }
                        //更改状态
                        money.orPay=2
                        // The modified attachment is set back on the message before
                        // updateIMMessageStatus stores it. The message is then posted to
                        // MessageEventBus and dispatched to MessageBus.
                        message.attachment = money
                        //存入数据库
                        NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
                        //发布给聊天流
                        MessageEventBus.getInstance().post(message)
                        MessageBus.dispatch(message)
                    }
                }else if(message.attachment is CustomAttachPayHint){
                    val hint = message.attachment as CustomAttachPayHint
                    // Only orderType 1 is left untouched, so a matching hint already at 2 is
                    // written, saved and posted again.
                    if (hint.orderType == 1) {
                    }else{
                        if (hint.businessId==null||tip.businessId==null) {
                            continue
                        }
                        if (hint.businessId != tip.businessId) {
                            continue
                        }
                        //更改状态
                        hint.orderType=2
                        message.attachment = hint
                        //存入数据库
                        NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
                        //发布给聊天流
                        MessageEventBus.getInstance().post(message)
                        MessageBus.dispatch(message)
                    }
                }
            }



        }
    }


    // The doctor variant has no clickable span: a tap anywhere on the text opens doctorUrl, and a
    // null url does nothing.
    private fun bindDoctorTitle(attachment: CustomAttachPayTimeOutTip) {
        val linkContent: String = attachment.linkWord ?: ""
        // All spaces are removed, then the link word is padded. For example, "请 点击支付" with link
        // word "点击" becomes "请 点击 支付", and the span then covers indices 2 to 4. A null title or a
        // title without the link word gets no span.
        val content: String? = attachment.doctorTitle?.replace(" ", "")?.let { if (linkContent.isEmpty()) it else it.replace(linkContent, " ${linkContent} ") }
        val reTitle = SpannableString(content ?: "")
        // The search ignores case. A null link word searches for "", which gives index 0 and a
        // zero-length span.
        val linkIndex = content?.indexOf(attachment.linkWord ?: "", 0, true) ?: -1

        if (linkIndex >= 0) reTitle.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), linkIndex, linkIndex + (attachment.linkWord?.length
                ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionView?.setText(reTitle)
        actionView?.setOnClickListener {
            attachment.doctorUrl?.let { url ->
                NewH5Activity.start(context, H5Params(url))
            }
        }
        if (firstUpdate == false) {
                      queryRelatedMessages(message)
             }


    }

    // The standard variant puts both the colour and a LinkClickSpan over the link word, so only
    // that word reacts to taps.
    private fun bindTitleWithLink(attachment: CustomAttachPayTimeOutTip) {
        val linkContent: String = attachment.linkWord ?: ""
        val content: String? = attachment.title?.replace(" ", "")?.let { if (linkContent.isEmpty()) it else it.replace(linkContent, " ${linkContent} ") }
        val reTitle = SpannableString(content ?: "")
        val linkIndex = content?.indexOf(attachment.linkWord ?: "", 0, true) ?: -1

        if (linkIndex >= 0) reTitle.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), linkIndex, linkIndex + (attachment.linkWord?.length
                ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (linkIndex >= 0) reTitle.setSpan(LinkClickSpan(attachment,this), linkIndex, linkIndex + (attachment.linkWord?.length
                ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionView?.setText(reTitle)
        // Clears any listener left by bindDoctorTitle on a reused holder. LinkMovementMethod is
        // what lets the span receive the tap.
        actionView?.setOnClickListener(null)
        actionView?.movementMethod = LinkMovementMethod.getInstance()
        if(firstUpdate==false){
            queryRelatedMessages(message)
        }

    }

    // Opens tip.url with an empty second H5Params argument and ignores a null url. updateDrawState
    // skips super, so the link colour and underline are not applied and the ForegroundColorSpan
    // sets the colour.
    class LinkClickSpan(private val tip: CustomAttachPayTimeOutTip, private val holder: PayTimeOutTipHolder) : ClickableSpan() {

        override fun onClick(widget: View) {

            tip.url?.let {
                NewH5Activity.start(holder.context, H5Params(it,""))
            }

        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }


}
