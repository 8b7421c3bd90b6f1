/*
 * Binds each PromiseBean to item_special_agreement through bindPromise. The list it receives is
 * the activity's mList, which the activity refills in place on every reload.
 */
package com.welreno.zj.android.specialagreement

import app.model.PromiseBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R

/**
 * 特殊约定列表页 Adapter
 */
class SpecialAgreementAdapter(data: List<PromiseBean>) : BaseQuickAdapter<PromiseBean, BaseViewHolder>(R.layout.item_special_agreement, data) {

    override fun convert(holder: BaseViewHolder, item: PromiseBean) {
        // 绑定约定Item
        bindPromise(holder, item)
    }

}
