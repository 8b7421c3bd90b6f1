/*
 * Shows a centered, full-width notice that the call was placed through a relay number, with a
 * single button. The button reports onConfirm to the listener and then dismisses the dialog.
 * Touches outside the dialog do not close it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.welreno.zj.android.R

/**
 * 虚拟中间号提示弹窗
 */
class PrivacyDialog(val mContext: Context, val listener: PrivacyConfirmListener) : Dialog(mContext, com.jalvitra.im_base.R.style.dialog_default_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.axb_privacy_dialog_layout)
        val attr = this.getWindow()?.getAttributes()
        attr?.width = WindowManager.LayoutParams.MATCH_PARENT
        attr?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attr?.gravity = Gravity.CENTER
        // The width, height and gravity changes only take effect once the modified attributes are
        // written back here.
        this.getWindow()?.setAttributes(attr)
        val content = findViewById<TextView>(R.id.axb_privacy_dialog_content)
        content.text = "号码已通过\"虚拟中间号\"拨打用户"
        findViewById<TextView>(R.id.axb_privacy_dialog_btn).setOnClickListener(::onConfirmClick)
        setCanceledOnTouchOutside(false)
    }

    /**
     * The listener runs before dismiss, so it is called while the dialog is still showing.
     */
    private fun onConfirmClick(v: View) {
        listener.onConfirm()
        dismiss()
    }

    interface PrivacyConfirmListener {
        fun onConfirm()
    }
}
