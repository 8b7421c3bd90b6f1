/*
 * Binds CalendarBean day cells and keeps at most one of them selected. selectedItem moves the
 * selection by clearing the old index and setting the new one, then redraws only those two rows.
 * resetSelect clears every item. Both methods depend on lastSelectedItemPosition matching the
 * beans' isSelected flags, so selection should change only through them.
 */
package com.welreno.zj.android.calendar.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import com.welreno.zj.android.calendar.bean.CalendarBean

class CalendarViewAdapter(data: List<CalendarBean>) :
    BaseQuickAdapter<CalendarBean, BaseViewHolder>(R.layout.item_calendar_view, data) {

    /**
     * The value -1 means nothing is selected. Otherwise it holds the index in data whose
     * isSelected is true.
     */
    private var lastSelectedItemPosition = -1


    fun resetSelect() {
        // When nothing is selected, the full-list refresh is skipped.
        if (lastSelectedItemPosition < 0) return
        data.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
        lastSelectedItemPosition = -1
    }

    /**
     * The parameter shadows the field, so this. reads the stored index. Example: stored 3 and
     * argument 7 clears and redraws row 3, sets and redraws row 7, then stores 7. Passing the same
     * index again does nothing.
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

    override fun convert(holder: BaseViewHolder, item: CalendarBean) {
        holder.setText(R.id.tv_date, item.day.toString())
        if (item.isLessCurrentDay || item.isThan60Day) {
            holder.setTextColor(
                R.id.tv_date,
                ContextCompat.getColor(mContext, R.color.color_b4b4b4)
            )
        } else {
            holder.setTextColor(
                R.id.tv_date,
                ContextCompat.getColor(mContext, R.color.color_1c1f28)
            )
        }

        if (item.isSelected) {
            holder.setBackgroundRes(R.id.tv_date, R.drawable.shape_oval_1698ff)
        } else {
            // Resource 0 removes the circle, so a recycled holder doesn't keep a previous day's
            // selection.
            holder.setBackgroundRes(R.id.tv_date, 0)
        }
        // The marker view is visible only when type equals 1.
        holder.setVisible(R.id.v_already_set, item.type == 1)
    }
}
