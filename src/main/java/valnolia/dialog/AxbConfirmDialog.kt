/*
 * Shows a confirmation dialog with a close icon and an ensure button, and onCreate picks its
 * layout from type. Each button notifies the optional listener first and then dismisses. Back
 * presses and outside touches are disabled, so only these buttons close it.
 */
package valnolia.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.welreno.zj.android.R

/**
 *
 * Desc: AXB 通话确认弹窗
 *
 */
class AxbConfirmDialog(activity: Activity, type: Int, listener: AxbConfirmListener?) :
    Dialog(activity) {
    //点击小叉关闭
    interface AxbConfirmListener {
        fun onEnsure()
        fun onClose()
    }

    var activity: Activity? = activity
    var listener: AxbConfirmListener? = listener
    var type: Int = type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Types 2 and 3 share the autoaxb layout, and type 3 also replaces the tvTip text; any
        // other value uses the axb layout.
        when (type) {
            2 -> {
                setContentView(R.layout.valnolia_dialog_autoaxb_confirm)
            }
            3 -> {
                setContentView(R.layout.valnolia_dialog_autoaxb_confirm)
                findViewById<TextView>(com.obtenia.trtc.R.id.tvTip).setText("您未授权无法使用网络通话\n请点击呼叫使用传统电话")
            }
            else -> {
                setContentView(R.layout.valnolia_dialog_axb_confirm)
            }
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable())
        findViewById<ImageView>(R.id.icClose).setOnClickListener {
            listener?.onClose()
            dismiss()
        }
        findViewById<RelativeLayout>(R.id.rlEnsure).setOnClickListener {
            listener?.onEnsure()
            dismiss()
        }
    }

    override fun show() {
        // show() does nothing unless the Activity is non-null and not finishing.
        activity?.let{
            if (!it.isFinishing) {
                super.show()
            }
        }
    }
}
