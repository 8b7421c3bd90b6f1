/*
 * Shows promotion rows, each with a name and a horizontal set of small tag views built from the
 * row's attrCombines strings. Only the first row shows the section label. The tag container is
 * emptied and refilled on every bind because rows are recycled.
 */
package com.welreno.zj.android.activity.publishGood.adapter

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import com.welreno.zj.android.bean.GoodPromotionBean
import com.welreno.zj.android.utils.ScreenUtils2

class PublishGoodServicePromotionAdapter(data: MutableList<GoodPromotionBean>) :
    BaseQuickAdapter<GoodPromotionBean,BaseViewHolder>(
        R.layout.item_publish_good_service_discount,data){
    override fun convert(holder: BaseViewHolder, goodPromotionBean: GoodPromotionBean) {
        // Only position 0 shows the discount label as a heading. Both branches are needed so a
        // recycled first-row holder hides the label again.
        if (holder.adapterPosition == 0){
            holder.setVisible(R.id.tv_service_discount_label,true)
        } else {
            holder.setVisible(R.id.tv_service_discount_label,false)
        }
        holder.setText(R.id.tv_service_discount,goodPromotionBean.name)
        // Without clearing first, tags from a previously bound row would pile up in the reused
        // container.
        holder.getView<LinearLayout>(R.id.ll_service_content_label).removeAllViews()
        // A null or empty attrCombines leaves the container empty. Each string becomes one tag
        // with a 4dp right margin, 6dp side padding, 1dp top and 2dp bottom padding, and 12sp
        // text.
        goodPromotionBean.attrCombines?.forEach { s ->
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 0, ScreenUtils2.dpToPx(mContext,4f), 0);
            val tvPromotionActivity = TextView(mContext)
            tvPromotionActivity.setPadding(ScreenUtils2.dpToPx(mContext,6f), ScreenUtils2.dpToPx(mContext,1f), ScreenUtils2.dpToPx(mContext,6f), ScreenUtils2.dpToPx(mContext,2f))
            tvPromotionActivity.setBackgroundResource(R.drawable.shape_bg_f7_fillet4)
            tvPromotionActivity.text = s
            tvPromotionActivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            holder.getView<LinearLayout>(R.id.ll_service_content_label).addView(tvPromotionActivity,layoutParams)
        }
    }

}
