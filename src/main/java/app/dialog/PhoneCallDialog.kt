/*
 * Shows a bottom-anchored, full-width confirmation for calling the given number, with the number
 * split into groups for display. Confirming calls the listener's onConfirm and then dismisses.
 * Cancelling only dismisses, and touches outside the dialog do not close it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.welreno.zj.android.R

/**
 * 拨打电话确认弹窗
 */
class PhoneCallDialog(val mContext: Context, val phoneNumber: String, val listener: PhoneCallListener) : Dialog(mContext, com.jalvitra.im_base.R.style.dialog_default_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.axb_phone_dialog_layout)
        val attr = this.getWindow()?.getAttributes()
        attr?.width = WindowManager.LayoutParams.MATCH_PARENT
        attr?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attr?.gravity = Gravity.BOTTOM
        this.getWindow()?.setAttributes(attr)
        try {
            // The number is split into 3 characters, 4 characters and the rest, so "12345678901"
            // shows as "123 4567 8901". With fewer than 7 characters, substring throws and the
            // empty catch leaves the label as the layout defines it.
            findViewById<TextView>(R.id.axb_phone_number).text = "${phoneNumber.substring(0, 3)} ${phoneNumber.substring(3, 7)} ${phoneNumber.substring(7)}"
        } catch (e: Exception) {
        }
        findViewById<RelativeLayout>(R.id.axb_cancel).setOnClickListener(::onCancelClick)
        findViewById<LinearLayout>(R.id.axb_call).setOnClickListener(::onCallClick)
        setCanceledOnTouchOutside(false)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onCallClick(v: View) {
        listener.onConfirm()
        dismiss()
    }

    interface PhoneCallListener {
        fun onConfirm()
    }
}
