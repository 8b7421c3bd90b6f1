/*
 * Centered, full-width notice saying the number was dialed through a virtual middle number, with
 * one button that reports to AXBPrivacyDialogCallback and then dismisses the dialog.
 */
package com.welreno.zj.android.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.welreno.zj.android.R

class AXBPrivacyDialog (
        val mContext: Context,
        val listener: AXBPrivacyDialogCallback
) : Dialog(mContext, R.style.dialog_default_style) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.axb_privacy_dialog_layout)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window!!.attributes = params

        findViewById<TextView>(R.id.axb_privacy_dialog_content).text = "号码已通过\"虚拟中间号\"拨打用户"

        findViewById<TextView>(R.id.axb_privacy_dialog_btn).setOnClickListener {
            listener.onBtnClick()
            dismiss()
        }
        // Touches outside the window are ignored, but the dialog stays cancelable by the back key
        // since setCancelable is not changed here.
        setCanceledOnTouchOutside(false)
    }

    interface AXBPrivacyDialogCallback {
        fun onBtnClick()
    }
}
