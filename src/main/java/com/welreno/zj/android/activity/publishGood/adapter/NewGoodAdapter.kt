/*
 * Shows a list of attribute options, each with a name, an icon loaded from one of two image URLs
 * and a selection marker, all driven by the item's isSelect flag. Tapping an item flips isSelect
 * and repaints that row by hand. It then rebuilds the attrCombines list of every selected row in
 * the linked SetGoodPriceAdapter from the option values chosen here, and refreshes that adapter.
 * The two adapters therefore share state through the bean objects they hold: this adapter decides
 * what is chosen, and the price adapter only displays the result.
 */
package com.welreno.zj.android.activity.publishGood.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import com.welreno.zj.android.bean.AttrDictionary
import unnamed.getColorById
import com.bumptech.glide.Glide

class NewGoodAdapter(data: MutableList<AttrDictionary>, setGoodPriceAdapter: SetGoodPriceAdapter) : BaseQuickAdapter<AttrDictionary,BaseViewHolder>(R.layout.item_new_good,data){
    /**
     * Price adapter whose selected rows receive the chosen option values after every tap here.
     */
    var mSetGoodPriceAdapter: SetGoodPriceAdapter = setGoodPriceAdapter

    override fun convert(holder: BaseViewHolder, goodBean: AttrDictionary) {
        val cl_good_select = holder.getView<ConstraintLayout>(R.id.cl_good_select)
        val iv_goo_select = holder.getView<ImageView>(R.id.iv_goo_select)
        val tv_good_name = holder.getView<TextView>(R.id.tv_good_name)
        tv_good_name.text = goodBean.optionValue
        // Bound appearance follows isSelect: selected rows use checkedImg, the pressed marker and
        // blue text, and the rest use popImg, the unpressed marker and grey text.
        if (goodBean.isSelect){
            Glide.with(holder.itemView.context).load(goodBean.checkedImg).into(holder.getView<ImageView>(R.id.iv_good_icon))
            iv_goo_select.background= mContext.getDrawable(R.drawable.consult_type_pressed)
            tv_good_name.setTextColor(getColorById(R.color.color_1DA1F2))
        }else{
            Glide.with(holder.itemView.context).load(goodBean.popImg).into(holder.getView<ImageView>(R.id.iv_good_icon))
            iv_goo_select.background= mContext.getDrawable(R.drawable.consult_type_unpressed)
            tv_good_name.setTextColor(getColorById(R.color.color_666666))
        }
        holder.addOnClickListener(R.id.cl_good_select)
        // The tap repaints this row directly instead of calling notifyItemChanged, so the two
        // branches below must stay in step with the bind code above.
        cl_good_select.setOnClickListener {
            if (goodBean.isSelect){
                //取消选择
                goodBean.isSelect = false
                Glide.with(holder.itemView.context).load(goodBean.popImg).into(holder.getView<ImageView>(R.id.iv_good_icon))
                iv_goo_select.background= mContext.getDrawable(R.drawable.consult_type_unpressed)
                tv_good_name.setTextColor(getColorById(R.color.color_666666))
            }else{
                //选择当前view
                Glide.with(holder.itemView.context).load(goodBean.checkedImg).into(holder.getView<ImageView>(R.id.iv_good_icon))
                iv_goo_select.background= mContext.getDrawable(R.drawable.consult_type_pressed)
                tv_good_name.setTextColor(getColorById(R.color.color_1DA1F2))
                goodBean.isSelect = true
            }

            // Every selected price row has its attrCombines cleared and refilled, in list order,
            // with all selected options. For example, with options A, B and C where A and C are
            // selected, each selected price row ends up with [A, C]. A null optionValue is added
            // as an empty string, and rows whose attrCombines is null are skipped.
            mSetGoodPriceAdapter.data.forEach { gp->
                if (gp.isSelect){
                    gp.attrCombines?.clear()
                    data.forEach { ad->
                    if (ad.isSelect){
                        gp.attrCombines?.add(ad.optionValue?:"")
                    }
                }
                }
            }
            // A full refresh is needed so the price rows rebuild their tag views from the new
            // attrCombines.
            mSetGoodPriceAdapter.notifyDataSetChanged()
        }
    }

}
