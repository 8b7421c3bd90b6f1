/*
 * Lists price settings, each with a title, a checkbox mirroring isSelect, and tags built from
 * attrCombines. The first row also shows an add-service block. NewGoodAdapter rewrites
 * attrCombines on selected rows and refreshes this adapter, which rebuilds the tags here. Taps on
 * the title, the tags area, the checkbox and the add and modify buttons are registered as child
 * clicks, so they reach the adapter's child-click listener together with the row position.
 */
package com.welreno.zj.android.activity.publishGood.adapter

import android.util.TypedValue
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import com.welreno.zj.android.bean.GoodPromotionBean
import com.welreno.zj.android.utils.ScreenUtils2

class SetGoodPriceAdapter(data : MutableList<GoodPromotionBean>) :
    BaseQuickAdapter<GoodPromotionBean, BaseViewHolder>(R.layout.item_service_price, data) {
    override fun convert(holder: BaseViewHolder, goodPromotionBean: GoodPromotionBean) {
        holder.setText(com.obtenia.trtc.R.id.tv_title,goodPromotionBean.name)
        // Only the first row shows the add-service block, and other rows pass false to setGone to
        // hide it. Both branches are needed because holders are recycled.
        if (holder.adapterPosition == 0){
            holder.setVisible(R.id.cl_add_service,true)
        }else{
            holder.setGone(R.id.cl_add_service,false)
        }
        // The checkbox is set from the model on each bind, and nothing here writes a tap on it
        // back to isSelect.
        holder.getView<CheckBox>(R.id.cb_promotion).isChecked = goodPromotionBean.isSelect
        val llServiceContent = holder.getView<LinearLayout>(R.id.ll_service_content)
        // The container is cleared before rebuilding so a recycled row does not keep the tags of
        // an earlier one.
        llServiceContent.removeAllViews()
        goodPromotionBean.attrCombines?.forEach { s ->
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 0, ScreenUtils2.dpToPx(mContext,4f), 0);
            val tvPromotionActivity = TextView(mContext)
            tvPromotionActivity.setPadding(ScreenUtils2.dpToPx(mContext,6f), ScreenUtils2.dpToPx(mContext,1f), ScreenUtils2.dpToPx(mContext,6f), ScreenUtils2.dpToPx(mContext,2f))
            // The tags are centred, and otherwise styled the same as in
            // PublishGoodServicePromotionAdapter.
            tvPromotionActivity.gravity = Gravity.CENTER
            tvPromotionActivity.setBackgroundResource(R.drawable.shape_bg_f7_fillet4)
            tvPromotionActivity.text = s
            tvPromotionActivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            llServiceContent.addView(tvPromotionActivity,layoutParams)
        }
        // Each registered id sends its taps, with the row position, to the child-click listener
        // set on this adapter.
        holder.addOnClickListener(R.id.tv_add_service)
        holder.addOnClickListener(R.id.tv_modify)
        holder.addOnClickListener(com.obtenia.trtc.R.id.tv_title)
        holder.addOnClickListener(R.id.ll_service_content)
        holder.addOnClickListener(R.id.cb_promotion)
    }
}
