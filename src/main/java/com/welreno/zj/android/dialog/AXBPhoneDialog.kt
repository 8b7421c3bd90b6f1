/*
 * Bottom-anchored, full-width dialog that shows a phone number split into groups and offers cancel
 * or call. Call notifies the caller through AXBPhoneDialogCallback before closing, and a touch
 * outside does not close it.
 */
package com.welreno.zj.android.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.welreno.zj.android.R

class AXBPhoneDialog(
        val mContext: Context,
        val phoneNumber: String,
        val listener: AXBPhoneDialogCallback
) : Dialog(mContext, R.style.dialog_default_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.axb_phone_dialog_layout)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window!!.attributes = params

        try {
            // For "13812345678" this shows "138 1234 5678"; a number shorter than 7 characters
            // makes substring throw, which is logged and leaves the text as the layout defines it.
            findViewById<TextView>(R.id.axb_phone_number).text = phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " " + phoneNumber.substring(7)
        } catch (e: Exception) {
            Log.e("AXBPhoneDialog", "手机号码格式不正确")
        }
        findViewById<RelativeLayout>(R.id.axb_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<LinearLayout>(R.id.axb_call).setOnClickListener {
            // The callback runs before dismiss, so the listener acts while the dialog is still
            // showing.
            listener.onSure()
            dismiss()
        }
        setCanceledOnTouchOutside(false)
    }

    interface AXBPhoneDialogCallback {
        fun onSure()
    }
}
