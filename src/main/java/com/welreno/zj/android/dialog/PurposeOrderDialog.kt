/*
 * Full-screen dialog reminding the user to sign an intent form. It shows content with cancel and
 * go buttons that hide it and report to PurposeOrderActionListener, and go passes along url.
 */
package com.welreno.zj.android.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.welreno.zj.android.R
import com.welreno.zj.android.dialog.listener.PurposeOrderActionListener

/**
 * Describe: 提醒签署意向单dialog
 *
 */
class PurposeOrderDialog(
        val mContext: Context,
        val content:String,
        val url:String,
        val listener:PurposeOrderActionListener
): Dialog(mContext, R.style.dialog_default_style){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_purpose_order)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params

        findViewById<TextView>(R.id.purposeDesc).text = content

        findViewById<TextView>(R.id.purposeCancel).setOnClickListener {
            // Cancel hides before calling onCancel, while go calls onGoClick first and hides
            // afterwards.
            hide()
            listener.onCancel()
        }

        findViewById<TextView>(R.id.purposeGo).setOnClickListener {
            listener.onGoClick(url)
            // hide keeps the instance, so the same dialog can be shown again without rebuilding
            // its views.
            hide()
        }
    }


}
