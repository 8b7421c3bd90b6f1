/*
 * Fills one special agreement row: a group header on rows that carry a title, the subject and
 * description, an optional duration row, and an optional switch. The bean's 0/1 flags decide which
 * parts show and whether they can be edited. Clicks on the subject, switch button and duration row
 * are registered so that they reach the activity's child click listener.
 */
package com.welreno.zj.android.specialagreement

import android.text.TextUtils
import android.widget.LinearLayout
import app.model.PromiseBean
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.welreno.zj.android.R

/**
 * 绑定约定Item
 */
fun bindPromise(holder: BaseViewHolder, promiseBean: PromiseBean) {
    // Only the first promise of each group gets title and desc, copied there by the activity, so
    // the header appears once per group.
    if (!TextUtils.isEmpty(promiseBean.title)) {
        holder.setGone(R.id.tv_agreement_title, true)
        holder.setGone(com.obtenia.trtc.R.id.tv_tips, true)
        holder.setText(R.id.tv_agreement_title, promiseBean.title)
        holder.setText(com.obtenia.trtc.R.id.tv_tips, promiseBean.desc)
        // The spacer shows above every header except the first row. For example, a header at
        // position 0 hides it and a header at position 3 shows it.
        holder.setGone(R.id.v_placeholder_view, holder.layoutPosition != 0)
    } else {
        holder.setGone(R.id.tv_agreement_title, false)
        holder.setGone(com.obtenia.trtc.R.id.tv_tips, false)
        holder.setGone(R.id.v_placeholder_view, false)
    }
    // With this holder's setGone, true means visible and false means gone. The edit arrow shows
    // only when subjectCanEdit is 1.
    holder.setGone(R.id.iv_title_right, promiseBean.subjectCanEdit == 1)
    holder.setText(com.obtenia.trtc.R.id.tv_title, promiseBean.subject)
    holder.setText(com.obtenia.trtc.R.id.tv_content, promiseBean.promiseDesc)

    // Without a durationDto the whole duration group is removed.
    if (promiseBean.durationDto == null) {
        holder.setGone(R.id.gp_dur, false)
    } else {
        holder.setGone(R.id.gp_dur, true)
        holder.setText(R.id.tv_appointment_dur, promiseBean.durationDto.title)
        holder.setText(com.obtenia.trtc.R.id.tv_time, promiseBean.durationDto.durationText)
        holder.setGone(R.id.iv_time_right, promiseBean.durationCanEdit == 1)
        // Clickability follows durationCanEdit. The click is still registered below, so the
        // activity checks the flag again.
        holder.getView<LinearLayout>(R.id.ll_time).isClickable = promiseBean.durationCanEdit == 1
        holder.setGone(R.id.iv_time_right, promiseBean.durationCanEdit == 1)
    }
    // setVisible hides the switch group but keeps its space, unlike setGone.
    if (promiseBean.isHasSwitch == 1) {
        holder.setVisible(R.id.gp_switch, true)
        holder.getView<SwitchMaterial>(R.id.sw_agreement).setChecked(promiseBean.isSwitch == 1)
    } else {
        holder.setVisible(R.id.gp_switch, false)
    }
    // Only the ids added here reach setOnItemChildClickListener.
    holder.addOnClickListener(com.obtenia.trtc.R.id.tv_title, R.id.btn_switch_agreement, R.id.ll_time)
}
