/*
 * Binds a chat message that carries a consult-confirmation attachment into one of four card
 * layouts. It picks the layout from the attachment's version (non-zero selects the new kind1/kind2
 * cards, zero the legacy cards) and from OrderTypeChecker.isStandardOrder. bindContentView copies
 * attachment fields into holder fields, which the companion's click handlers read later. Confirm
 * requests run on the IO scheduler, report back on the main thread, and then set "isSure" in the
 * message's local extension so a later bind shows the confirmed state. Kind-2 cards start
 * syncOrderStatus once per bound message, which marks the same order's kind-1 card as confirmed.
 */
package app.chat.message

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import request.OrderConfirmRequest
import chat.item.BaseMessageHolder
import com.google.gson.internal.LinkedTreeMap
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultConfirm
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultPerfectData
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultSubScript
import com.welreno.zj.android.utils.ActionCountUtils
import com.obtenia.trtc.R.id as TrtcResIds
import api.ApiClient
import app.common3.MessageEventBus
import app.config2.UrlConfig
import app.im.MessageBus
import app.util3.DateUtils
import app.util3.Logger
import app.util3.ToastUtils2
import order.OrderTypeChecker
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The adapter reuses one holder across messages, so every field describes the message bound most
 * recently, and async callbacks read whatever is bound when they fire.
 */
class ConsultConfirmItem : BaseMessageHolder {

    private var titleView: TextView? = null
    private var bookingTimeView: TextView? = null
    private var typeView: TextView? = null
    private var rootLayout: RelativeLayout? = null
    private var submitView: TextView? = null
    private var orderId: Long? = null
    private var iconView: ImageView? = null
    var url: String? = null
    /**
     * Holds item.status as an Int, defaulting to 0 when absent; the legacy default card treats any
     * non-zero value as confirmed.
     */
    var serviceStatus = 0
    /**
     * Takes the same item.status value as serviceStatus; the subscription card treats exactly 1 as
     * confirmed.
     */
    var orderStatus = 0
    /**
     * Guards syncOrderStatus so a kind-2 card queries at most once per bound message;
     * bindContentView clears it whenever a different uuid is bound.
     */
    var firstUpdate = false
    var serviceId: String? = null
    var userUrl: String? = null

    private var kind1View: View? = null
    private var titleNewView: TextView? = null
    private var serviceNameView: TextView? = null
    private var serviceTypeView: TextView? = null
    private var serviceTimeView: TextView? = null
    private var priceView: TextView? = null
    private var bottomButton: TextView? = null
    private var descView: TextView? = null
    private var groupType1: Group? = null

    /**
     * A non-zero value selects the new layouts in bindContentView and makes onItemClick open
     * userUrl instead of the order detail page.
     */
    var version = 0
    private var kind2View: View? = null

    /**
     * Set from the "needImproveUserInfo" key of the sureOrder2 response; it decides whether the
     * local "perfect data" reminder is created.
     */
    var needImproveUserInfo = false

    /**
     * Uuid of the message for which firstUpdate was last reset, so rebinding the same message
     * keeps firstUpdate.
     */
    private var syncedMessageId: String? = null

    constructor(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : super(adapter)

    companion object {
        /**
         * 处理确认按钮点击
         */
        private fun onConfirmClick(item: CustomAttachConsultConfirm, holder: ConsultConfirmItem, v: View) {
            // A kind1Status of 0 means not yet confirmed, so the standard-order operation is sent.
            // A success response changes nothing on screen, and the grey "已确认" state only appears
            // once a later bind sees a non-zero kind1Status.
            if (item.kind1Status == 0) {
                ToastUtils2.showToastIfNotEmpty(holder.context, "发送中...")
                ApiClient.standardOrderServiceOperation(holder.serviceId, holder.orderId.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        // Success handling (no-op)
                    }, { throwable ->
                        ToastUtils2.showToastGlobal(throwable.message)
                    })
            } else {
                // An already-confirmed card falls back to the normal item click, which opens
                // userUrl when version is non-zero.
                holder.onItemClick()
            }
        }

        /**
         * 处理医生端查看详情点击
         */
        private fun onDoctorLinkClick(item: CustomAttachConsultConfirm, holder: ConsultConfirmItem, v: View) {
            item.doctorUrl?.let {
                NewH5Activity.start(holder.context, H5Params(it))
            }
        }

        /**
         * 处理医生卡片点击
         */
        private fun onDoctorCardClick(item: CustomAttachConsultConfirm, holder: ConsultConfirmItem, v: View) {
            item.doctorUrl?.let {
                NewH5Activity.start(holder.context, H5Params(it))
            }
            // Both branches log the same event key; only the label and the code differ ("1" for
            // kind 1, "3" otherwise).
            if (item.kind == 1) {
                ActionCountUtils.trackEvent("private_chat_page|orderCard_icon_click", "立即确认", "1")
            } else {
                ActionCountUtils.trackEvent("private_chat_page|orderCard_icon_click", "查看详请", "3")
            }
        }

        /**
         * 处理订单详情点击
         */
        private fun onOrderDetailClick(holder: ConsultConfirmItem, v: View) {
            // Built by plain concatenation, so orderDetailUrl must already end with a query
            // separator. For orderId 42 this appends "hidebar=1&orderid=42".
            val url = UrlConfig.orderDetailUrl + "hidebar=1" + "&orderid=" + holder.orderId
            NewH5Activity.start(holder.context, H5Params(url))
            ActionCountUtils.trackEvent("private_chat_page|orderCard_icon_click", "查看详请", "1")
        }

        /**
         * 处理确认提交点击
         */
        private fun onConfirmSubmitClick(holder: ConsultConfirmItem, v: View) {
            ToastUtils2.showToastIfNotEmpty(holder.context, "发送中...")
            // The message is captured before the request because the holder may be rebound before
            // the response arrives; markRequestConfirmed uses it to flag the right message.
            val requestMessage = holder.message
            ApiClient.sureOrder2(OrderConfirmRequest(holder.orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (200 == response.code) {
                        markRequestConfirmed(holder, requestMessage)
                        try {
                            val data = response.data
                            // Expects Gson's LinkedTreeMap. A different type, a missing key or a
                            // null value throws on the cast and is caught, which leaves
                            // needImproveUserInfo at its previous value.
                            val map = data as LinkedTreeMap<*, *>
                            holder.needImproveUserInfo = map.get("needImproveUserInfo") as Boolean
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // 判断是否需要首次填写资料，如果不需要就不发此条消息
                        if (holder.serviceStatus == 0 && holder.needImproveUserInfo) {
                            val customPerfectData = CustomAttachConsultPerfectData("", "请完善咨询资料", "用户未填写咨询信息|提醒完善", 0, holder.orderId)
                            val message = MessageBuilder.createCustomMessage(holder.message.sessionId, SessionTypeEnum.P2P, customPerfectData)
                            // The reminder is stored locally rather than sent, then posted on
                            // MessageEventBus so listeners can show it.
                            NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
                            MessageEventBus.getInstance().post(message)
                        }
                    } else {
                        ToastUtils2.showToastGlobal(response.msg)
                    }
                }, { throwable ->
                    ToastUtils2.showToastGlobal(throwable.localizedMessage)
                })
        }

        /**
         * 处理请求订阅提交点击
         */
        private fun onRequestSubmit(holder: ConsultConfirmItem, v: View) {
            ToastUtils2.showToastIfNotEmpty(holder.context, "发送中...")
            val requestMessage = holder.message
            // The service id is sent when present; otherwise the order id is sent as a string.
            ApiClient.confirmSchedule(holder.serviceId ?: holder.orderId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ o ->
                    markRequestConfirmed(holder, requestMessage)
                }, { throwable ->
                    ToastUtils2.showToastGlobal(throwable.message)
                })
        }

        /**
         * Marks the card of the confirmed request. When the holder shows another message by now,
         * only that request's message is flagged.
         */
        private fun markRequestConfirmed(holder: ConsultConfirmItem, requestMessage: IMMessage) {
            // Same uuid means the holder still shows the requesting message, so the visible button
            // is updated as well. Otherwise only the stored message gets "isSure", which
            // bindSubscribeView reads on its next bind.
            if (holder.message.uuid == requestMessage.uuid) {
                holder.markConfirmed()
            } else {
                // The local extension may be null on a fresh message, so a new map is created
                // before the flag is added.
                val localExtension = requestMessage.getLocalExtension() ?: HashMap()
                localExtension.put("isSure", true)
                requestMessage.setLocalExtension(localExtension)
                NIMClient.getService(MsgService::class.java).updateIMMessage(requestMessage)
            }
        }
    }

    /**
     * The first six views are hard-cast, so the layout must contain those ids or binding throws.
     * The rest are stored as returned and used through safe calls.
     */
    override fun inflateContentView() {
        titleView = view.findViewById<View>(TrtcResIds.tv_title) as TextView
        bookingTimeView = view.findViewById<View>(R.id.tv_time_long) as TextView
        typeView = view.findViewById<View>(TrtcResIds.tv_type) as TextView
        rootLayout = view.findViewById<View>(R.id.lin_root) as RelativeLayout
        submitView = view.findViewById<View>(R.id.tv_submit) as TextView
        iconView = view.findViewById<View>(R.id.img_icon) as ImageView

        kind1View = view.findViewById<View>(R.id.kind1_view)
        titleNewView = view.findViewById<TextView>(R.id.tv_title_new)
        serviceNameView = view.findViewById<TextView>(R.id.service_name)
        serviceTypeView = view.findViewById<TextView>(R.id.service_type)
        serviceTimeView = view.findViewById<TextView>(R.id.service_time)
        priceView = view.findViewById<TextView>(R.id.service_price)
        bottomButton = view.findViewById<TextView>(R.id.subscribe_bottom)
        descView = view.findViewById<TextView>(R.id.service_dec)
        groupType1 = view.findViewById<Group>(R.id.group_type1)
        kind2View = view.findViewById<View>(R.id.view_kind2)
    }

    protected override fun getContentResId(): Int {
        return R.layout.nim_message_consult_confirm
    }

    override fun bindContentView() {
        // The adapter must only route messages whose attachment is CustomAttachConsultConfirm
        // here; any other type throws on this cast.
        val item = message.attachment as CustomAttachConsultConfirm
        // A holder rebound to another message must sync again, so firstUpdate is cleared when the
        // uuid changes.
        if (message.uuid != syncedMessageId) {
            firstUpdate = false
            syncedMessageId = message.uuid
        }
        url = item.url
        orderId = item.orderId?.toLong()
        serviceStatus = item.status?.toInt() ?: 0
        serviceId = item.serviceId
        orderStatus = item.status?.toInt() ?: 0
        version = item.version
        userUrl = item.userUrl
        // Versioned cards hide the avatar, the bubble background and all three containers first.
        // The binder chosen below re-shows only the container it needs, which clears leftovers
        // from the holder's previous message.
        if (item.version != 0) {
            hideHead()
            hideItemBg()
            rootLayout?.visibility = View.GONE
            kind2View?.visibility = View.GONE
            kind1View?.visibility = View.GONE

            // Standard orders get the user-side card and everything else gets the doctor-side
            // card; the same test picks the subscription card in the legacy branch.
            if (OrderTypeChecker.isStandardOrder(item.uid, item.standardOrderType)) {
                bindUserView(item)
            } else {
                bindDoctorView(item)
            }

            setItemWidth(kind1View)
            setItemWidth(kind2View)
        } else {
            if (OrderTypeChecker.isStandardOrder(item.uid, item.standardOrderType)) {
                bindSubscribeView(item)
            } else {
                bindDefaultView(item)
            }
        }
    }

    /**
     * Each segment field overrides its base field when non-null. For example, service_Type "video"
     * with totalSegmentNum "3 sessions" shows "3 sessions".
     */
    private fun bindUserView(item: CustomAttachConsultConfirm) {

        groupType1?.visibility = View.VISIBLE

        descView?.visibility = View.GONE

        titleNewView?.text = item.userTitle
        serviceNameView?.text = item.serviceTitle

        serviceTypeView?.text = item.service_Type
        item.totalSegmentNum?.let { serviceTypeView?.text = it }

        serviceTimeView?.text = item.serviceTime
        item.usedSegmentNum?.let { serviceTimeView?.text = it }

        priceView?.text = item.orderAmount
        item.availableSegmentNum?.let { priceView?.text = it }

        setItemWidth(kind1View)
        // Kind 1 first gets the orange "立即确认" button. A non-zero kind1Status then overrides it to
        // grey "已确认".
        if (item.kind == 1) {
            kind1View?.visibility = View.VISIBLE
            bindImmediateConfirm(item)

            if (item.kind1Status != 0) {
                bottomButton?.text = "已确认"
                bottomButton?.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp)
                bottomButton?.setTextColor(Color.parseColor("#66000000"))
                // The empty listener replaces the confirm listener bindImmediateConfirm just set,
                // so a confirmed card ignores taps on the button.
                bottomButton?.setOnClickListener { }
            }
        } else {
            // Every kind other than 1 hides the timestamp and shows the kind-2 view, but only kind
            // 2 starts the status sync.
            msgAdapter.setShowTime(message, false)
            kind2View?.visibility = View.VISIBLE
            // firstUpdate is reset when the holder is bound to another message, so the status query
            // runs at most once per bound message.
            if (item.kind == 2 && !firstUpdate) {
                firstUpdate = true
                syncOrderStatus(message)
            }
        }
    }

    private fun bindDefaultView(item: CustomAttachConsultConfirm) {
        titleView?.text = item.title
        bookingTimeView?.text = item.bookingTime
        typeView?.text = item.serviceType
        rootLayout?.setOnClickListener { onOrderDetailClick(this, it) }
        if (serviceStatus != 0) {
            submitView?.text = "已确认"
            submitView?.isEnabled = false
            submitView?.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_gray_linear_12)
            rootLayout?.background = ContextCompat.getDrawable(context, com.welreno.uikit.R.drawable.bg_radius_no_topleft_white_8)
            iconView?.visibility = View.VISIBLE
            titleView?.setTextColor(ContextCompat.getColor(context, R.color.color_00CC88))
            submitView?.setOnClickListener { }
        } else {
            submitView?.text = "确认"
            submitView?.isEnabled = true
            submitView?.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_green_linear_12)
            rootLayout?.background = ContextCompat.getDrawable(context, com.welreno.uikit.R.drawable.bg_radius_no_topright_white_8)
            iconView?.visibility = View.GONE
            titleView?.setTextColor(ContextCompat.getColor(context, com.obtenia.trtc.R.color.color_242424))
            submitView?.setOnClickListener { onConfirmSubmitClick(this, it) }
        }
    }

    private fun bindDoctorView(item: CustomAttachConsultConfirm) {
        groupType1?.visibility = View.GONE
        descView?.visibility = View.VISIBLE

        titleNewView?.text = item.doctorTitle
        serviceNameView?.text = item.serviceTitle

        // Later assignments win. For the type slot, startServiceTime beats totalSegmentNum, which
        // beats service_Type; the time and price slots follow the same pattern with their own
        // fields.
        var newServiceType = item.service_Type
        var newServiceTime = item.serviceTime
        var newPrice = item.orderAmount
        item.totalSegmentNum?.let { newServiceType = it }
        item.startServiceTime?.let { newServiceType = it }

        item.usedSegmentNum?.let { newServiceTime = it }
        item.serviceAppointmentTime?.let { newServiceTime = it }

        item.availableSegmentNum?.let { newPrice = it }
        item.realityServiceTime?.let { newPrice = it }

        // In the China time zone the three values are joined with four spaces. Elsewhere the first
        // value is replaced by bookingStartTimeStamp formatted as "yyyy-MM-dd HH:mm" and labelled
        // as local time, followed by the time and price values on a new line.
        if (DateUtils.isDefaultTimeZoneChina()) {
            descView?.text = "$newServiceType    $newServiceTime    $newPrice"
        } else {
            descView?.text = "服务时间：${DateUtils.formatTimeOrFallback(item.bookingStartTimeStamp, "yyyy-MM-dd HH:mm")} (您的当地时间)\n$newServiceTime    $newPrice"
        }

        if (item.kind == 1) {
            kind1View?.visibility = View.VISIBLE

            // The doctor side never confirms, so its button always opens doctorUrl. A kindStatus
            // of 1 only swaps the background.
            bottomButton?.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_801c1f28_24dp_1)
            bottomButton?.setTextColor(Color.parseColor("#66000000"))
            bottomButton?.text = "查看详情"
            bottomButton?.setOnClickListener { onDoctorLinkClick(item, this, it) }

            if (item.kindStatus == 1) {
                bottomButton?.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp)
            }

        } else {
            msgAdapter.setShowTime(message, false)
            kind2View?.visibility = View.VISIBLE
            if (item.kind == 2 && !firstUpdate) {
                firstUpdate = true
                syncOrderStatus(message)
            }
        }

        // The whole kind-1 container is clickable for every kind and opens doctorUrl while logging
        // the click.
        kind1View?.setOnClickListener { onDoctorCardClick(item, this, it) }
    }

    /**
     * 处理订阅类消息
     */
    private fun bindSubscribeView(item: CustomAttachConsultConfirm) {
        // Subscription messages use the legacy layout. Their state comes from orderStatus and is
        // then adjusted by the "isSure" and "isExpired" flags in the local extension.
        titleView?.text = item.title
        bookingTimeView?.text = item.bookingTime ?: ""
        typeView?.text = item.serviceType ?: ""
        // With orderStatus 1 the button is greyed and hidden, and markConfirmed runs on every such
        // bind. Each run rewrites the extension and queries recent messages.
        if (orderStatus == 1) {
            submitView?.text = "已确认"
            submitView?.isEnabled = false
            submitView?.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_gray_linear_12)
            iconView?.visibility = View.VISIBLE
            // 订阅类消息 确认后不允许再点击
            submitView?.visibility = View.GONE
            // 标识确认
            markConfirmed()

            submitView?.setOnClickListener {  }
        } else {
            submitView?.text = "确认"
            submitView?.isEnabled = true
            submitView?.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_green_linear_12)
            iconView?.visibility = View.GONE
            // 未确认前可以点击
            submitView?.visibility = View.VISIBLE
        }
        // This is set after both branches, so it is the listener in effect whatever the status; in
        // the confirmed branch the button is hidden.
        submitView?.setOnClickListener { onRequestSubmit(this, it) }

        // The local flags are applied after the status-based setup. "isSure" is checked before
        // "isExpired", and either one being true greys the button with "已确认". These flags never
        // change visibility, and a cast failure leaves the state set above.
        try {
            val localExtension = message.getLocalExtension()
            if (localExtension != null) {
                val orderConfirm = localExtension.get("isSure") as Boolean?
                val isExpired = localExtension.get("isExpired")
                when {
                    orderConfirm != null -> {
                        // For example, orderStatus 0 with isSure true greys the button, while
                        // isSure false with orderStatus 0 leaves it as set above.
                        if (orderStatus == 1 || orderConfirm) {
                            setSubmitButtonState("已确认")
                        }
                    }
                    isExpired != null -> {
                        if (isExpired as Boolean) {
                            setSubmitButtonState("已确认")
                        }
                    }
                    else -> {
                        // 没有任何本地状态标记，显示可交互的确认按钮
                        submitView?.text = "确认"
                        submitView?.isEnabled = true
                        submitView?.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_green_linear_12)
                    }
                }
            } else {
                // 本地状态为空，显示可交互的确认按钮
                submitView?.text = "确认"
                submitView?.isEnabled = true
                submitView?.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_green_linear_12)
            }
        } catch (e: Exception) {
            // 异常时不改变按钮状态
        }
    }

    /**
     * 提交之后 标识一下
     */
    private fun markConfirmed() {
        // Greys the button, persists "isSure" on the bound message, then loads up to 100 messages
        // of the P2P session with the sender. Matching subscription messages are expired there.
        setSubmitButtonState("已确认")

        // 存储一条本地扩展消息做状态判断
        val localExtension = message.getLocalExtension() ?: HashMap()
        localExtension.put("isSure", true)
        message.setLocalExtension(localExtension)
        NIMClient.getService(MsgService::class.java).updateIMMessage(message)

        // 遍历最近的订阅消息，找到当前订单的并使其失效
        NIMClient.getService(MsgService::class.java).queryMessageList(message.fromAccount, SessionTypeEnum.P2P, 0, 100).setCallback(object :
            RequestCallback<List<IMMessage>?> {
            override fun onSuccess(allList: List<IMMessage>?) {
                if (allList != null && allList.size > 0) {
                    for (i in allList.indices) {
                        val imMessage = allList[i]
                        val attachment = imMessage.attachment
                        if (attachment is CustomAttachConsultSubScript) {
                            val orderId = attachment.orderId
                            // The attachment's orderId is compared with this holder's orderId as
                            // it is when the callback runs.
                            val isRating = orderId != null && orderId == this@ConsultConfirmItem.orderId

                            // 同一订单且尚无本地状态的订阅消息标记为失效
                            if (isRating) {
                                // Only messages with no local extension are expired, so a message
                                // already flagged "isSure" or "isExpired" keeps its flag.
                                if (null == imMessage.getLocalExtension()) {
                                    val hashMap = HashMap<String?, Any?>()
                                    hashMap.put("isExpired", true)
                                    imMessage.setLocalExtension(hashMap)
                                    NIMClient.getService(MsgService::class.java).updateIMMessage(imMessage)
                                    // The change is persisted, broadcast and pushed into the
                                    // adapter, so a visible subscription card re-renders as
                                    // expired without a rebind.
                                    MessageEventBus.getInstance().post(imMessage)
                                    // 更新ui数据
                                    msgAdapter.updateItemAtLocalExtension(imMessage)
                                }
                            }
                        }
                    }
                }
            }

            // Query failures are ignored; the bound message has already been flagged.
            override fun onFailed(i: Int) {
            }

            override fun onException(e: Throwable) {
            }
        })
    }

    /**
     * 设置提交按钮为不可点击的灰色状态
     */
    private fun setSubmitButtonState(text: String) {
        submitView?.text = text
        submitView?.isEnabled = false
        submitView?.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_gray_linear_12)
    }

    /**
     * Versioned cards open userUrl for both consumer and provider, and do nothing when it is null.
     * Legacy cards act only when url is non-empty or orderId is set.
     */
    protected override fun onItemClick() {
        if (version != 0) {
            // 咨询方和服务方
            // 都以子定义的链接为主
            userUrl?.let { NewH5Activity.start(context, H5Params(it, "")) }
        } else {
            if (!TextUtils.isEmpty(url) || orderId != null) {
                // The effective condition is orderId non-null and non-zero. For example, orderId 0
                // with url "x" opens "x", while a null orderId and an empty url open nothing.
                if (orderId != null && (orderId == null || orderId != 0L)) {
                    NewH5Activity.start(context, H5Params(ApiClient.h2BaseUrl + "wb/user/order/detail?needOrderHelperAlert=1&orderid=" + (if (orderId == 0L) "" else orderId), null))
                } else {
                    NewH5Activity.start(context, url?.let { H5Params(it, null) })
                }
            }
        }
    }

    /**
     * Scans the query result for the first kind-1 confirm card of the source message's order. It
     * marks that card confirmed, persists it, notifies both buses and stops. Messages of other
     * kinds or orders are left alone. The source message must also carry a
     * CustomAttachConsultConfirm attachment.
     */
    private class ConfirmReceiptCallback : RequestCallback<List<IMMessage>> {
        private val sourceMessage: IMMessage

        constructor(sourceMessage: IMMessage) {
            this.sourceMessage = sourceMessage
        }

        override fun onSuccess(imMessages: List<IMMessage>) {
            imMessages.forEach { msg ->
                if (msg.attachment is CustomAttachConsultConfirm) {
                    // The source attachment is re-cast for each matching message; it is the order
                    // reference every candidate is compared against.
                    val nowOrder = sourceMessage.attachment as CustomAttachConsultConfirm
                    val data = msg.attachment as CustomAttachConsultConfirm
                    if (data.kind == 1) {
                        if (nowOrder.orderId == data.orderId) {
                            // Setting both flags makes bindUserView show grey "已确认" and
                            // bindDoctorView show the confirmed background on the next bind.
                            data.kindStatus = 1
                            data.kind1Status = 1
                            msg.attachment = data
                            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(msg)
                            MessageEventBus.getInstance().post(msg)
                            MessageBus.dispatch(msg)
                            return
                        }
                    }
                }
            }
        }

        override fun onFailed(code: Int) {
            Logger.e("更新收款消息失败")
        }

        override fun onException(exception: Throwable) {
            Logger.e("更新收款消息异常" + exception.message)
        }
    }

    /**
     * Synchronized on the holder, but only the query start is serialized; the callback runs later,
     * outside the lock.
     */
    @Synchronized
    fun syncOrderStatus(message: IMMessage) {
        // Looks at up to 100 custom messages anchored at the given message. ConfirmReceiptCallback
        // holds the message itself, not the holder, so rebinding does not change which order it
        // matches.
        NIMClient.getService(MsgService::class.java).queryMessageListByType(MsgTypeEnum.custom, message, 100).setCallback(ConfirmReceiptCallback(message))
    }

    /**
     * 处理立即确认绑定
     */
    private fun bindImmediateConfirm(item: CustomAttachConsultConfirm) {
        // Taps go through onConfirmClick, which checks kind1Status again before sending, because
        // the item may have changed since it was bound.
        bottomButton?.text = "立即确认"
        bottomButton?.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_ffac78_24dp)
        bottomButton?.setTextColor(ContextCompat.getColor(context, com.lorritor.R.color.white))
        bottomButton?.setOnClickListener { onConfirmClick(item, this, it) }
    }
}
