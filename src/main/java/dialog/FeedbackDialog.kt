/*
 * Reuses the error tip layout as a full-width dialog where the help entry becomes a visible
 * feedback button beside a recoloured OK button. Tapping feedback dismisses the dialog, then
 * starts FeedbackActivity from the dialog's context. OK only dismisses. setContent fills the
 * message and needs the views inflated in onCreate.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.feedback.FeedbackActivity
import unnamed.setVisible

/**
 * 去反馈的弹窗
 */
class FeedbackDialog(context: Context) : Dialog(context, R.style.normaldialog_style) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp

        setContentView(R.layout.dialog_error_tip)
        // Unlike ErrorTipDialog, which hides the help entry, this dialog relabels it and shows it
        // at once.
        findViewById<TextView>(R.id.tv_help).text = "提交反馈"
        findViewById<TextView>(R.id.tv_help).setVisible()
        findViewById<TextView>(R.id.tv_help).setOnClickListener(::onFeedbackClicked)
        findViewById<TextView>(R.id.tv_ok).setTextColor(ContextCompat.getColor(context, R.color.color_8595A9))
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(::onOkClicked)
    }

    private fun onFeedbackClicked(view: View) {
        // Exceptions from dismiss or startActivity are caught and ignored. Because dismiss runs
        // first, the dialog closes even if the launch fails.
        try {
            dismiss()
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        } catch (e: Exception) {
        }
    }

    private fun onOkClicked(view: View) {
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.tv_content).text = content
    }
}
