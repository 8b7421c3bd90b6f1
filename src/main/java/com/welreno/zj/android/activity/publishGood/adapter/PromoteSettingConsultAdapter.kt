/*
 * Displays attribute options as an icon, a small marker and a name, with the selected or
 * unselected look taken entirely from isSelect. The adapter starts with no data and attaches no
 * click handling, so a change in selection shows only after the caller updates isSelect and
 * refreshes the list.
 */
package com.welreno.zj.android.activity.publishGood.adapter

import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import com.welreno.zj.android.bean.AttrDictionary
import unnamed.getColorById
import com.bumptech.glide.Glide

class PromoteSettingConsultAdapter : BaseQuickAdapter<AttrDictionary, BaseViewHolder>(R.layout.activity_promote_setting_consult_item) {

    /**
     * Context.getDrawable(int) exists only from API 21, which is why convert carries this
     * requirement.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(viewHolder: BaseViewHolder, item: AttrDictionary) {
        val consult_img = viewHolder.getView<ImageView>(R.id.consult_img)
        val consult_img_little = viewHolder.getView<ImageView>(R.id.consult_img_little)
        val consult_Name = viewHolder.getView<TextView>(R.id.consult_Name)
        consult_Name.text = item.optionValue
        // Selected items use checkedImg, the pressed marker and blue text; the others use popImg,
        // the unpressed marker and grey text.
        if (item.isSelect){
            Glide.with(viewHolder.itemView.context).load(item.checkedImg).into(consult_img)
            consult_img_little.background = mContext.getDrawable(R.drawable.consult_type_pressed)
            consult_Name.setTextColor(getColorById(R.color.color_1DA1F2))
        } else {
            consult_img_little.background = mContext.getDrawable(R.drawable.consult_type_unpressed)
            Glide.with(viewHolder.itemView.context).load(item.popImg).into(consult_img)
            consult_Name.setTextColor(getColorById(R.color.color_666666))
        }
    }
}
