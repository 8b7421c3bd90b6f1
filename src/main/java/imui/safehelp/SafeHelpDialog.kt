/*
 * Shows a full-screen dialog from a fixed layout with cancel and confirm buttons. Cancel dismisses
 * it. Confirm only calls SafeHelpListener.onSure and leaves the dialog open, so the listener
 * decides whether to dismiss it.
 */
package imui.safehelp

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.welreno.uikit.R

class SafeHelpDialog(mContext: Context, val listener: SafeHelpListener) : Dialog(mContext, R.style.dialog_default_style) {

    val hostContext: Context = mContext

    interface SafeHelpListener {
        fun onSure()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_safe_help_remind_dialog_layout)

        // Both window dimensions are set to MATCH_PARENT so the dialog covers the screen instead
        // of wrapping its content.
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        findViewById<TextView>(R.id.safe_help_remind_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.safe_help_remind_sure).setOnClickListener {
            listener.onSure()
        }
    }


}
