/*
 * Shows a full-width confirm/cancel dialog with the given content text and reports confirmation
 * through sureCallback. Confirming leaves dismissal to the callback owner, while cancel just
 * dismisses. content is copied into the view only in onCreate, so assigning it later does not
 * change the text already on screen.
 */
package com.welreno.zj.android.calendar.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.welreno.zj.android.R
import kotlinx.android.synthetic.main.dialog_error_with_title_tip.*

class ErrorTipDialog(context: Context,var content: String) : Dialog(context, R.style.normaldialog_style) {
    var sureCallback: (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes = (attributes as WindowManager.LayoutParams).also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        setContentView(R.layout.dialog_error_with_title_tip)
        tv_tips_content.text = content
        // The text colour is set in code here, overriding whatever the layout gives
        // tv_tips_content.
        tv_tips_content.setTextColor(ContextCompat.getColor(context,R.color.color_1c1f28))
        tv_sure.setOnClickListener(::handleSure)
        tv_cancel.setOnClickListener(::handleCancel)
    }

    private fun handleSure(view: View) {
        sureCallback?.invoke()
    }

    private fun handleCancel(view: View) {
        dismiss()
    }
}
