/*
 * Binds each CouponInfo to a coupon row. The row shows a price and unit chosen by coupon type, the
 * spending threshold, the coupon name and its validity. The send button's clicks are routed to the
 * adapter's item-child click listener, where CouponDialogFragment handles them.
 */
package com.welreno.zj.android.live.chat

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.live.utils.LiveTimeUtils
import app.model.CouponInfo
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

internal class CouponAdapter(data: MutableList<CouponInfo>) : BaseQuickAdapter<CouponInfo, CouponViewHolder>(
    R.layout.item_view_live_send_coupon, data) {

    /**
     * Drops trailing zeros and keeps at most two decimals, so 5.0 shows as 5, 8.5 as 8.5 and 3.456
     * as 3.46.
     */
    private val couponDecimal = DecimalFormat("0.##")

    override fun convert(helper: CouponViewHolder, item: CouponInfo?) {
        if (item == null) return

        val tvPrice = helper.getView<TextView>(R.id.tvPrice)
        val tvUnit = helper.getView<TextView>(R.id.tvUnit)
        val tvThreshold = helper.getView<TextView>(R.id.tvThreshold)
        val tvCouponName = helper.getView<TextView>(R.id.tvCouponName)
        val tvTime = helper.getView<TextView>(R.id.tvCouponTime)

        // Discount coupons show their discount value with the discount unit. Both cash_back and
        // any unrecognised type fall back to the amount with the currency unit.
        if (item.couponType == "cash_back") {
            tvPrice.text = couponDecimal.format(item.amount)
            tvUnit.text = "元"
        } else if (item.couponType == "discount") {
            tvPrice.text = couponDecimal.format(item.discount)
            tvUnit.text = "折"
        } else {
            tvPrice.text = couponDecimal.format(item.amount)
            tvUnit.text = "元"
        }

        // A threshold of zero or below shows the no-minimum label instead of a spend requirement.
        if (item.threshold <= 0.0) {
            tvThreshold.text = "无门槛"
        } else {
            tvThreshold.text = "满${couponDecimal.format(item.threshold)}元可用"
        }

        tvCouponName.text = item.name

        // A positive day count shows validity relative to claiming. Otherwise the row shows the
        // start and end dates, each in yyyy.MM.dd form, joined by a hyphen.
        if (item.expirationDays > 0){
            tvTime.text = "领取后${item.expirationDays}天有效"
        } else {
            tvTime.text = "${getTime(item.startDate)}-${getTime(item.endDate)}"
        }

        // Without this registration, taps on the send button would not reach the dialog's
        // item-child click listener.
        helper.addOnClickListener(R.id.btnSend)
    }

    private fun getTime(time: String?): String = LiveTimeUtils.parseOrDefault(time) {
        SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(it)
    }

}
