/*
 * Binds each order reason to a title row, showing its des text and styling the row by the reason's
 * isSelect flag. Selected rows get a blue-tinted background and blue text. Unselected rows get a
 * grey background and dark text.
 */
package com.welreno.zj.android.activity.auto.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import app.order.OrderReasonResponse
import com.obtenia.trtc.R.id as TrtcResIds

class AutoOrderReasonTitleAdapter(data: List<OrderReasonResponse>) : BaseQuickAdapter<OrderReasonResponse, BaseViewHolder>(R.layout.item_auto_reason_choose_title, data) {
    override fun convert(holder: BaseViewHolder, chooseTitleBean: OrderReasonResponse) {
        //标题列表
        val tv_title = holder.getView<TextView>(TrtcResIds.tv_title)
        tv_title.text = chooseTitleBean.des
        chooseTitleBean.apply {
            // Both branches set background and color, so a recycled row never keeps the previous
            // item's highlight.
            if (isSelect) {
                tv_title.setBackgroundResource(R.drawable.bg_shape_solid_0d1da1f2_stroke_1a1da1f2_r_8)
                tv_title.setTextColor(ContextCompat.getColor(tv_title.context, R.color.color_1DA1F2))
            } else {
                tv_title.setBackgroundResource(R.drawable.bg_shape_solid_eee_stroke_f8f8f8_r_8)
                tv_title.setTextColor(ContextCompat.getColor(tv_title.context, R.color.color_242424))
            }
        }

    }
}
