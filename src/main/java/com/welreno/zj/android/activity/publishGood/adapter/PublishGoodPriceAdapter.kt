/*
 * Shows read-only service price rows, each with the option text, a bold price prefixed with ¥ and
 * a duration suffix.
 */
package com.welreno.zj.android.activity.publishGood.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import com.welreno.zj.android.bean.AttrDictionary

class PublishGoodPriceAdapter(data: MutableList<AttrDictionary>) :
    BaseQuickAdapter<AttrDictionary, BaseViewHolder>(
        R.layout.item_publish_good_service_price,data){
    override fun convert(holder: BaseViewHolder, goodBean: AttrDictionary) {
        holder.setText(R.id.tv_service_content,goodBean.optionValue)
        val tvPrice = holder.getView<TextView>(R.id.tv_service_price)
        tvPrice.paint.isFakeBoldText = true
        // String concatenation turns the values into text, for example price 99 and time 30 give
        // "¥99" and "/30分钟". A null value would appear as the word null.
        tvPrice.text = "¥"+goodBean.price
        holder.setText(com.obtenia.trtc.R.id.tv_time,"/"+goodBean.time+"分钟")
    }

}
