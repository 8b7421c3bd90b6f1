/*
 * Renders each FunctionType entry as one item in the item_view_live_input_function layout, showing
 * the entry's icon and its display label through an InputFunctionVieHolder.
 */
package com.welreno.zj.android.live.chat

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welreno.zj.android.R

class BottomFunctionAdapter(data: List<FunctionType>) : BaseQuickAdapter<FunctionType, InputFunctionVieHolder>(R.layout.item_view_live_input_function, data) {
    override fun convert(helper: InputFunctionVieHolder, type: FunctionType?) {
        // A null item is skipped, so the recycled view keeps whatever it showed before.
        if (type != null) {
            helper.getView<ImageView>(R.id.icon).setImageResource(type.res)
            helper.getView<TextView>(R.id.text).setText(type.showName)
        }
    }
}
