/*
 * Shows a full-width confirm dialog with a cancel view that dismisses it. setContentAndButton
 * looks up views in the layout set in onCreate, so call it only after the dialog has been shown.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welreno.zj.android.R

/**
 * 确认弹窗
 */
class ConfirmDialog(context: Context) : Dialog(context, R.style.normaldialog_style) {


    fun setContentAndButton(content: String, rightBtnContent: String) {
        this.findViewById<TextView>(R.id.tv_content).text = content
        this.findViewById<TextView>(R.id.tv_ok).text = rightBtnContent
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the decor view's padding lets the MATCH_PARENT width below reach the screen
        // edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp

        setContentView(R.layout.dialog_publish_good_confirm)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(::onCancelClicked)

    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }
}
