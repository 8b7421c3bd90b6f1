/*
 * Shows each ConsultRouteBean as a row with an icon and the route's name.
 */
package com.welreno.zj.android.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import app.booking.model.ConsultRouteBean

class SelectConsultationRouteAdapter(data: MutableList<ConsultRouteBean>) :
    BaseQuickAdapter<ConsultRouteBean, BaseViewHolder>(
        R.layout.item_select_consultation_route,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: ConsultRouteBean) {
        // Only value2 equal to "video" gets the video icon. Any other value, including null, falls
        // back to the phone icon.
        if (item.value2=="video"){
            holder.setImageResource(R.id.iv_route_ic, R.mipmap.ic_video_black)
        }else{
            holder.setImageResource(R.id.iv_route_ic, R.mipmap.ic_phone_black)
        }
        holder.setText(R.id.tv_route_name, item.name)

    }

}
