/*
 * Shows a full-width dialog that collects a typed cancellation reason and passes it to
 * reasonCallback when the user confirms. An empty reason shows a toast instead. Confirming does
 * not dismiss the dialog, so whoever sets the callback must close it. The cancel button only
 * dismisses.
 */
package com.welreno.zj.android.calendar.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import kotlinx.android.synthetic.main.dialog_cancel_reservation.*

class CancelReservationDialog(context: Context) : Dialog(context, R.style.normaldialog_style) {
    var reasonCallback: ((reason: String) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.apply {
            decorView.setPadding(0, 0, 0, 0)
            // Width is set to MATCH_PARENT and the params are assigned back to the window so the
            // change is applied; with the decor padding zeroed, the dialog spans the full screen
            // width.
            attributes = (attributes as WindowManager.LayoutParams).also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        setContentView(R.layout.dialog_cancel_reservation)
        tv_sure.setOnClickListener(::handleSure)
        tv_cancel.setOnClickListener(::handleCancel)
    }

    private fun handleSure(view: View) {
        val selectedReason = et_reason.text.toString()
        // Only a truly empty string is rejected here, so whitespace-only text still reaches the
        // callback.
        if (selectedReason.isEmpty()){
            ToastUtils.showShort("请填写取消原因")
            return
        }
        KeyboardUtils.hideSoftInput(et_reason)
        reasonCallback?.invoke(selectedReason)
    }

    private fun handleCancel(view: View) {
        dismiss()
    }
}
