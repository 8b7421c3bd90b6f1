/*
 * Full-width confirmation dialog. Callers fill in its message and right-button text after it is
 * created, and only the cancel button gets a handler here, which dismisses the dialog.
 */
package com.welreno.zj.android.activity.publishGood.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.welreno.zj.android.R

class PublishGoodConfirmDialog(context: Context) : Dialog(context, R.style.normaldialog_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dialogWindow: Window? = window
        // Removing the decor padding lets MATCH_PARENT span the full screen width. The !! throws
        // if the dialog has no window.
        dialogWindow!!.decorView.setPadding(0, 0, 0, 0)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp

        setContentView(R.layout.dialog_publish_good_confirm)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The views are looked up on each call, so this works only after onCreate has set the layout.
     * Calling it earlier finds no views.
     */
    fun setContent(content: String, rightBtnContent: String) {
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = content
        val tvOk = findViewById<TextView>(R.id.tv_ok)
        tvOk.text = rightBtnContent
    }
}
