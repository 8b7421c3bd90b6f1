/*
 * Binds each quick operation to a row of the quick-operation list, setting its label and choosing
 * background and text colour from its numeric type. Rows come from the list given to the
 * BaseQuickAdapter constructor. convert runs for every bound or recycled view, so each call resets
 * padding and drawables itself rather than relying on earlier state.
 */
package com.welreno.uikit.business.session.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.uikit.R
import chat.ProfileInfo

/**
 * 说明：快捷操作选项的RecyclerView的适配器
 */
class ChatQuickOperationAdapter(data: List<ProfileInfo.QuickOperation>) :
    BaseQuickAdapter<ProfileInfo.QuickOperation, BaseViewHolder>(
        R.layout.nim_message_item_quick_operation,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: ProfileInfo.QuickOperation) {
        val operationContainer = helper.getView<ConstraintLayout>(R.id.cl_operation)
        // Only the last item gets right padding, from 12f passed to SizeUtils.dp2px. Every other item is
        // reset to zero because recycled views keep their old padding.
        if (helper.layoutPosition == data.size - 1) operationContainer.setPadding(0, 0, SizeUtils.dp2px(12f), 0)
        else operationContainer.setPadding(0, 0, 0, 0)
        helper.setText(R.id.tv_operation, item.text)
        // Clears any compound drawables on the label so that a recycled view never shows icons
        // left from its previous row.
        helper.getView<TextView>(R.id.tv_operation).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        // Type 2 gets the 5dcea8 background and types 1 and 7 share the 1698ff background, both
        // with white text. Any other value, for example 0 or 3, falls through to a white
        // background with black text.
        when (item.type) {
            2 -> {
                helper.setBackgroundRes(R.id.tv_operation, R.drawable.shape_solid_5dcea8_r_14)
                helper.setTextColor(R.id.tv_operation, ContextCompat.getColor(mContext, R.color.white))
            }
            1, 7 -> {
                helper.setBackgroundRes(R.id.tv_operation, R.drawable.shape_solid_1698ff_r_14)
                helper.setTextColor(R.id.tv_operation, ContextCompat.getColor(mContext, R.color.white))
            }
            else -> {
                helper.setBackgroundRes(R.id.tv_operation, R.drawable.shape_solid_white_r_14)
                helper.setTextColor(R.id.tv_operation, ContextCompat.getColor(mContext, R.color.black))
            }
        }
    }
}
