/*
 * Shows a full-width dialog on the error tip layout with the help entry and divider hidden, so
 * only the message and a recoloured OK button remain. setContent must run after onCreate has
 * inflated the layout.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welreno.zj.android.R
import unnamed.setGoneIfNotNull

/**
 * 单纯地提示弹窗 关闭
 */
class TipDialog(context: Context) : Dialog(context, R.style.normaldialog_style) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp

        setContentView(R.layout.dialog_error_tip)

        // Both views come from the shared error tip layout and are hidden so that the dialog shows
        // only the message.
        setGoneIfNotNull(findViewById(R.id.v_line))
        setGoneIfNotNull(findViewById(R.id.tv_help))
        findViewById<TextView>(R.id.tv_ok).setTextColor(ContextCompat.getColor(context, R.color.color_8595A9))

    }

    /**
     * A null content is passed straight to the TextView, which then shows empty text.
     */
    fun setContent(content: String?) {
        findViewById<TextView>(R.id.tv_content).text = content
    }

}
