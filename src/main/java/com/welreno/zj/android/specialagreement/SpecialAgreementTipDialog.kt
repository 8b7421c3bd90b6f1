/*
 * A full-width confirmation dialog with a title. The sure button runs confirmAction without
 * closing the dialog, and the cancel button dismisses it.
 */
package com.welreno.zj.android.specialagreement

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.welreno.zj.android.R

class SpecialAgreementTipDialog(context: Context, title: String) : Dialog(context, R.style.normaldialog_style) {

    var confirmAction: (() -> Unit)? = null

    /**
     * This is read only in onCreate, so a change after the first show() does not reach the view.
     */
    var titleText: String = title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        setContentView(R.layout.dialog_error_with_title_tip)

        // An empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(titleText)) findViewById<TextView>(R.id.tv_tips_title).text = titleText
        findViewById<TextView>(R.id.tv_sure).setOnClickListener { onSureClicked(it) }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { onCancelClicked(it) }
    }

    private fun onSureClicked(view: View) {
        this.confirmAction?.invoke()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * The view is looked up on each call, so this works only after show() has run onCreate and set
     * the layout.
     */
    fun setContent(content: String) {
        findViewById<TextView>(R.id.tv_tips_content).text = content
    }
}
