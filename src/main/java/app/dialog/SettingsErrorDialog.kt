/*
 * Reuses a generic error-tip layout to list the conditions the user must meet, and turns its help
 * button into a go-to-settings action. That action posts a ToggleState event on the default
 * EventBus, dismisses the dialog and finishes the activity passed in. The close button only
 * dismisses the dialog.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import app.event4.ToggleState
import com.welreno.zj.android.R
import de.greenrobot.event.EventBus
import unnamed.setGoneIfNotNull
import unnamed.setVisible

/**
 * 倾诉设置提示弹窗
 */
class SettingsErrorDialog(var activity: Activity) : Dialog(activity, R.style.normaldialog_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the decor view's padding lets the MATCH_PARENT width set below reach both
        // screen edges, so it is not inset by the window background.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        //屏幕宽度设置为全屏宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        setContentView(R.layout.dialog_error_tip)
        findViewById<TextView>(R.id.tv_help).apply {
            text = "去设置"
            setVisible()
            setOnClickListener({ onSettingsClick(it) })
        }
        findViewById<View>(R.id.v_line).setGoneIfNotNull()
        findViewById<TextView>(R.id.tv_ok).setGoneIfNotNull()
        findViewById<TextView>(R.id.tv_content).apply {
            gravity = Gravity.START
            text = "请确保\n1、倾诉开关：开启\n2、时间库存：当前时间起确保至少连续30分钟可预约使用"
        }
        findViewById<ImageButton>(R.id.ib_close).setOnClickListener { onCloseClick(it) }
    }

    /**
     * The dialog is dismissed before the activity finishes, so its window closes while the
     * activity that owns it still exists.
     */
    private fun onSettingsClick(v: View) {
        EventBus.getDefault().post(ToggleState())
        dismiss()
        activity.finish()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }
}
