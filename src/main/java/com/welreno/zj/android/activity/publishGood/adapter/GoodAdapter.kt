/*
 * Binds each AttrDictionary to a selectable service row that has a price field and a radio group
 * of durations, keeping the bean's isSelect and time in step with the views. convert first sets
 * the row's look from isSelect and price, then installs a click handler on the select area and
 * rebuilds the duration buttons. A click that opens a row for editing first sweeps the rows and
 * deselects any that are still selected with an empty price. It uses rvGood to reach the views of
 * other positions, and it judges rows that have no laid-out view by their bean's price.
 */
package com.welreno.zj.android.activity.publishGood.adapter

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import com.welreno.zj.android.bean.AttrDictionary
import com.welreno.zj.android.utils.KeyBoardUtils
import com.welreno.zj.android.utils.DecimalDigitsInputFilter as MoneyInputFilter
import com.welreno.zj.android.utils.ScreenUtils2
import unnamed.setGoneIfNotNull
import unnamed.setVisible

class GoodAdapter(data: List<AttrDictionary>, recyclerView: RecyclerView) :
        BaseQuickAdapter<AttrDictionary, BaseViewHolder>(R.layout.item_good, data) {
    /**
     * Needed so getViewByPosition can reach the views of other rows during the deselect sweep.
     */
    private var rvGood: RecyclerView = recyclerView

    /**
     * Runs on every bind, recycled holders included, so each view state and listener must be reset
     * here.
     */
    override fun convert(holder: BaseViewHolder, goodBean: AttrDictionary) {
        val etGoodPrice = holder.getView<EditText>(R.id.et_good_price)
        // Filters are replaced on each bind, and LengthFilter caps the field at 7 characters.
        etGoodPrice.filters = arrayOf(MoneyInputFilter(2), InputFilter.LengthFilter(7))
        val llGoodBody = holder.getView<LinearLayout>(R.id.ll_good_body)
        holder.setText(R.id.tv_good_name, goodBean.optionValue)
        // The else branch clears the field so that a recycled row never keeps another item's
        // price.
        if (!TextUtils.isEmpty(goodBean.price)) {
            etGoodPrice.setText(goodBean.price)
        } else {
            etGoodPrice.setText("")
        }
        Glide.with(mContext).load(goodBean.listImg).into(holder.getView<ImageView>(R.id.iv_good_icon))
        // There are three looks: selected with a price shows the time and bold price summary with
        // the complete icon, selected without a price shows the edit body with the select icon,
        // and unselected shows the set-price prompt with the unselect icon.
        if (goodBean.isSelect) {
            if (!TextUtils.isEmpty(goodBean.price)) {
                llGoodBody.setGoneIfNotNull()
                holder.setVisible(R.id.tv_good_time, true)
                holder.setVisible(R.id.tv_good_price, true)
                holder.setText(R.id.tv_good_time, "/" + goodBean.time + "分钟")
                val tvGoodPrice = holder.getView<TextView>(R.id.tv_good_price)
                tvGoodPrice.text = "¥" + goodBean.price
                tvGoodPrice.paint.isFakeBoldText = true
                holder.setGone(R.id.tv_set_good, false)
                holder.setImageResource(R.id.iv_good_select, R.drawable.ic_service_complete)
            } else {
                llGoodBody.setVisible()
                holder.setGone(R.id.tv_set_good, false)
                holder.setImageResource(R.id.iv_good_select, R.drawable.ic_service_select)
            }
        } else {
            llGoodBody.setGoneIfNotNull()
            holder.setVisible(R.id.tv_set_good, true)
            holder.setImageResource(R.id.iv_good_select, R.drawable.ic_service_unselect)
        }
        // The handler captured goodBean and holder at bind time, so it acts on the bean this row
        // was last bound to.
        holder.getView<LinearLayout>(R.id.ll_good_select).setOnClickListener {
            if (goodBean.isSelect) {
                if (TextUtils.isEmpty(etGoodPrice.text.toString())) {
                    holder.setImageResource(R.id.iv_good_select, R.drawable.ic_service_unselect)
                    holder.setVisible(R.id.tv_set_good, true)
                    llGoodBody.setGoneIfNotNull()
                    goodBean.isSelect = false
                } else if (llGoodBody.visibility == View.VISIBLE) {
                    holder.setImageResource(R.id.iv_good_select, R.drawable.ic_service_unselect)
                    holder.setVisible(R.id.tv_set_good, true)
                    llGoodBody.setGoneIfNotNull()
                    holder.setGone(R.id.tv_good_price, false)
                    holder.setGone(R.id.tv_good_time, false)
                    etGoodPrice.setText("")
                    goodBean.isSelect = false
                } else {
                    // The row is selected and its summary is showing: after the sweep the edit
                    // body reopens and isSelect stays true.
                    for (i in 0 until data.size) {
                        val bean = (getData() as List<AttrDictionary>)[i]
                        // Rows without a laid-out view give null here, so the bean's stored price
                        // is used for them instead.
                        val editText = getViewByPosition(rvGood, i, R.id.et_good_price) as EditText?
                        val editString = editText?.text?.toString() ?: bean.price
                        val body = getViewByPosition(rvGood, i, R.id.ll_good_body) as LinearLayout?
                        val select = getViewByPosition(rvGood, i, R.id.iv_good_select) as ImageView?
                        if (bean.isSelect and TextUtils.isEmpty(editString)) {
                            // Only rows that are selected and have an empty price get here. For
                            // example, with row 0 selected and empty and row 1 selected with "50",
                            // clicking row 2 deselects row 0 and keeps row 1.
                            bean.isSelect = false
                            body?.setGoneIfNotNull()
                            select?.setImageResource(R.drawable.ic_service_unselect)
                            val view = getViewByPosition(rvGood, i, R.id.tv_set_good) as TextView?
                            view?.setVisible()
                        }
                    }
                    holder.setImageResource(R.id.iv_good_select, R.drawable.ic_service_select)
                    holder.setVisible(R.id.ll_good_body, true)
                    holder.setGone(R.id.tv_set_good, false)
                    holder.setGone(R.id.tv_good_price, false)
                    holder.setGone(R.id.tv_good_time, false)
                    KeyBoardUtils.openKeyBord(etGoodPrice)
                    // Moves the cursor after any existing price, so typing appends to it.
                    etGoodPrice.setSelection(etGoodPrice.text.length)

                }
            } else {
                for (i in 0 until data.size) {
                    val bean = (getData() as List<AttrDictionary>)[i]
                    val editText = getViewByPosition(rvGood, i, R.id.et_good_price) as EditText?
                    val editString = editText?.text?.toString() ?: bean.price
                    val body = getViewByPosition(rvGood, i, R.id.ll_good_body) as LinearLayout?
                    val select = getViewByPosition(rvGood, i, R.id.iv_good_select) as ImageView?
                    if (bean.isSelect and TextUtils.isEmpty(editString)) {
                        bean.isSelect = false
                        body?.setGoneIfNotNull()
                        select?.setImageResource(R.drawable.ic_service_unselect)
                        val view = getViewByPosition(rvGood, i, R.id.tv_set_good) as TextView?
                        view?.setVisible()
                    }
                }
                holder.setGone(R.id.tv_set_good, false)
                holder.setImageResource(R.id.iv_good_select, R.drawable.ic_service_select)
                holder.setVisible(R.id.ll_good_body, true)
                KeyBoardUtils.openKeyBord(etGoodPrice)
                etGoodPrice.setSelection(etGoodPrice.text.length)
                // This branch runs only when isSelect was false, so the toggle always sets it to
                // true.
                goodBean.isSelect = !goodBean.isSelect
            }

        }
        val priceGroup = holder.getView<RadioGroup>(R.id.service_time)
        // A radio button is added per option. Every bind checks the option matching goodBean.time,
        // or else the last option, and writes its text into goodBean.time.
        priceGroup.setOnCheckedChangeListener(null)
        // The old listener was detached first, so checking buttons during this rebuild cannot
        // write into the bean of an earlier bind.
        priceGroup.removeAllViews()
        // When options is null, no buttons are added and goodBean.time stays unchanged.
        goodBean.options?.forEachIndexed { index, s ->
            val rb = RadioButton(mContext)
            rb.text = s
            rb.setButtonDrawable(R.drawable.select_service_time)
            // Each button reuses the group's own LinearLayout.LayoutParams instance.
            val layoutParams = priceGroup.layoutParams as LinearLayout.LayoutParams
            // Every button except the last gets 20dp of right padding; with three options, indexes
            // 0 and 1 get 20dp and index 2 gets 8dp.
            if (index < goodBean.options.size - 1) {
                rb.setPadding(ScreenUtils2.dp2px(mContext, 6f), ScreenUtils2.dp2px(mContext, 5f), ScreenUtils2.dp2px(mContext, 20f), ScreenUtils2.dp2px(mContext, 5f))
            } else {
                rb.setPadding(ScreenUtils2.dp2px(mContext, 6f), ScreenUtils2.dp2px(mContext, 5f), ScreenUtils2.dp2px(mContext, 8f), ScreenUtils2.dp2px(mContext, 5f))
            }
            rb.layoutParams = layoutParams
            priceGroup.addView(rb)
            // For example, options ["30","60"] with time "45" checks "60" and sets time to "60".
            if (if (goodBean.options.contains(goodBean.time)) s == goodBean.time else index == goodBean.options.size - 1) {
                rb.isChecked = true
                goodBean.time = rb.text.toString()
            }
        }
        // This comes after the loop so the label shows the resolved time.
        holder.setText(R.id.tv_good_time_price, goodBean.time + "分钟价格")
        // It is attached last so the checks made in code above never fire it. A user's choice
        // updates goodBean.time and this label, while the tv_good_time summary waits for the next
        // bind.
        priceGroup.setOnCheckedChangeListener { group, checkedId ->
            val checkRB = group.findViewById<RadioButton>(checkedId)
            goodBean.time = checkRB.text.toString()
            holder.setText(R.id.tv_good_time_price, goodBean.time + "分钟价格")
        }
    }
}
