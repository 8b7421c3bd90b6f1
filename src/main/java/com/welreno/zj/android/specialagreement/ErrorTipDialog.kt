/*
 * A full-width confirmation dialog. Its sure button runs confirmAction if one is set, and its
 * cancel button dismisses the dialog.
 */
package com.welreno.zj.android.specialagreement

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.welreno.zj.android.R

class ErrorTipDialog(context: Context) : Dialog(context, R.style.normaldialog_style) {

    var confirmAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the decor padding and setting the width to MATCH_PARENT lets the layout span
        // the screen width. The window is present here because the dialog is being created.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        setContentView(R.layout.dialog_error_tip1)

        findViewById<TextView>(R.id.tv_sure).setOnClickListener { onSureClicked(it) }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { onCancelClicked(it) }
    }

    /**
     * This does not dismiss the dialog, so confirmAction must close it if the dialog should go
     * away.
     */
    private fun onSureClicked(view: View) {
        this.confirmAction?.invoke()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * The view is looked up on each call, so the layout from onCreate must already exist; call
     * this after show().
     */
    fun setContent(content: String) {
        findViewById<TextView>(R.id.tv_content).text = content
    }
}
