/*
 * Draws a payment-hint chat message in one of two forms, chosen by
 * OrderTypeChecker.isStandardOrder from the attachment's uid and standardOrderType: a detailed
 * order card (payHintLayout) or a single tappable text line (actionView). bindContentView hides
 * the avatar and item background, shows one of the two views and hides the other, then hands off
 * to bindPayHint or bindLinkText. inflateContentView fills the view fields from the layout given
 * by getContentResId, and every use of them is null-safe. bindPayHint clears the bottom button's
 * listener before it decides whether to set a new one.
 */
package app.chat.message

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import chat.item.BaseMessageHolder
import order.OrderTypeChecker
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayHint
import com.welreno.zj.android.utils.ActionCountUtils

class PayHintHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    BaseMessageHolder(adapter) {
    var payHintTitle: TextView? = null
    var payHintServiceName: TextView? = null
    var payHintServiceType: TextView? = null
    var payHintServiceTime: TextView? = null
    var payHintServicePrice: TextView? = null
    var payHintBottom: TextView? = null
    var payHintLayout: ConstraintLayout? = null
    var actionView: TextView? = null

    override fun bindContentView() {
        hideHead()
        hideItemBg()
        // The unchecked cast throws if the message carries any other attachment type.
        val attachPayHint = message.attachment as CustomAttachPayHint
        // Standard orders get the full card; all others get only the linked text line.
        if (OrderTypeChecker.isStandardOrder(attachPayHint.uid, attachPayHint.standardOrderType)) {
            actionView?.visibility = View.GONE
            payHintLayout?.visibility = View.VISIBLE
            bindPayHint(attachPayHint)
        } else {
            actionView?.visibility = View.VISIBLE
            payHintLayout?.visibility = View.GONE
            bindLinkText(attachPayHint)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindLinkText(attachPayHint: CustomAttachPayHint){
        val linkWord = attachPayHint.linkWord ?: ""
        // Strips every space from doctorTitle, then pads each occurrence of linkWord with one
        // space on both sides. For example, "Dr Li view" with linkWord "view" becomes "DrLiview",
        // then "DrLi view ". If linkWord is empty, the title is left as stripped.
        val parseTitle = attachPayHint.doctorTitle?.replace(" ", "")?.let { if (linkWord.isEmpty()) it else it.replace(linkWord, " $linkWord ") }
        val parseHtml = SpannableString(parseTitle ?: "")
        // The search ignores case and finds the first match; it gives -1 when the title is null or
        // has no match, and then no colour span is set. In the example above, start is 5 and end
        // is 5 + 4 = 9, so only "view" is coloured.
        val start = parseTitle?.indexOf(attachPayHint.linkWord ?: "", 0, true) ?: -1
        val end = start + (attachPayHint.linkWord?.length ?: 0)
        if (start >= 0) parseHtml.setSpan(
            ForegroundColorSpan(Color.parseColor("#ff6ec8f9")),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        actionView?.text = parseHtml
        // A tap opens doctorUrl only when it is set, but it logs the tracking event either way.
        actionView?.setOnClickListener {
            attachPayHint.doctorUrl?.let { doctorUrl ->
                NewH5Activity.start(context, H5Params(doctorUrl))
            }
            ActionCountUtils.trackEvent("private_chat_page|orderCard_icon_click", "查看详请", "1")
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindPayHint(attachPayHint: CustomAttachPayHint){
        payHintTitle?.text = attachPayHint.title
        payHintServiceName?.text = attachPayHint.serviceName
        payHintServiceType?.text = attachPayHint.serviceType
        // When a segment count is non-null, it overwrites the type, time or price text set just
        // before. Those rows then show segment numbers in place of the service details.
        attachPayHint.totalSegmentNum?.let {
            payHintServiceType?.text = it
        }
        payHintServiceTime?.text = attachPayHint.serviceTime
        attachPayHint.usedSegmentNum?.let {
            payHintServiceTime?.text = it
        }
        payHintServicePrice?.text = attachPayHint.orderAmount
        attachPayHint.availableSegmentNum?.let {
            payHintServicePrice?.text = it
        }
        // Clears any earlier listener, so that only the unpaid state ends up with a click action.
        payHintBottom?.setOnClickListener(null)
        // orderType 1 and 2 show a muted final state with no click action; any other value shows
        // the orange pay button.
        when (attachPayHint.orderType) {
            1 -> {
                // 支付成功
                payHintBottom?.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp)
                payHintBottom?.setTextColor(Color.parseColor("#66000000"))
                payHintBottom?.text = "支付成功"
            }
            2 -> {
                // 支付失败
                payHintBottom?.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp)
                payHintBottom?.setTextColor(Color.parseColor("#66000000"))
                payHintBottom?.text = "支付失败"
            }
            else -> {
                payHintBottom?.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_ffac78_24dp)
                payHintBottom?.setTextColor(ContextCompat.getColor(context, com.lorritor.R.color.white))
                payHintBottom?.text = "立即支付"
                payHintBottom?.setOnClickListener {
                    // Only the first entry of buttons is used; a null list or a null url opens
                    // nothing.
                    val buttonsBean = attachPayHint.buttons?.get(0)
                    buttonsBean?.url?.let {
                        NewH5Activity.start(context, H5Params(it, ""))
                    }
                }
            }
        }
        // Sets the card width once its content has been bound.
        setItemWidth(payHintLayout)
    }

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_pay_type_tip
    }

    override fun inflateContentView() {
        actionView = view.findViewById(R.id.tvAction)
        payHintLayout = view.findViewById(R.id.pay_hint)
        payHintTitle = view.findViewById(R.id.pay_hint_title)
        payHintServiceName = view.findViewById(R.id.pay_hint_service_name)
        payHintServiceType = view.findViewById(R.id.pay_hint_service_type)
        payHintServiceTime = view.findViewById(R.id.pay_hint_service_time)
        payHintServicePrice = view.findViewById(R.id.pay_hint_service_price)
        payHintBottom = view.findViewById(R.id.pay_hint_bottom)
    }

}
