/*
 * Binds each trial version entry to a list row, putting "v" before its version, setting its
 * content text, and setting the new-version marker by row position.
 */
package com.welreno.zj.android.activity.about_us

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import app.trial.TrialVersionBean

class TrialVersionAdapter constructor(data: MutableList<TrialVersionBean>)
    : BaseQuickAdapter<TrialVersionBean, BaseViewHolder>(R.layout.item_trial_version, data) {

    public override fun convert(holder: BaseViewHolder, item: TrialVersionBean) {
        holder.setText(R.id.tv_version, "v" + item.version)
        holder.setText(R.id.tv_version_content, item.content)
        // Layout position 0 is the top row, so only the first entry of the adapter's data passes
        // true for the marker; every other row passes false.
        if (holder.layoutPosition == 0) { //显示最新标识点
            holder.setGone(R.id.tv_new_point, true)
        } else {
            holder.setGone(R.id.tv_new_point, false)
        }
    }
}
