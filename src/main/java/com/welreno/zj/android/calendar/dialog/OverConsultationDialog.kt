/*
 * Shows a full-width dialog that states the actual service duration and asks why the session
 * ended. A non-blank reason is passed to reasonCallback; otherwise a toast asks for one. Like the
 * other dialogs here, confirming leaves dismissal to the callback, while cancel dismisses.
 */
package com.welreno.zj.android.calendar.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ConvertUtils
import com.welreno.zj.android.R
import kotlinx.android.synthetic.main.dialog_over_consultation.*

class OverConsultationDialog(
    context: Context,
    private val serviceDuration:Int,
) : Dialog(context, R.style.normaldialog_style) {
    var reasonCallback: ((reason: String) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes = (attributes as WindowManager.LayoutParams).also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        setContentView(R.layout.dialog_over_consultation)
        // serviceDuration is in seconds
        tv_content.text = "实际服务时长：${ConvertUtils.millis2FitTimeSpan((serviceDuration * 1000).toLong(), 4)}，请说明结束原因"
        tv_sure.setOnClickListener(::handleSure)
        tv_cancel.setOnClickListener(::handleCancel)
    }

    private fun handleSure(view: View) {
        // Unlike the cancellation dialog, whitespace-only input is rejected because isNotBlank is
        // used, but the untrimmed text is what gets passed on.
        if (et_reason.text.toString().isNotBlank()){
            reasonCallback?.invoke(et_reason.text.toString())
        } else {
            ToastUtils.showShort("请填写结束原因")
        }
    }

    private fun handleCancel(view: View) {
        dismiss()
    }
}
