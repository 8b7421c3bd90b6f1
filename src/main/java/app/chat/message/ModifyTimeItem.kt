/*
 * Renders a chat message carrying a CustomAttachModifyTime attachment, which holds old and new
 * booking titles. The message is drawn as one of two card layouts, and tapping it opens a web
 * page. bindContentView copies the attachment's fields into the holder. If an old booking time is
 * present it binds the newer card, split into a user-side or doctor-side version by
 * OrderTypeChecker; otherwise it binds the older left/right header card. Kind 2 cards show a
 * highlighted link line and query nearby custom messages, then mark a matching kind 1 message with
 * status 1 and broadcast it. onItemClick reads the fields cached during binding, so a bind must
 * come before any tap.
 */
package app.chat.message

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util3.Logger
import app.util3.ToastUtils2
import api.ApiClient
import app.im.MessageBus
import app.common3.MessageEventBus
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
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachModifyTime
import com.welreno.zj.android.utils.ActionCountUtils
import order.OrderTypeChecker
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The holder is reused across messages, so every branch of the binding methods sets visibility,
 * text and listeners explicitly. Otherwise state from the previously bound message would show
 * through.
 */
class ModifyTimeItem(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {

    private var leftView: View? = null
    private var rightView: View? = null
    private var newView: View? = null
    private var title: String? = null
    private var dsmId: Int = 0
    private var docUrl: String? = null
    private var userUrl: String? = null
    /**
     * Holds 1 when the attachment's old_booking_time is non-null and 0 when it is null. It picks
     * both the card layout and which URL form onItemClick opens.
     */
    private var hasOldBookingTime: Int = 0
    private var uid: String? = null
    private var standardOrderType: String? = null

    private var titleNewView: TextView? = null
    private var titleView: TextView? = null
    private var oldTimeView: TextView? = null
    private var newTimeView: TextView? = null
    private var modifyBottomView: TextView? = null
    private var actionView: TextView? = null
    /**
     * The title view depends on message direction. It must match bindHeader, which shows the left
     * block for received messages and the right block for sent ones.
     */
    override fun inflateContentView() {
        rightView = view.findViewById<View>(com.lorritor.R.id.right)
        leftView = view.findViewById<View>(com.lorritor.R.id.left)
        newView = view.findViewById<View>(R.id.new_view)
        titleNewView = view.findViewById<TextView>(R.id.title_new)
        oldTimeView = view.findViewById<TextView>(R.id.old_time_new)
        newTimeView = view.findViewById<TextView>(R.id.new_time_new)
        modifyBottomView = view.findViewById<TextView>(R.id.modify_bottom)
        actionView = view.findViewById<TextView>(R.id.tvAction)
        if (isReceivedMessage) {
            titleView = view.findViewById<TextView>(R.id.tv_title_left)
        } else {
            titleView = view.findViewById<TextView>(R.id.tv_title_right)
        }
    }

    override fun getContentResId(): Int {
        return R.layout.ui_message_modify_time_rec
    }

    /**
     * Does nothing but drop the bubble background when the attachment is not a
     * CustomAttachModifyTime. In that case the cached fields keep the values of the last matching
     * message.
     */
    override fun bindContentView() {
        val customAttachment = message.attachment

        if (customAttachment is CustomAttachModifyTime) {
            val attachment = customAttachment as CustomAttachModifyTime?
            uid = attachment!!.uid
            standardOrderType = attachment.standardOrderType
            docUrl = attachment.docUrl
            userUrl = attachment.userUrl
            // Cached because onItemClick builds its URLs from these fields, not from the
            // attachment.
            dsmId = attachment.dsmId.toInt()
            title = attachment.title
            hasOldBookingTime = if (attachment.old_booking_time == null) 0 else 1
            // The visibilities set here are defaults. bindUserStatus and bindDoctorStatus can
            // override them, for example kind 2 hides newView and shows actionView.
            if (hasOldBookingTime != 0) {
                leftView?.visibility = View.GONE
                rightView?.visibility = View.GONE
                actionView?.visibility = View.GONE
                newView?.visibility = View.VISIBLE
                if (OrderTypeChecker.isStandardOrder(attachment.uid, attachment.standardOrderType)) {
                    bindUserStatus(attachment)
                } else {
                    bindDoctorStatus(attachment)
                }
                hideHead()
            } else {
                // Legacy card: actionView is hidden because only the kind 2 link line uses it, and
                // bindHeader shows the side that matches the sender.
                newView?.visibility = View.GONE
                actionView?.visibility = View.GONE
                bindHeader()
            }
        }
        // 不需要气泡背景
        hideItemBg()
    }

    private fun bindUserStatus(attachment: CustomAttachModifyTime) {
        titleNewView?.text = attachment.user_title
        oldTimeView?.text = attachment.old_booking_title
        newTimeView?.text = attachment.new_booking_title
        // Kind 2 replaces the status button with a clickable link line. Any other kind shows the
        // button styled by status.
        if (attachment.kind == 2) {
            showUserLinkText(attachment)
        } else {
            newView?.visibility = View.VISIBLE
            actionView?.visibility = View.GONE
            titleNewView?.text = attachment.user_title

            // Only status 0 leaves the button tappable and wired to confirmModifyTime. Status 1
            // and any other value give a greyed, non-clickable button with an empty handler.
            when (attachment.status) {
                0 -> {
                    modifyBottomView?.text = "立即确认"
                    modifyBottomView?.setTextColor(Color.parseColor("#ffffff"))
                    modifyBottomView?.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_ffac78_24dp))
                    modifyBottomView?.isClickable = true
                    modifyBottomView?.setOnClickListener { confirmModifyTime(this@ModifyTimeItem, it) }
                }
                1 -> {
                    modifyBottomView?.text = "已确认"
                    modifyBottomView?.setTextColor(Color.parseColor("#66000000"))
                    modifyBottomView?.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp))
                    modifyBottomView?.isClickable = false
                    modifyBottomView?.setOnClickListener { ignoreClickC(it) }
                }
                else -> {
                    modifyBottomView?.text = "未确认"
                    modifyBottomView?.setTextColor(Color.parseColor("#66000000"))
                    modifyBottomView?.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp))
                    modifyBottomView?.isClickable = false
                    modifyBottomView?.setOnClickListener { ignoreClickD(it) }
                }
            }
            // Tapping anywhere on the card opens userUrl, separately from the confirm button.
            newView?.setOnClickListener {
                openUserUrlFromRow(attachment, this@ModifyTimeItem, it)
            }
            setItemWidth(newView)
        }
    }

    private fun bindDoctorStatus(attachment: CustomAttachModifyTime?) {
        // Team sessions show the attachment's general title, and one-to-one sessions show
        // doctor_title.
        if (message.sessionType == SessionTypeEnum.Team) {
            titleNewView?.text = attachment?.title
        } else {
            titleNewView?.text = attachment?.doctor_title
        }
        oldTimeView?.text = attachment?.old_booking_title
        newTimeView?.text = attachment?.new_booking_title
        if (attachment != null && attachment.kind == 2) {
            showClickableLinkText(attachment)
        } else {
            newView?.visibility = View.VISIBLE
            actionView?.visibility = View.GONE
            titleNewView?.text = attachment?.doctor_title

            // On the doctor side no status gives a working action. Status 0 only shows a label and
            // is made non-clickable.
            when (attachment?.status) {
                0 -> {
                    modifyBottomView?.text = "查看详情"
                    modifyBottomView?.setTextColor(Color.parseColor("#66000000"))
                    modifyBottomView?.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp))
                    modifyBottomView?.isClickable = false
                }
                1 -> {
                    modifyBottomView?.text = "已确认"
                    modifyBottomView?.setTextColor(Color.parseColor("#66000000"))
                    modifyBottomView?.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp))
                    modifyBottomView?.isClickable = false
                    modifyBottomView?.setOnClickListener { ignoreClickA(it) }
                }
                else -> {
                    modifyBottomView?.text = "未确认"
                    modifyBottomView?.setTextColor(Color.parseColor("#66000000"))
                    modifyBottomView?.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp))
                    modifyBottomView?.isClickable = false
                    modifyBottomView?.setOnClickListener { ignoreClickB(it) }
                }
            }
        }
        // Both views are sized on every path, because either one may be the visible part depending
        // on kind.
        setItemWidth(newView)
        setItemWidth(actionView)
    }

    /**
     * A standard order (per OrderTypeChecker on the cached uid and type) opens the user-side page;
     * anything else opens the doctor-side page.
     */
    public override fun onItemClick() {
        if (OrderTypeChecker.isStandardOrder(uid, standardOrderType)) {
            openModifyDetail()
        } else {
            openOrderDetail()

        }
    }

    private fun openModifyDetail() {
        if (hasOldBookingTime != 0) {
            // Newer cards open userUrl unchanged with an empty page title. Only legacy cards get
            // dsmId appended.
            NewH5Activity.start(context, userUrl?.let { H5Params(it, "") })
        } else {
            // If the URL has a '?', the id is joined with '&', e.g. "…/page?a=1" plus dsmId 7 gives
            // "…/page?a=1&dsmId=7"; otherwise it starts the query with '?'.
            var h5Url: String = if (userUrl != null && userUrl!!.contains("?")) {
                "$userUrl&dsmId=$dsmId"
            } else {
                "$userUrl?dsmId=$dsmId"
            }
            NewH5Activity.start(context, H5Params(h5Url, "预约时间修改"))
        }
    }

    private fun openOrderDetail() {
        // Same rule as openModifyDetail but with docUrl. The newer card opens it as is; the legacy
        // card appends dsmId with '&' or '?' depending on whether docUrl already has a query.
        if (hasOldBookingTime != 0) {
            NewH5Activity.start(context, H5Params(docUrl))
        } else {
            var h5Url: String = if (docUrl != null && docUrl!!.contains("?")) {
                "$docUrl&dsmId=$dsmId"
            } else {
                "$docUrl?dsmId=$dsmId"
            }
            NewH5Activity.start(context, H5Params(h5Url))
        }
        // The tracking event fires after either branch opens the page.
        ActionCountUtils.trackEvent("private_chat_page|orderCard_icon_click", "查看详请", "1")
    }

    private fun bindHeader() {
        if (isReceivedMessage) {
            leftView?.visibility = View.VISIBLE
            rightView?.visibility = View.GONE
        } else {
            leftView?.visibility = View.GONE
            rightView?.visibility = View.VISIBLE
        }
        titleView?.text = title
    }

    /**
     * With queriedUuid, each holder runs queryCallbackMessages at most once per message it is
     * bound to.
     */
    var firstUpdate = false
    /**
     * Compared with message.uuid in the show*LinkText methods. Binding the same message again
     * skips the query, while binding a message with another uuid runs it and stores the new uuid.
     */
    private var queriedUuid: String? = null
    /**
     * Synchronized on the holder instance. Callers reach this only after bindContentView's type
     * check, so the cast holds for them.
     */
    @Synchronized
    fun queryCallbackMessages(m: IMMessage) {
        val customAttachment = m.attachment as CustomAttachModifyTime
        // Only kind 2 messages trigger the lookup.
        if (customAttachment.kind != 2) return
        // Asks the message service for up to 100 custom-type messages, using m as the anchor.
        NIMClient.getService(MsgService::class.java).queryMessageListByType(MsgTypeEnum.custom, m, 100)
                .setCallback(object : RequestCallback<List<IMMessage>> {
                    override fun onSuccess(imMessages: List<IMMessage>) {
                        for (imMessage in imMessages) {
                            // Custom messages with other attachment types are skipped without
                            // ending the loop. The first CustomAttachModifyTime found is the only
                            // one examined.
                            if (imMessage.attachment !is CustomAttachModifyTime) continue
                            val attachment = imMessage.attachment as CustomAttachModifyTime
                            // A match needs kind 1 and the same dsmId as the kind 2 message that
                            // started the query. The update is persisted with
                            // updateIMMessageStatus, then posted on both buses so any list showing
                            // that message can redraw it.
                            if (attachment.kind == 1 && customAttachment.dsmId == attachment.dsmId) {
                                attachment.status = 1 //设置收款成功，用于刷消息，更新ui
                                imMessage.attachment = attachment
                                NIMClient.getService(MsgService::class.java).updateIMMessageStatus(imMessage)
                                MessageEventBus.getInstance().post(imMessage)
                                MessageBus.dispatch(imMessage)
                            }
                            // 只检查最近的一条改期消息
                            break
                        }
                    }

                    // Failures and exceptions are only logged; no status is changed.
                    override fun onFailed(code: Int) {
                        Logger.log("更新收款消息失败")
                    }

                    override fun onException(exception: Throwable) {
                        Logger.log("更新收款消息异常" + exception.message)
                    }
                })
    }

    private fun showClickableLinkText(attachment: CustomAttachModifyTime?) {
        var startIndex: Int

        actionView?.visibility = View.VISIBLE
        newView?.visibility = View.GONE

        // linkWord falls back to an empty string so the replace below is skipped when the
        // attachment has no link word.
        val linkWord = if (attachment != null && attachment.linkword != null) attachment.linkword else ""


        // Spaces are stripped, then the link word is padded with single spaces. For example,
        // doctor_title "a b link c" with linkword "link" becomes "ablinkc" and then "ab link c".
        val docActionText = attachment?.doctor_title?.replace(" ", "")?.let { if (linkWord.isEmpty()) it else it.replace(linkWord, " $linkWord ") }
        val spannableString = SpannableString(docActionText ?: "")
        //找不到关键字时从头开始着色
        startIndex = if (docActionText != null) docActionText.indexOf(attachment?.linkword ?: "", 0, true) else 0
        if (startIndex < 0) {
            startIndex = 0
        }
        // Continuing the example, endIndex is 3 + 4 = 7, which is at most the length 9, so
        // characters 3 to 6 are coloured. An empty link word gives an empty span at 0.
        val endIndex = startIndex + if (attachment?.linkword != null) attachment.linkword.length else 0
        // The length check keeps the span inside the text when the word was not found and
        // colouring starts at 0.
        if (endIndex <= spannableString.length) spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionView?.text = spannableString
        // The query runs on the first bind of this holder and again whenever the bound uuid
        // changes.
        if (!firstUpdate || queriedUuid != message.uuid) {
            firstUpdate = true
            queriedUuid = message.uuid
            queryCallbackMessages(message)
        }
    }

    /**
     * Same text building and span rule as showClickableLinkText, but it uses user_title. It also
     * makes the link line open userUrl when tapped and sizes actionView itself.
     */
    private fun showUserLinkText(attachment: CustomAttachModifyTime) {
        var startIndex: Int

        actionView?.visibility = View.VISIBLE
        newView?.visibility = View.GONE

        val linkWord = attachment.linkword ?: ""

        val userActionText = attachment.user_title?.replace(" ", "")?.let { if (linkWord.isEmpty()) it else it.replace(linkWord, " $linkWord ") }
        val spannableString = SpannableString(userActionText ?: "")
        // With user_title "x y go" and linkword "go", the text becomes "xy go", the word starts at
        // 3, and the span covers 3 to 5.
        startIndex = if (userActionText != null) userActionText.indexOf(attachment.linkword ?: "", 0, true) else 0
        if (startIndex < 0) {
            startIndex = 0
        }
        val endIndex = startIndex + (attachment.linkword?.length ?: 0)
        if (endIndex <= spannableString.length) spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ff6ec8f9")), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionView?.text = spannableString
        actionView?.setOnClickListener {
            openUserUrl(attachment, this@ModifyTimeItem, it)
        }
        setItemWidth(actionView)
        if (!firstUpdate || queriedUuid != message.uuid) {
            firstUpdate = true
            queriedUuid = message.uuid
            queryCallbackMessages(message)
        }
    }

    companion object {

        @JvmStatic
        private fun openUserUrlFromRow(attachment: CustomAttachModifyTime?, item: ModifyTimeItem, view: View) {
            if (attachment?.userUrl != null) {
                NewH5Activity.start(item.context, H5Params(attachment.userUrl, ""))
            }
        }

        @JvmStatic
        private fun openUserUrl(attachment: CustomAttachModifyTime?, item: ModifyTimeItem, view: View) {
            if (attachment?.userUrl != null) {
                NewH5Activity.start(item.context, H5Params(attachment.userUrl, ""))
            }
        }

        @JvmStatic
        private fun confirmModifyTime(item: ModifyTimeItem, view: View) {
            ToastUtils2.showToastIfNotEmpty(item.context, "发送中...")
            ApiClient.confirmScheduleByDsm(item.dsmId.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Success requires both code "200" and data equal to true. Any other reply
                        // shows the server's msg as a long toast, and a thrown error shows its
                        // message globally.
                        if ("200" != it.code || it.data != true)
                            ToastUtils2.showLongToast(item.context, it.msg)
                    }, { throwable ->
                        ToastUtils2.showToastGlobal(throwable.message)
                    })
        }

        /**
         * Empty handlers like this and the three below are set on greyed buttons. A new listener
         * replaces whatever a recycled view held before, so a tap does nothing.
         */
        @JvmStatic
        private fun ignoreClickA(view: View) {

        }

        @JvmStatic
        private fun ignoreClickB(view: View) {

        }

        @JvmStatic
        private fun ignoreClickC(view: View) {

        }

        @JvmStatic
        private fun ignoreClickD(view: View) {

        }
    }
}
