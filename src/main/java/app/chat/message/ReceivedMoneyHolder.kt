/*
 * Renders a payment-request card in chat and opens the matching order page when it is tapped.
 * bindContentView copies the order fields from the message attachment into holder fields. It then
 * uses version to show either the detailed pay-hint layout or the older compact receipt view. The
 * text and colours of the pay-hint button follow payStatus and OrderTypeChecker.isStandardOrder.
 * onItemClick builds its H5 URL from the orderId, uid, standardOrderType and isNewOrder saved by
 * the last bind, so it targets the message currently bound.
 */
package app.chat.message

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obtenia.im_res.R
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachReceivedMoney
import chat.item.BaseMessageHolder
import order.OrderTypeChecker
import app.config2.UrlConfig
import api.ApiClient

class ReceivedMoneyHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    private var receivedView: View? = null
    private var titleText: TextView? = null
    private var orderAmount: String? = null
    private var title: String? = null
    private var contentText: TextView? = null
    private var iconView: ImageView? = null
    /**
     * Read from orPay, defaulting to 0. The new layout treats 2 as failed and any value other than
     * 1 or 2 as unpaid, while the old layout only tells 1 apart from everything else.
     */
    private var payStatus: Int = 0 // 1  已支付； 0 未支付
    private var orderId: String? = null
    private var uid: String? = null
    private var standardOrderType: String? = null //标准订单类型

    override fun getContentResId(): Int {
        return com.welreno.zj.android.R.layout.ui_message_received_money
    }

    /**
     * Selects which URL scheme onItemClick uses.
     */
    private var isNewOrder: Boolean = false
    private var layoutView: View? = null
    private var payHintLayout: ConstraintLayout? = null
    private var payHintTitle: TextView? = null
    private var payHintServiceName: TextView? = null
    private var payHintServiceType: TextView? = null
    private var payHintServiceTime: TextView? = null
    private var payHintPrice: TextView? = null
    private var payHintBottomButton: TextView? = null
    private var version = 0

    override fun bindContentView() {
        // The nullable cast accepts a null attachment, which gives all the defaults below, but it
        // throws if the attachment is of any other type.
        val customAttachReceivedMoney = message.attachment as CustomAttachReceivedMoney?
        orderId = customAttachReceivedMoney?.orderId
        uid = customAttachReceivedMoney?.uid
        standardOrderType = customAttachReceivedMoney?.standardOrderType
        orderAmount = customAttachReceivedMoney?.getNum()
        title = customAttachReceivedMoney?.getTitle()
        payStatus = customAttachReceivedMoney?.orPay ?: 0
        orderAmount = customAttachReceivedMoney?.num
        isNewOrder = customAttachReceivedMoney?.isNewOrder ?: false

        // Any non-zero version selects the pay-hint layout; 0, or a missing attachment, selects
        // the old receipt view.
        version = customAttachReceivedMoney?.version ?: 0
        if (version != 0) {
            receivedView?.visibility = View.GONE
            payHintLayout?.visibility = View.VISIBLE
            hideHead()
            if (OrderTypeChecker.isStandardOrder(customAttachReceivedMoney?.uid, customAttachReceivedMoney?.standardOrderType)) {
                //使用订单标题
                payHintTitle?.text = customAttachReceivedMoney?.title
            } else {
                //使用医生标题
                payHintTitle?.text = customAttachReceivedMoney?.doctorTitle
            }
            payHintServiceName?.text = customAttachReceivedMoney?.serviceTitle
            // When serviceType or orderServiceTime is null the text is not set, so the view keeps
            // whatever it showed before.
            customAttachReceivedMoney?.serviceType?.let {
                payHintServiceType?.text = "方式：${it}"
            }
            customAttachReceivedMoney?.orderServiceTime?.let {
                payHintServiceTime?.text = "时长：${it}"
            }
            // The string template prints a null amount as "null", giving "总价：null元"; an amount of
            // "99" gives "总价：99元".
            payHintPrice?.text = "总价：$orderAmount" + "元"
            setItemWidth(layoutView)
            when (payStatus) {
                // The negated range is checked first, so 0, 3 and -1 all take the unpaid styling,
                // and only 1 and 2 reach the branches below. Unpaid standard orders get the
                // pay-now button, and other unpaid orders get the view-details button.
                !in 1..2 -> {
                    //未支付
                    if (OrderTypeChecker.isStandardOrder(uid, standardOrderType)) {
                        //显示立即支付
                        payHintBottomButton?.background = ContextCompat.getDrawable(context, com.welreno.zj.android.R.drawable.bg_btn_ffac78_24dp)
                        payHintBottomButton?.setTextColor(ContextCompat.getColor(context, com.lorritor.R.color.white))
                        payHintBottomButton?.text = "立即支付"
                    } else {
                        //显示查看详情
                        payHintBottomButton?.background = ContextCompat.getDrawable(context, com.welreno.zj.android.R.drawable.bg_btn_801c1f28_24dp_1)
                        payHintBottomButton?.setTextColor(Color.parseColor("#66000000"))
                        payHintBottomButton?.text = "查看详情"
                    }
                }
                1 -> {
                    //已支付
                    payHintBottomButton?.background = ContextCompat.getDrawable(context, com.welreno.zj.android.R.drawable.bg_btn_d1c1f28_24dp)
                    payHintBottomButton?.setTextColor(Color.parseColor("#66000000"))
                    payHintBottomButton?.text = "支付成功"
                }
                2 ->{
                    //支付失败
                    payHintBottomButton?.background = ContextCompat.getDrawable(context, com.welreno.zj.android.R.drawable.bg_btn_d1c1f28_24dp)
                    payHintBottomButton?.setTextColor(Color.parseColor("#66000000"))
                    payHintBottomButton?.text = "支付失败"
                }
            }
        } else {
            receivedView?.visibility = View.VISIBLE
            payHintLayout?.visibility = View.GONE
            title?.let { titleText?.text = it }
            // Here payStatus 2 counts as unpaid, so a failed payment shows the unpaid icon and
            // text, unlike in the pay-hint layout.
            if (1 == payStatus) {
                //已支付
                orderAmount?.let {
                    contentText?.text = "已收款"
                }
                iconView?.setImageDrawable(view.resources.getDrawable(R.drawable.zhifu))
            } else {
                //未支付
                orderAmount?.let {
                    contentText!!.text = "您发起了一笔收款"
                }
                iconView?.setImageDrawable(view.resources.getDrawable(R.drawable.weifu))
            }

        }
        hideItemBg()
    }

    override fun inflateContentView() {
        receivedView = view.findViewById(com.welreno.zj.android.R.id.message_received)
        titleText = view.findViewById(com.welreno.zj.android.R.id.packet_title)
        contentText = view.findViewById(com.welreno.zj.android.R.id.text_content1)
        iconView = view.findViewById(com.welreno.zj.android.R.id.packte_im)
        layoutView = view.findViewById(com.obtenia.trtc.R.id.layout)
        payHintLayout = view.findViewById(com.welreno.zj.android.R.id.pay_hint)
        payHintTitle = view.findViewById(com.welreno.zj.android.R.id.pay_hint_title)
        payHintServiceName = view.findViewById(com.welreno.zj.android.R.id.pay_hint_service_name)
        payHintServiceType = view.findViewById(com.welreno.zj.android.R.id.pay_hint_service_type)
        payHintServiceTime = view.findViewById(com.welreno.zj.android.R.id.pay_hint_service_time)
        payHintPrice = view.findViewById(com.welreno.zj.android.R.id.pay_hint_service_price)
        payHintBottomButton = view.findViewById(com.welreno.zj.android.R.id.pay_hint_bottom)
    }

    /**
     * Uses the fields saved by the last bindContentView. New orders go to paymentDetailUrl with
     * userType 1 for standard orders and 2 otherwise; orderId "A1" on a standard order gives
     * paymentDetailUrl + "?orderId=A1&userType=1". Older orders go to the receipt page under
     * h2BaseUrl. A null orderId is appended as the text "null".
     */
    override fun onItemClick() {
        //点击打开h5
        if (isNewOrder) {
            val userType = if (OrderTypeChecker.isStandardOrder(uid, standardOrderType)) 1 else 2
            NewH5Activity.start(
                view.context,
                H5Params(UrlConfig.paymentDetailUrl + "?orderId=" + orderId + "&userType=" + userType)
            )
        } else {
            NewH5Activity.start(view.context, H5Params(ApiClient.h2BaseUrl + "ex-receipt/view?oid=" + orderId))
        }
    }
}
