/*
 * Shows a full-screen confirmation with the supplied text before leaving for a URL, and reports
 * the outcome to a ConfirmCallback. Go passes the stored url to onConfirm and then hides the
 * dialog. Cancel hides the dialog first and then calls onCancel.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.callback.ConfirmCallback
import com.welreno.zj.android.R

/**
 * URL跳转确认弹窗
 */
class UrlDialog(val mContext: Context, val content: String, val url: String, val listener: ConfirmCallback) : Dialog(mContext, com.jalvitra.im_base.R.style.dialog_default_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_purpose_order)
        val attr = this.getWindow()?.getAttributes()
        attr?.width = WindowManager.LayoutParams.MATCH_PARENT
        attr?.height = WindowManager.LayoutParams.MATCH_PARENT
        this.getWindow()?.setAttributes(attr)
        findViewById<TextView>(R.id.purposeDesc).text = content
        findViewById<TextView>(R.id.purposeCancel).setOnClickListener(::onCancelClick)
        findViewById<TextView>(R.id.purposeGo).setOnClickListener(::onGoClick)
    }

    private fun onCancelClick(v: View) {
        // hide is used rather than dismiss, so the dialog stays attached and can be shown again
        // with the same content and url without running onCreate again.
        hide()
        listener?.onCancel()
    }

    private fun onGoClick(v: View) {
        listener?.onConfirm(url)
        hide()
    }
}
