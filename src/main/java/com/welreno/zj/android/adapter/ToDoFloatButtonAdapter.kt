/*
 * Fills each floating to-do button with its action text, coloured with color_1a1a1a when type is 1
 * and with platform_color_2EB0FF for every other type.
 */
package com.welreno.zj.android.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R

import app.model2.ActionButton

class ToDoFloatButtonAdapter(data: List<ActionButton>) :
    BaseQuickAdapter<ActionButton, BaseViewHolder>(
        R.layout.view_float_todo_btn,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: ActionButton) {
        helper.setText(R.id.tv_action, item.text)
        // mContext is the context that BaseQuickAdapter provides; here it resolves colour
        // resources into the colour ints that setTextColor needs.
        if(item.type == 1) {
            helper.setTextColor(R.id.tv_action, ContextCompat.getColor(mContext, R.color.color_1a1a1a))
        } else{
            helper.setTextColor(R.id.tv_action, ContextCompat.getColor(mContext, R.color.platform_color_2EB0FF))
        }
    }
}
