/*
 * Draws each ServiceMethodBean as a label whose background and text colour follow isSelected. The
 * adapter only reads the flag, so callers change it on the beans and refresh.
 */
package com.welreno.zj.android.calendar.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import app.booking.model.ServiceMethodBean

class ServiceMethodAdapter(data: List<ServiceMethodBean>) :
    BaseQuickAdapter<ServiceMethodBean, BaseViewHolder>(
        R.layout.item_modify_consultation_method,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: ServiceMethodBean) {
        // Each branch sets both the background and the colour, so a recycled holder never keeps
        // the previous row's look.
        if (item.isSelected) {
            holder.setBackgroundRes(R.id.tv_method, R.drawable.shape_stroke_1698ff_r_8)
            holder.setTextColor(
                R.id.tv_method,
                ContextCompat.getColor(mContext, R.color.color_1698ff)
            )
        } else {
            holder.setBackgroundRes(R.id.tv_method, R.drawable.shape_solid_f5f5f5_r_8)
            holder.setTextColor(
                R.id.tv_method,
                ContextCompat.getColor(mContext, R.color.color_1c1f28)
            )
        }


        holder.setText(R.id.tv_method, item.optionValue)

    }

}
