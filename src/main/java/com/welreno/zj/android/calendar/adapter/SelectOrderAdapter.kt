/*
 * Lists OrderBean rows with avatar, lesson counts, hours and price, and keeps a single checked
 * row. selectedItem moves the check by unchecking the previous index and checking the new one.
 * convert reads isSelected to choose the check icon.
 */
package com.welreno.zj.android.calendar.adapter

import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import app.booking.model.OrderBean

class SelectOrderAdapter(data: MutableList<OrderBean>) :
    BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_schedule_select_order, data) {

    /**
     * The value -1 means no order is checked yet. The first selectedItem call only sets the new
     * row.
     */
    private var lastSelectedItemPosition = -1

    /**
     * Selecting the same index again is ignored. Otherwise the previous row is unchecked and
     * redrawn, and then the new one is. An index outside data throws.
     */
    fun selectedItem(lastSelectedItemPosition: Int) {
        if (this.lastSelectedItemPosition != lastSelectedItemPosition) {
            if (this.lastSelectedItemPosition >= 0) {
                data[this.lastSelectedItemPosition].isSelected = false
                notifyItemChanged(this.lastSelectedItemPosition)
                data[lastSelectedItemPosition].isSelected = true
                notifyItemChanged(lastSelectedItemPosition)
            } else {
                data[lastSelectedItemPosition].isSelected = true
                notifyItemChanged(lastSelectedItemPosition)
            }
            this.lastSelectedItemPosition = lastSelectedItemPosition
        }
    }

    override fun convert(holder: BaseViewHolder, item: OrderBean) {
        holder.setText(R.id.tv_order_number, item.id)
        val ivAvatar = holder.getView<ImageFilterView>(R.id.iv_avatar)
        // into() on a recycled view replaces any earlier pending load for that view.
        Glide.with(mContext).load(item.head).into(ivAvatar)
        holder.setText(R.id.tv_user_name, item.nickName)
        holder.setText(R.id.tv_order_desc, item.productName)
        holder.setText(R.id.tv_total, "共" + item.sumPitchNum + "节")
        // Minutes are shown as whole hours with the remainder dropped. For example, 150 gives 2
        // whether sumTime is whole or fractional.
        holder.setText(R.id.iv_order_commodity, "（" + (item.sumTime / 60).toLong() + "小时）")
        holder.setText(R.id.tv_remaining, "剩余" + item.remainPitchNum + "节")
        holder.setText(
            R.id.tv_remaining_time,
            "（" + (item.remainTime / 60).toLong() + "小时）"
        )
        holder.setText(R.id.tv_consult_method, item.serviceTypeName)
        holder.setText(R.id.tv_order_price, "单价 ¥" + item.unitPrice)
        // Both icons are set explicitly so a recycled row never keeps another order's check state.
        if (item.isSelected) {
            holder.setImageResource(R.id.iv_order_select, R.mipmap.ic_check)
        } else {
            holder.setImageResource(R.id.iv_order_select, R.mipmap.ic_uncheck)
        }
    }

}
