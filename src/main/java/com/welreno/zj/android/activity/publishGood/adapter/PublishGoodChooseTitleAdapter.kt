/*
 * Renders selectable title chips whose background and text colour switch on isSelect.
 */
package com.welreno.zj.android.activity.publishGood.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import app.model.ChooseTitleBean

class PublishGoodChooseTitleAdapter(data :MutableList<ChooseTitleBean>): BaseQuickAdapter<ChooseTitleBean,BaseViewHolder>(R.layout.item_publish_good_choose_title,data) {
    override fun convert(holder: BaseViewHolder, chooseTitleBean: ChooseTitleBean) {
        // This id comes from the com.obtenia.trtc R class, not from this module's R.
        val tvTitle = holder.getView<TextView>(com.obtenia.trtc.R.id.tv_title)
        tvTitle.text = chooseTitleBean.name
        // Selected chips get the blue-tinted rounded background with blue text, and the others get
        // the grey background with dark text. Both branches are set on every bind so recycled
        // views do not keep an old style.
        if (chooseTitleBean.isSelect){
            tvTitle.setBackgroundResource(R.drawable.bg_shape_solid_0d1da1f2_stroke_1a1da1f2_r_8)
            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context,R.color.color_1DA1F2))
        }else{
            tvTitle.setBackgroundResource(R.drawable.bg_shape_solid_eee_stroke_f8f8f8_r_8)
            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context,R.color.color_242424))
        }
    }
}
