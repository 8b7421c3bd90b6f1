/*
 * Binds each assistant ability to a row with a title, a description, an enable switch and a footer
 * area, and passes switch toggles to the listener given to the constructor. Rows whose status is
 * "official" show the switch with the item's saved state. Every other status hides the switch and
 * shows the in-development label.
 */
package com.welreno.zj.android.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kyleduo.switchbutton.SwitchButton
import com.welreno.zj.android.R

import app.assistant.Ability as AiAbility

class AIAssistantServiceAdapter(
    data: List<AiAbility>,
    private val serviceStatusChangeListener: ServiceStatusChangeListener
) : BaseQuickAdapter<AiAbility, BaseViewHolder>(
    R.layout.item_ai_assistant_service,
    data
) {
    interface ServiceStatusChangeListener {
        fun onServiceStatusChanged(
            button: SwitchButton,
            item: AiAbility,
            isChecked: Boolean
        )
    }

    override fun convert(helper: BaseViewHolder, item: AiAbility) {
        helper.setText(R.id.tv_service_title, item.name)
        helper.setText(R.id.tv_service_desc, item.description)
        val mSBStatus = helper.getView<SwitchButton>(R.id.sb_service_status)
        mSBStatus.setThumbColorRes(R.color.custom_thumb_color)
        mSBStatus.setBackColorRes(R.color.custom_back_color)
        // Set on every bind, replacing the listener from whichever item the recycled row showed
        // before, so toggles report the item now displayed.
        mSBStatus.setOnCheckedChangeListener { view, isChecked ->
            serviceStatusChangeListener.onServiceStatusChanged(mSBStatus, item, isChecked)
        }
        // 官方
        if (item.status == "official") {
            helper.setGone(R.id.tv_service_dev, false)
            mSBStatus.visibility = View.VISIBLE
            // Sets the state from item.enabled without firing the listener attached above, so
            // binding a row does not look like a user toggle.
            mSBStatus.setCheckedNoEvent(item.enabled)
            // 详细了解
            helper.setText(R.id.tv_service_more, "详细了解")
            helper.setVisible(R.id.iv_service_more, true)
        } else {
            // 开发中
            helper.setVisible(R.id.tv_service_dev, true)
            mSBStatus.visibility = View.GONE
            // 敬请期待…
            helper.setText(R.id.tv_service_more, "敬请期待…")
            helper.setGone(R.id.iv_service_more, false)
        }
        helper.addOnClickListener(R.id.cl_service_more)
    }
}
