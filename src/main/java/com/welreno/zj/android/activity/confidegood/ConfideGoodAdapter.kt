/*
 * Binds each promotion GoodItem to an item_confide_good row: name, discounted price with its
 * promotion note, struck-through original price and validity text.
 */
package com.welreno.zj.android.activity.confidegood

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import app.model.GoodItem
import java.text.DecimalFormat

class ConfideGoodAdapter(data: MutableList<GoodItem>) :
    BaseQuickAdapter<GoodItem, BaseViewHolder>(R.layout.item_confide_good, data) {

    override fun convert(holder: BaseViewHolder, item: GoodItem) {
        item.run {
            holder.setText(R.id.tv_confide_good_name, name)

            // Empty when listenPromotion is null. Otherwise a price of 19.9 with content X reads
            // "¥19.9/(X)".
            holder.setText(
                R.id.tv_discount_price,
                listenPromotion?.let { "¥" + DecimalFormat("#.##").format(it.promotionPrice) + "/(" + it.promotionContent + ")" } ?: ""
            )

            val tv_original_price = holder.getView<TextView>(R.id.tv_original_price)
            var originPrice = DecimalFormat("#.##").format(originPrice)
            tv_original_price.text = "原价¥$originPrice"
            //中划线
            tv_original_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // Assigning flags replaces every paint flag, anti-aliasing included, so it is switched
            // back on here.
            tv_original_price.paint.isAntiAlias = true

            holder.setText(R.id.tv_period_of_validity, "有效期：${validityDesc}")
        }
    }
}
