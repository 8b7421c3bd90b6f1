/*
 * Renders a custom chat card for a consult booking from the message's CustomAttachConsultSubScript
 * attachment, and lets the user confirm it, change its time or open its detail page.
 * inflateContentView caches the views once; bindContentView copies the attachment into holder
 * fields and picks one layout from the version, the standard-order check and the kind. Confirm
 * buttons call ApiClient.sureOrder2 on an IO thread and handle the reply on the main thread. A
 * reply can write local extensions on the stored messages of the same order, or set flag 1 on
 * their attachments, then post the changed messages to the event buses. The holder is reused for
 * other messages, so click handlers read whatever fields the latest bind wrote.
 */
package app.chat.message

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiClient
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
import com.welreno.zj.android.base.BaseBean
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultPerfectData
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultSubScript
import com.welreno.zj.android.utils.DensityUtils
import app.common2.WebConfig
import app.config2.UrlConfig
import app.common3.MessageEventBus
import app.im.MessageBus
import order.OrderTypeChecker
import request.OrderConfirmRequest
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import app.util3.Logger
import app.util3.ToastUtils2

/**
 * The adapter is only handed to BaseMessageHolder; msgAdapter, used in markOrderConfirmed, comes
 * from there.
 */
class ConsultSubscribeItem(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {

    override fun getContentResId(): Int = R.layout.ui_message_custom_consult_subscribe

    var title: String? = null
    var productName: String? = null
    var consultDate: String? = null
    var consultTime: String? = null
    var consultType: String? = null
    var url: String? = null
    var doctorDetailUrl: String? = null
    var orderDetailUrl: String? = null
    var uid: String? = null // 判断是否为标准订单的接口字段
    var standardOrderType: String? = null // 判断是否为标准订单的接口字段
    /**
     * In every branch below, 1 means the order is confirmed; kind 2 of a plain order also treats
     * any value other than 0 as confirmed.
     */
    var flag: Int = 0
    var needImproveUserInfo: Boolean = false
    /**
     * Sent in every confirm request, and compared against other messages' attachments in
     * markOrderConfirmed to find messages of the same order.
     */
    var orderId: Long? = null
    /**
     * Only onItemClick reads this; null and 0 both fall back to the stored URLs.
     */
    var newOrderId: Long? = null
    /**
     * The value 2 shows the package badge and indents the product name in both version-0 layouts.
     */
    var packageType: Byte = 0
    private var newRootView: View? = null
    private var kind2View: View? = null
    var confirmed //判断是否确认成功
            = false

    // UI控件
    private var rootView: View? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var dateView: TextView? = null
    private var timeLongView: TextView? = null
    private var typeView: TextView? = null
    private var submitView: TextView? = null
    private var packageView: TextView? = null
    private var iconView: ImageView? = null

    private var titleNewView: TextView? = null
    private var serviceNameView: TextView? = null  //服务名称
    private var consultDateView: TextView? = null  //咨询时间
    private var subscribeBottomView: TextView? = null //底部按钮状态

    /*改时间  start */
    private var kind2TitleView: TextView? = null //标题
    private var kind2OldTimeView: TextView? = null //原时间
    private var kind2NewTimeView: TextView? = null //现在时间
    private var kind2BottomView: TextView? = null //底部按钮状态
    /*改时间 end*/

    private var kind3View: TextView? = null
    /**
     * Guards the kind-3 call to markSameOrderConfirmed so it runs once per order rather than on
     * every rebind or scroll.
     */
    var firstUpdate = false

    //实现分类显示的关键代码
    var mVer = 0
    /**
     * Looks up every view this holder can show; ids come from two R classes, and an id the layout
     * lacks leaves its field null, so later ?. calls skip it silently.
     */
    override fun inflateContentView() {
        rootView = view.findViewById(R.id.lin_root)
        titleView = view.findViewById(com.obtenia.trtc.R.id.tv_title)
        contentView = view.findViewById(com.obtenia.trtc.R.id.tv_content)
        dateView = view.findViewById(R.id.tv_date)
        timeLongView = view.findViewById(R.id.tv_time_long)
        typeView = view.findViewById(com.obtenia.trtc.R.id.tv_type)
        iconView = view.findViewById(R.id.img_icon)
        submitView = view.findViewById<TextView>(R.id.tv_submit)
        packageView = view.findViewById<TextView>(R.id.tv_package)
        newRootView = view.findViewById(R.id.lin_root_new)
        titleNewView = view.findViewById(R.id.tv_title_new)
        serviceNameView = view.findViewById(R.id.service_name)  //服务名称
        consultDateView = view.findViewById(R.id.consult_date)  //咨询时间
        subscribeBottomView = view.findViewById(R.id.subscribe_bottom)

        /*改时间*/
        kind2View = view.findViewById(R.id.kind2_view)
        kind2TitleView = view.findViewById(R.id.king2_title)
        kind2OldTimeView = view.findViewById(R.id.king2_old_time_new)
        kind2NewTimeView = view.findViewById(R.id.king2_new_time_new)
        kind2BottomView = view.findViewById(R.id.kind2_bottom)
        kind3View = view.findViewById(R.id.tv_kind3)
    }

    /**
     * Fields are refreshed on each bind before any layout is chosen, because clicks and network
     * callbacks read them later instead of the attachment.
     */
    override fun bindContentView() {
        val attachment = message.attachment

        if (attachment is CustomAttachConsultSubScript) {
            val data = attachment

            title = data.title
            productName = data.productName
            consultDate = data.consultDate
            consultTime = data.consultTime
            consultType = data.consultType
            url = data.url
            doctorDetailUrl = data.doctorDetailUrl
            orderDetailUrl = data.orderDetailUrl
            uid = data.uid
            standardOrderType = data.standardOrderType

            flag = data.flag
            // This compares before orderId is overwritten. For example, if the holder showed order
            // 5 with firstUpdate true and is rebound to order 7, the flag is cleared and order 7
            // gets its own kind-3 marking.
            if (data.orderId != orderId) firstUpdate = false
            orderId = data.orderId
            mVer = data.version // 版本的字段
            // Cleared when the attachment carries no new order id.
            newOrderId =
                data.newOrderId?.toLong()
            // isPackage is converted to a Byte here; bindSubScriptView reads data.isPackage
            // directly instead of this field.
            packageType = data.isPackage.toByte()

            // A nonzero version uses the new cards. All four containers are hidden first, because
            // a reused holder may still show the last message's card, and the kind binder then
            // shows exactly one. Any other kind leaves all four hidden.
            if (data.version != 0) {
                newRootView?.visibility = View.GONE
                kind2View?.visibility = View.GONE
                rootView?.visibility = View.GONE
                kind3View?.visibility = View.GONE
                hideHead()
                // The choice uses only the uid and standardOrderType copied from the attachment;
                // onItemClick makes the same check on the stored fields.
                if (OrderTypeChecker.isStandardOrder(
                        data.uid,
                        data.standardOrderType
                    )
                ) {
                    bindStandardKindViews(data)
                    // Runs once per order shown by this holder, because firstUpdate is cleared
                    // when the holder is rebound to a message of another order.
                    if (data.kind == 3 && !firstUpdate) {
                        firstUpdate = true
                        markSameOrderConfirmed(message)
                    }
                } else {
                    bindPlainKindViews(data)
                }
            } else {
                // Version 0 keeps the old bubble visible and hides the three new cards.
                newRootView?.visibility = View.GONE
                kind2View?.visibility = View.GONE
                kind3View?.visibility = View.GONE
                rootView?.visibility = View.VISIBLE
                if (OrderTypeChecker.isStandardOrder(
                        data.uid,
                        data.standardOrderType
                    )
                ) {
                    bindSubScriptView(data)
                } else {
                    bindLegacyMessage()
                }
            }
        }
        // Runs for every message, including one whose attachment is not a consult attachment, in
        // which case nothing else is bound.
        hideItemBg()
    }

    /**
     * 绑定标准订单中的消息
     *
     * @param data
     */
    fun bindStandardKindViews(data: CustomAttachConsultSubScript) {
        // Standard orders show the user-facing title (userTitle). Kind 1 offers a time change,
        // kind 2 shows an old-versus-new time card, and kind 3 shows one line of text with a
        // highlighted word.
        when (data.kind) {
            1 -> {
                // 已确认时显示“已确认”，否则显示“改时间”
                newRootView?.visibility = View.VISIBLE

                titleNewView?.text = data.userTitle
                serviceNameView?.text = data.productName
                consultDateView?.text = data.consultDate

                if (data.flag == 1) {
                    subscribeBottomView?.text = "已确认"
                    subscribeBottomView?.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp))
                    subscribeBottomView?.setTextColor(Color.parseColor("#66000000"))
                    // An empty listener replaces any listener a previous bind left on this reused
                    // view, so tapping a confirmed card does nothing.
                    subscribeBottomView?.setOnClickListener { v: View? -> }
                } else {
                    subscribeBottomView?.text = "改时间"
                    subscribeBottomView?.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_801c1f28_24dp_1))
                    subscribeBottomView?.setTextColor(Color.parseColor("#66000000"))
                    // An unconfirmed standard booking can only be rescheduled here; it is
                    // confirmed elsewhere, and arrives with flag 1 once markSameOrderConfirmed
                    // rewrites it.
                    subscribeBottomView?.setOnClickListener { v: View ->
                        onModifyAppointClick(
                            data,
                            v
                        )
                    }
                }
            }
            2 -> {
                kind2View?.visibility = View.VISIBLE
                kind2TitleView?.text = data.userTitle
                kind2OldTimeView?.text = data.oldBookingTime
                kind2NewTimeView?.text = data.newBookingTime


                // The confirmed kind-2 card keeps whatever background and colour the view already
                // had; only the text and listener change.
                if (data.flag == 1) {
                    kind2BottomView?.text = "已确认"
                    kind2BottomView?.setOnClickListener { v: View? -> }
                } else {
                    kind2BottomView?.text = "查看详情"
                    kind2BottomView?.setOnClickListener { v: View -> onDetailClick(v) }
                }
                setItemWidth(kind2View)
                this.hideHead()
            }
            3 -> {
                kind3View?.visibility = View.VISIBLE

                // The title is stripped of spaces, then the link word is padded with one space on
                // each side, and that word is coloured. Example: userTitle "A B link", linkword
                // "link" gives "ABlink", then "AB link ". indexOf ignoring case returns 3, end is
                // 3 + 4 = 7, and "link" is coloured.
                val linkword = data.linkword ?: ""
                val value = " $linkword "
                var title = data.userTitle

                title = title?.replace(" ", "")?.let { if (linkword.isEmpty()) it else it.replace(linkword, value) }
                val spannedString = SpannableString(title ?: "")
                val startIndex = title?.indexOf(linkword, 0, true) ?: -1
                val endIndex = startIndex + (data.linkword?.length ?: 0)
                if (startIndex >= 0) spannedString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff6ec8f9")),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                kind3View?.text = spannedString
            }
        }
        // After any kind, the head is hidden and the new-card width is set, even when kind 2 or 3
        // showed a different container.
        this.hideHead()
        setItemWidth(newRootView)
    }

    /**
     * 绑定普通订单中的消息
     *
     * @param data
     */
    fun bindPlainKindViews(data: CustomAttachConsultSubScript) {
        // Plain orders show doctorTitle. Unconfirmed kind 1 confirms through
        // requestConfirmSubscribe, and unconfirmed kind 2 through requestConfirmOrder; the two
        // requests differ only in how their replies are handled.
        when (data.kind) {
            1 -> {
                // 已确认时显示“已确认”，否则显示“立即确认”
                newRootView?.visibility = View.VISIBLE
                titleNewView?.text = data.doctorTitle
                serviceNameView?.text = data.productName
                consultDateView?.text = data.consultDate

                if (data.flag == 1) {
                    subscribeBottomView?.text = "已确认"
                    subscribeBottomView?.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp))
                    subscribeBottomView?.setTextColor(Color.parseColor("#66000000"))
                    // setOnClickListener on an Android view makes it clickable again, so the no-op
                    // listener set next is what keeps a tap on a confirmed card harmless.
                    subscribeBottomView?.isClickable = false
                    subscribeBottomView?.setOnClickListener { v: View? -> onKindOneConfirmedClick(v) }
                } else {
                    subscribeBottomView?.isClickable = true
                    subscribeBottomView?.text = "立即确认"
                    subscribeBottomView?.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_ffac78_24dp))
                    subscribeBottomView?.setTextColor(Color.parseColor("#ffffff"))
                    subscribeBottomView?.setOnClickListener { v: View -> requestConfirmSubscribe(v) }
                }
            }
            2 -> {
                kind2View?.visibility = View.VISIBLE
                kind2TitleView?.text = data.doctorTitle
                kind2OldTimeView?.text = data.oldBookingTime
                kind2NewTimeView?.text = data.newBookingTime

                // Unlike the other branches this tests for 0, so any other flag value renders as
                // confirmed.
                if (data.flag == 0) {
                    kind2BottomView?.text = "立即确认"
                    kind2BottomView?.setBackground(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_btn_ffac78_24dp
                        )
                    )
                    kind2BottomView?.setTextColor(Color.parseColor("#ffffff"))
                    kind2BottomView?.setOnClickListener { v: View -> requestConfirmOrder(v) }
                } else {
                    kind2BottomView?.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp))
                    kind2BottomView?.setTextColor(Color.parseColor("#66000000"))
                    kind2BottomView?.text = "已确认"
                    kind2BottomView?.setOnClickListener { v: View? -> onKindTwoConfirmedClick(v) }
                }
            }
            3 -> {
                kind3View?.visibility = View.VISIBLE

                val linkword = data.linkword ?: ""
                val value = " $linkword "
                val title = data.doctorTitle?.replace(" ", "")?.let { if (linkword.isEmpty()) it else it.replace(linkword, value) }
                val spannedString = SpannableString(title ?: "")
                val startIndex = title?.indexOf(linkword, 0, true) ?: -1
                val endIndex = startIndex + (data.linkword?.length ?: 0)
                if (startIndex >= 0) spannedString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff6ec8f9")),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                kind3View?.setText(spannedString)

                // 首次展示时将同一订单的消息标记为已确认
                if (!firstUpdate) {
                    firstUpdate = true
                    markSameOrderConfirmed(message)
                }
            }
        }

        // 自适应宽度
        val dp36ToPx = DensityUtils.dipToPxInt(this.view.context, 36)
        val widthPixels = this.view.resources.displayMetrics.widthPixels
        newRootView?.layoutParams?.width = widthPixels - dp36ToPx
        kind2View?.layoutParams?.width = widthPixels - dp36ToPx
        kind3View?.layoutParams?.width = widthPixels - dp36ToPx
    }

    /**
     * 绑定以前的消息
     */
    fun bindLegacyMessage() {
        // Fills the old bubble from the holder fields set in bindContentView. A received message
        // hides the right avatar and squares the top-left corner; a sent one mirrors this.
        if (isReceivedMessage) {
            setAvatarRightInVisibity()
            rootView?.setBackgroundResource(com.welreno.uikit.R.drawable.bg_radius_no_topleft_white_8)
        } else {
            setAvatarLeftInVisibity()
            rootView?.setBackgroundResource(com.welreno.uikit.R.drawable.bg_radius_no_topright_white_8)
        }

        titleView?.text = title
        dateView?.text = consultDate
        timeLongView?.text = consultTime
        typeView?.text = consultType

        // Two full-width spaces leave room for the package badge shown over the start of the text.
        if (packageType.toInt() == 2) {
            packageView?.visibility = View.VISIBLE
            contentView?.text = "　　$productName"
        } else {
            packageView?.visibility = View.GONE
            contentView?.text = productName
        }
        // The listener is always set; a confirmed state blocks taps by disabling the button
        // through setSubmitButton instead.
        submitView?.setOnClickListener { v: View -> requestConfirmLocal(v) }
        if (flag == 1) {
            // 已经确认
            iconView?.visibility = View.VISIBLE
            submitView?.visibility = View.GONE
            // With flag 1 this runs on every bind, so each display rewrites the local extension
            // and queries the session again.
            markOrderConfirmed()
        } else {
            iconView?.visibility = View.GONE
            submitView?.visibility = View.VISIBLE
        }
        //验证本地是否已经被确认
        try {
            val localExtension = message.localExtension
            if (localExtension != null) {
                val isSure =
                    localExtension["isSure"]
                val isExpired =
                    localExtension["isExpired"]
                if (isSure != null) {
                    val sure = isSure as Boolean
                    if (flag == 1 || sure) {
                        setSubmitButton("已确认")
                    }
                } else if (isExpired != null) {
                    if (isExpired as Boolean) {
                        setSubmitButton("已确认")
                    }
                } else {
                    // With neither key stored, the button is reset to the enabled state, clearing
                    // any disabled look left by a previous bind.
                    confirmed = false
                    submitView?.text = "立即确认"
                    submitView?.isEnabled = true
                    submitView?.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_green_linear_12)
                }
            } else {
                confirmed = false
                submitView?.text = "立即确认"
                submitView?.isEnabled = true
                submitView?.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_green_linear_12)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 根据flag做显示变化
     */
    fun bindSubScriptView(data: CustomAttachConsultSubScript) {
        // Used for version-0 standard orders: only the check icon reflects flag. The submit button
        // is never touched here, so it keeps the state of the view's last bind.
        if (isReceivedMessage) {
            setAvatarRightInVisibity()
            rootView?.setBackgroundResource(com.welreno.uikit.R.drawable.bg_radius_no_topleft_white_8)
        } else {
            setAvatarLeftInVisibity()
            rootView?.setBackgroundResource(com.welreno.uikit.R.drawable.bg_radius_no_topright_white_8)
        }

        titleView?.text = data.title
        dateView?.text = data.consultDate
        timeLongView?.text = data.consultTime
        typeView?.text = data.consultType

        if (data.isPackage == 2) {
            packageView?.visibility = View.VISIBLE
            contentView?.text = "　　" + data.productName
        } else {
            packageView?.visibility = View.GONE
            contentView?.text = data.productName
        }

        if (data.flag == 1) {
            // 已经确认
            iconView?.visibility = View.VISIBLE
        } else {
            iconView?.visibility = View.GONE
        }
    }

    /**
     * 在本地插入提醒完善咨询资料的消息
     *
     * @param baseBean
     */
    fun sendImproveInfoPrompt(baseBean: BaseBean<Any>) {
        // The response data arrives as Gson's untyped LinkedTreeMap. A missing or non-Boolean
        // needImproveUserInfo throws on the cast and is caught, leaving the field with its
        // previous value.
        val dataObj = baseBean.data
        try {
            val dataMap: LinkedTreeMap<*, *> = dataObj as LinkedTreeMap<*, *>
            needImproveUserInfo = dataMap["needImproveUserInfo"] as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // flag is the value from the last bind, so the prompt is only added for a message bound as
        // unconfirmed.
        if (flag == 0 && needImproveUserInfo) {
            val data = CustomAttachConsultPerfectData(
                "", "请完善咨询资料",
                "用户未填写咨询信息|提醒完善", 0, orderId
            )
            // The prompt goes into the same session as a P2P custom message, stored only locally;
            // the second argument asks the service to notify observers so it appears in the open
            // chat.
            val customMessage = MessageBuilder.createCustomMessage(
                message.sessionId, SessionTypeEnum.P2P, data
            )
            NIMClient.getService(MsgService::class.java).saveMessageToLocal(customMessage, true)
        }
    }

    /**
     * Version 1 and above, standard: orderDetailUrl, or nothing if it is null. Version 1 and
     * above, plain: doctorDetailUrl. Version 0, standard: return if there is no detail URL and no
     * newOrderId; otherwise a nonzero newOrderId opens avatarUrl plus the id, and anything else
     * opens orderDetailUrl.
     */
    override fun onItemClick() {
        if (mVer != 0) {
            if (OrderTypeChecker.isStandardOrder(
                    uid,
                    standardOrderType
                )
            ) {
                val detailUrl = orderDetailUrl
                if (detailUrl != null) {
                    NewH5Activity.start(
                        context,
                        H5Params(detailUrl, "")
                    )
                }
            } else {
                NewH5Activity.start(
                    context,
                    H5Params(doctorDetailUrl)
                )
            }
        } else {
            if (OrderTypeChecker.isStandardOrder(
                    uid,
                    standardOrderType
                )
            ) {
                if (TextUtils.isEmpty(orderDetailUrl) && newOrderId == null) return
                if (newOrderId != null && newOrderId != 0L) {
                    NewH5Activity.start(
                        context,
                        H5Params(UrlConfig.avatarUrl + newOrderId, null)
                    )
                } else {
                    val mUrl = orderDetailUrl
                    NewH5Activity.start(
                        context,
                        if (mUrl != null)
                            H5Params(mUrl, null)
                        else null
                    )
                }
            } else {
                // 有新订单id时打开订单详情页，否则打开 url
                if (WebConfig.IS_ALLOW_NEW_GOOD == WebConfig.NEW_GOOD && newOrderId != null && newOrderId != 0L) {
                    val url = UrlConfig.orderDetailUrl + "hidebar=1&orderid=" + newOrderId
                    NewH5Activity.start(
                        context,
                        H5Params(url)
                    )
                    return
                }
                NewH5Activity.start(context, H5Params(url))
            }
        }
    }

    private fun onKindOneConfirmedClick(view: View?) {
        //已确认，点击不做处理
    }

    private fun onKindTwoConfirmedClick(view: View?) {
        //已确认，点击不做处理
    }

    /**
     * The uuid is captured so that a success reply is acted on only if the holder still shows the
     * same message; a non-200 reply always reaches the handler, so its message is shown.
     */
    private fun requestConfirmSubscribe(view: View) {
        // 新 立即确认
        ToastUtils2.showToastIfNotEmpty(context, "发送中...")
        val requestUuid = message.uuid
        ApiClient.sureOrder2(OrderConfirmRequest(orderId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ baseBean: BaseBean<Any> -> if (message.uuid == requestUuid || 200 != baseBean.code) this.onSubscribeSuccess(baseBean) }, { e: Throwable -> onSubscribeError(e) })
    }

    /**
     * This captures the message object itself, so the marking on success applies to the message
     * that was tapped even if the holder has been rebound since.
     */
    private fun requestConfirmOrder(view: View) {
        // 原 立即确认
        ToastUtils2.showToastIfNotEmpty(context, "发送中...")
        val requestMessage = message
        ApiClient.sureOrder2(OrderConfirmRequest(orderId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ baseBean: BaseBean<Any> -> this.onConfirmSuccess(baseBean, requestMessage) }, { e: Throwable -> onConfirmError(e) })
    }

    /**
     * Nothing happens when the attachment has no modifyAppointUrl.
     */
    private fun onModifyAppointClick(
        data: CustomAttachConsultSubScript,
        v: View
    ) {
        // 跳转改时间页面
        val url = data.modifyAppointUrl
        if (url != null) {
            NewH5Activity.start(context, H5Params(url, ""))
        }
    }

    /**
     * On success this only may add the info prompt; it neither changes the button nor marks other
     * messages.
     */
    private fun onSubscribeSuccess(baseBean: BaseBean<Any>) {
        if (200 == baseBean.code) {
            //新 立即确认
            sendImproveInfoPrompt(baseBean)
        } else {
            ToastUtils2.showToastGlobal(baseBean.msg)
        }
    }

    /**
     * The kind-2 detail button opens the same page as tapping the card.
     */
    private fun onDetailClick(view: View?) {
        onItemClick()
    }

    /**
     * On code 200, flag 1 is set on the other non-kind-3 messages of the order, starting the query
     * from the captured message.
     */
    private fun onConfirmSuccess(baseBean: BaseBean<Any>, message: IMMessage) {
        if (200 == baseBean.code) {
            //原 立即确认
            markSameOrderConfirmed(message)
        } else {
            ToastUtils2.showToastGlobal(baseBean.msg)
        }
    }

    /**
     * 立即确认
     */
    private fun requestConfirmLocal(view: View?) {
        // Used by the version-0 plain bubble, with the same uuid guard as requestConfirmSubscribe.
        ToastUtils2.showToastIfNotEmpty(context, "发送中...")
        val requestUuid = message.uuid
        ApiClient.sureOrder2(OrderConfirmRequest(orderId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ baseBean: BaseBean<Any> -> if (message.uuid == requestUuid || 200 != baseBean.code) this.onConfirmLocalSuccess(baseBean) }, { e: Throwable -> onSubmitError(e) })
    }

    /**
     * Network and parsing failures show the throwable's localized text; nothing is rebound or
     * marked.
     */
    private fun onConfirmError(e: Throwable) {
        //原 立即确认 异常回调
        ToastUtils2.showToastGlobal(e.localizedMessage)
    }

    private fun onSubscribeError(e: Throwable) {
        //新 立即确认 异常回调
        ToastUtils2.showToastGlobal(e.localizedMessage)
    }


    private fun onSubmitError(e: Throwable) {
        ToastUtils2.showToastGlobal(e.localizedMessage)
    }

    /**
     * The button and local flags are updated before the prompt is considered, so the prompt
     * decision still reads flag from the bind.
     */
    private fun onConfirmLocalSuccess(baseBean: BaseBean<Any>) {
        if (200 == baseBean.code) {
            markOrderConfirmed()
            sendImproveInfoPrompt(baseBean)
        } else {
            ToastUtils2.showToastGlobal(baseBean.msg)
        }
    }

    /**
     * 标记已经确认
     */
    fun markOrderConfirmed() {
        // Disables the button, stores isSure = true in this message's local extension and saves
        // it. It then asks for up to 100 messages of this P2P session and rewrites the local
        // extension of each consult message with the same order id.
        setSubmitButton("已确认")
        var localExtension = message.localExtension
        if (localExtension == null) {
            localExtension = HashMap()
        }
        localExtension["isSure"] = true
        message.localExtension = localExtension
        NIMClient.getService(MsgService::class.java).updateIMMessage(message)
        NIMClient.getService(MsgService::class.java)
            .queryMessageList(message.sessionId, SessionTypeEnum.P2P, 0, 100)
            .setCallback(object : RequestCallback<List<IMMessage>> {
                override fun onSuccess(imMessages: List<IMMessage>?) {
                    if (imMessages != null && imMessages.size > 0) {
                        for (imMessage in imMessages) {
                            val attachment = imMessage.attachment
                            if (attachment is CustomAttachConsultSubScript) {
                                val orderId = attachment.orderId
                                val isSameOrder = orderId != null && orderId == this@ConsultSubscribeItem.orderId
                                if (isSameOrder) {
                                    val localExtension =
                                        imMessage.localExtension
                                    // Both branches store a fresh map holding only isExpired =
                                    // true, so any existing keys, isSure among them, are replaced.
                                    // Each message is then saved, posted on the event bus and
                                    // refreshed in the adapter.
                                    if (localExtension == null) {
                                        val objectObjectHashMap =
                                            HashMap<String, Any>()
                                        objectObjectHashMap["isExpired"] = true
                                        imMessage.localExtension = objectObjectHashMap
                                        NIMClient.getService(MsgService::class.java)
                                            .updateIMMessage(imMessage)
                                        MessageEventBus.getInstance().post(imMessage)
                                        msgAdapter.updateItemAtLocalExtension(imMessage)
                                    } else {
                                        val objectObjectHashMap =
                                            HashMap<String, Any>()
                                        objectObjectHashMap["isExpired"] = true
                                        imMessage.localExtension = objectObjectHashMap
                                        NIMClient.getService(MsgService::class.java)
                                            .updateIMMessage(imMessage)
                                        MessageEventBus.getInstance().post(imMessage)
                                        msgAdapter.updateItemAtLocalExtension(imMessage)
                                    }
                                }
                            }
                        }
                    }
                }

                // Query failures and exceptions are ignored; only this message keeps its isSure
                // mark.
                override fun onFailed(i: Int) {}
                override fun onException(throwable: Throwable) {}
            })
    }

    /**
     * 提交按钮置为不可点击的已确认状态
     */
    fun setSubmitButton(text: String) {
        // Only the version-0 submit button is changed, and confirmed records that state for this
        // holder.
        confirmed = true
        submitView?.text = text
        submitView?.isEnabled = false
        submitView?.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_gray_linear_12)
    }

    /**
     * 将同一订单的其他消息标记为已确认
     *
     * @param message
     */
    @Synchronized
    fun markSameOrderConfirmed(message: IMMessage) {
        // Every caller passes a message bound to this holder, and binding only reaches these paths
        // with a CustomAttachConsultSubScript attachment, so this cast holds. The lock covers only
        // issuing the query; the callback runs later without it.
        val attachment = message.attachment as CustomAttachConsultSubScript
        // Queries up to 100 custom messages, using the given message as the anchor. The callback
        // keeps only the attachment, whose orderId selects which messages to flip.
        NIMClient.getService(MsgService::class.java)
            .queryMessageListByType(MsgTypeEnum.custom, message, 100)
            .setCallback(OrderFlagCallback((attachment)))
    }

    /**
     * A nested, non-inner class, so the pending query holds no reference to the holder or its
     * views.
     */
    class OrderFlagCallback     // 监听收款订单状态的回调
        (private val sourceScript: CustomAttachConsultSubScript) : RequestCallback<List<IMMessage>> {
        // Example: with source orderId 5, every kind 1 or 2 message of order 5 gets flag 1, is
        // saved, posted and dispatched, so a rebind shows it as confirmed; kind-3 messages of that
        // order are left as they are.
        override fun onSuccess(imMessages: List<IMMessage>) {
            for (imMessage in imMessages) {
                // 区别是否为订单类型
                if (imMessage.attachment is CustomAttachConsultSubScript) {
                    val script = imMessage.attachment as CustomAttachConsultSubScript
                    // 排除 kind 为 3 的消息
                    if (script.kind != 3 && script.orderId == sourceScript.orderId) {
                        script.flag = 1 //订单被标记成已确认
                        // The changed attachment is set back on the message before the status
                        // update, so the new flag is what gets stored and dispatched.
                        imMessage.attachment = script
                        NIMClient.getService(MsgService::class.java)
                            .updateIMMessageStatus(imMessage) // 更新消息 状态
                        MessageEventBus.getInstance().post(imMessage)
                        Logger.log("更新订单消息成功 kind:" + script.kind)
                        MessageBus.dispatch(imMessage) // 分发更新后的消息
                    }
                }
            }
        }

        // Failures are only logged; no message changes and nothing is retried.
        override fun onFailed(i: Int) {
            Logger.log("更新收款消息失败")
        }

        override fun onException(throwable: Throwable) {
            Logger.log("更新收款消息异常" + throwable.message)
        }
    }
}
