/*
 * Binds each duration option to a row and draws it as selected or unselected from the bean's own
 * fields.
 */
package com.welreno.zj.android.specialagreement

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import app.model.DurationBean

class SelectDurAdapter(
    data: List<DurationBean>,
) : BaseQuickAdapter<DurationBean, BaseViewHolder>(
    R.layout.item_select_dur,
    data
) {
    override fun convert(holder: BaseViewHolder, item: DurationBean) {
        holder.setText(R.id.tv_dur, item.durationText)
        // A row counts as selected only when its selectDurationId equals its durationId. The
        // dialog ensures this by zeroing the field on every bean except the one that was tapped.
        // gp_select is toggled with true for that row and false for all the others.
        if (item.selectDurationId == item.durationId){
            holder.setBackgroundRes(R.id.tv_dur,R.drawable.shape_stroke_1698ff_solid_ecf7ff_4dp)
            holder.setGone(R.id.gp_select,true)
            holder.setTextColor(R.id.tv_dur,ContextCompat.getColor(mContext,R.color.color_1698ff))
        }else{
            holder.setBackgroundRes(R.id.tv_dur,R.drawable.bg_f5f5f5_4dp)
            holder.setGone(R.id.gp_select,false)
            holder.setTextColor(R.id.tv_dur,ContextCompat.getColor(mContext,R.color.color_1a1a1a))
        }
    }


}
