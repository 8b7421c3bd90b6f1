/*
 * Shows booking time items in a multi-type list. Each item's type selects one of two card layouts,
 * and convert fills the time and status texts in both.
 */
package com.welreno.zj.android.im_ydl.session.viewholder.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import app.booking.BookingTimesItem as BookingTimeItem

class MultiImCardItemAdapter(data: List<BookingTimeItem>) : BaseMultiItemQuickAdapter<BookingTimeItem, BaseViewHolder>(data) {
    /**
     * Types 1 and 2 map to separate layouts, and each item reports its own type.
     */
    init {
        addItemType(1, R.layout.im_time_order_card_item_type1)
        addItemType(2, R.layout.im_time_order_card_item_type2)
    }

    override fun convert(helper: BaseViewHolder, item: BookingTimeItem?) {
        helper.setText(R.id.date_time, item?.time)
        helper.setText(R.id.status, item?.status)
    }

    /**
     * Reports exactly the number of booking items.
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
