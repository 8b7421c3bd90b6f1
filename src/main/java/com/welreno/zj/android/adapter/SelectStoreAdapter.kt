/*
 * Lists stores with their name, distance and full address, and shows the check mark only on the
 * row whose layout position equals lastSelectedItem.
 */
package com.welreno.zj.android.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R

import app.assistant.StoreInfo

class SelectStoreAdapter(data: List<StoreInfo>) :
    BaseQuickAdapter<StoreInfo, BaseViewHolder>(R.layout.item_store_info, data) {

    /**
     * Starts at 0, so the first row shows as checked until a caller changes it.
     */
    var lastSelectedItem = 0

    override fun convert(helper: BaseViewHolder, item: StoreInfo) {
        helper.setText(R.id.tv_store_name, item.name)
            .setText(R.id.tv_desc, "${item.distanceStr} | ${item.fullAddress}")
            .setVisible(R.id.iv_checked, lastSelectedItem == helper.layoutPosition)
    }
}
