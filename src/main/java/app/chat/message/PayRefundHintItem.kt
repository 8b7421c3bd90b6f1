/*
 * Shows a chat message whose attachment is a CustomAttachPayRefund as a card, and opens a web page
 * when its bottom button is tapped. inflateContentView finds the views. bindContentView copies the
 * attachment's uid, standardOrderType, url and doctorUrl into fields, fills the text views, and
 * styles the button by status. onItemClick later reads only those fields, so it acts on whichever
 * message was bound last. OrderTypeChecker.isStandardOrder chooses both the title and the URL to
 * open.
 */
package app.chat.message

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import chat.item.BaseMessageHolder

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayRefund

import order.OrderTypeChecker

class PayRefundHintItem(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    /**
     * Reset on every bind; onItemClick opens this only for non-standard orders and does nothing
     * when it is null.
     */
    var doctorUrl: String? = null
    var url: String? = null

    var payHintLayout: ConstraintLayout? = null
    var titleView: TextView? = null
    var serviceNameView: TextView? = null
    var serviceTypeView: TextView? = null
    var serviceTimeView: TextView? = null
    var priceView: TextView? = null
    var bottomView: TextView? = null

    /**
     * Copied from the attachment so onItemClick can repeat the standard-order check after binding.
     */
    var uid: String? = null
    var standardOrderType: String? = null

    override fun inflateContentView() {
        payHintLayout = view.findViewById(R.id.pay_hint)
        titleView = view.findViewById(R.id.pay_hint_title)
        serviceNameView = view.findViewById(R.id.pay_hint_service_name)
        serviceTypeView = view.findViewById(R.id.pay_hint_service_type)
        serviceTimeView = view.findViewById(R.id.pay_hint_service_time)
        priceView = view.findViewById(R.id.pay_hint_service_price)
        bottomView = view.findViewById(R.id.pay_hint_bottom)
    }

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_pay_hint
    }

    override fun bindContentView() {
        // Assumes every message routed here carries a CustomAttachPayRefund; any other attachment
        // type makes this cast throw.
        val attachment: CustomAttachPayRefund = message.attachment as CustomAttachPayRefund
        doctorUrl = attachment.doctorUrl
        url = attachment.url
        uid = attachment.uid
        standardOrderType = attachment.standardOrderType
        // A standard order shows title, any other shows doctorTitle, even when that value is null.
        titleView?.text = if (OrderTypeChecker.isStandardOrder(attachment.uid, attachment.standardOrderType)) {
            attachment.title
        } else {
            attachment.doctorTitle
        }
        serviceNameView?.text = attachment.serviceTitle
        // Segment counts, when present, replace the plain service texts
        serviceTypeView?.text = attachment.serviceType
        // For example, serviceType first sets the text, then a non-null totalSegmentNum overwrites
        // it; a null one leaves serviceType shown.
        attachment.totalSegmentNum?.let { serviceTypeView?.text = it }
        serviceTimeView?.text = attachment.serviceTime
        attachment.usedSegmentNum?.let { serviceTimeView?.text = it }
        priceView?.text = attachment.orderAmount
        attachment.availableSegmentNum?.let { priceView?.text = it }
        // Every branch sets a fresh listener, so a recycled holder never keeps the previous
        // message's click behaviour.
        when (attachment.status) {
            1 -> {
                bottomView?.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp)
                bottomView?.setTextColor(Color.parseColor("#66000000"))
                bottomView?.text = "退款成功"
                bottomView?.setOnClickListener {
                    // Under statuses 1 and 2 a tap does nothing for non-standard orders.
                    if (OrderTypeChecker.isStandardOrder(attachment.uid, attachment.standardOrderType)) onItemClick()
                }
            }
            2 -> {
                bottomView?.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp)
                bottomView?.setTextColor(Color.parseColor("#66000000"))
                bottomView?.text = "退款失败"
                bottomView?.setOnClickListener {
                    if (OrderTypeChecker.isStandardOrder(attachment.uid, attachment.standardOrderType)) onItemClick()
                }
            }
            else -> {
                bottomView?.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_801c1f28_24dp_1)
                bottomView?.setTextColor(Color.parseColor("#66000000"))
                bottomView?.text = "查看详情"
                bottomView?.setOnClickListener {
                    onItemClick()
                }
            }
        }
        setItemWidth(payHintLayout)
        hideItemBg()
        hideHead()
    }

    /**
     * A null URL on the chosen branch opens nothing; it never falls back to the other URL.
     */
    override fun onItemClick() {
        if (OrderTypeChecker.isStandardOrder(uid, standardOrderType)) {
            url?.let {
                NewH5Activity.start(context, H5Params(it))
            }
        } else {
            doctorUrl?.let {
                NewH5Activity.start(context, H5Params(it))
            }
        }
    }
}
