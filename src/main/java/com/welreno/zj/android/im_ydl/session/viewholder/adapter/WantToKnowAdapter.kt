/*
 * Lists help items in a single-layout list and binds each item's title to the title view. A null
 * item passes null as the text.
 */
package com.welreno.zj.android.im_ydl.session.viewholder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import app.booking.HelpsBean as HelpBean

class WantToKnowAdapter(data: List<HelpBean>) : BaseQuickAdapter<HelpBean, BaseViewHolder>(R.layout.item_want_to_know_layout, data) {
    override fun convert(helper: BaseViewHolder, item: HelpBean?) {
        helper.setText(R.id.title, item?.title)
    }
}
