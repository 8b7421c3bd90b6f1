/*
 * Shows a device-requirements dialog that compares the phone's Android version and total RAM
 * against thresholds read from AppPrefs. Each failed check has its icon switched to an unsupported
 * image. The dialog offers a contact link, which opens a chat session and then closes the dialog,
 * and a close icon. Touches outside the dialog do not cancel it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welreno.zj.android.R
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.utils.DeviceInfoUtils
import app.chat.ChatSessionController
import app.prefs.AppPrefs

class PhonePerformanceDialog(context: Context) : Dialog(context, R.style.normaldialog_style){

    /**
     * Opens the session first, launching it with the clicked view's context, and dismisses only
     * afterwards.
     */
    private fun onContactClick(v: View) {
        SessionHelper.loginAndOpenSession(v.context, "17", null, ChatSessionController("17", 0, "小灵", 2,0))
        dismiss()

    }

    private fun onCloseClick() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window!!
        // Removing the decor padding lets the MATCH_PARENT width set below reach the screen edges.
        window.decorView.setPadding(0,0,0,0)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_phone_performance_insufficient)
        val tv_system_check : TextView = findViewById(R.id.tv_system_check)
        tv_system_check.text = "系统需高于Android${AppPrefs.minVersion}"
        val tv_system : TextView = findViewById(R.id.tv_system)
        val osVersion = DeviceInfoUtils.getOsVersion()
        tv_system.text = "您的设备：Android$osVersion"
        // The icon is switched only when the check fails; otherwise the layout's default image
        // stays.
        if(Build.VERSION.SDK_INT<AppPrefs.refreshDays){
            val iv_system : ImageView = findViewById(R.id.iv_system)
            iv_system.setImageResource(R.mipmap.ic_phone_performance_unsupport)
        }
        val tv_ram_check : TextView = findViewById(R.id.tv_ram_check)
        tv_ram_check.text = "内存高于${AppPrefs.maxRetry}G"
        val mTotalRamMemorySize = DeviceInfoUtils.getTotalMemoryGb(context)
        val tv_ram : TextView = findViewById(R.id.tv_ram)
        tv_ram.text = "您的设备 ${mTotalRamMemorySize}G"
        // Uses the same threshold shown in the label above. With a limit of 4 and a device
        // reporting 3, the RAM icon switches to unsupported; a reading of 4 keeps the default.
        if(mTotalRamMemorySize<AppPrefs.maxRetry){
            val iv_ram : ImageView = findViewById(R.id.iv_ram)
            iv_ram.setImageResource(R.mipmap.ic_phone_performance_unsupport)
        }
        val tv_contact_xiaoling : TextView = findViewById(R.id.tv_contact_Xiaoling)
        tv_contact_xiaoling.setOnClickListener(View.OnClickListener { view      ->
            onContactClick(
                view
            ) })
        val iv_close : ImageView = findViewById(R.id.iv_close)
        iv_close.setOnClickListener(View.OnClickListener { onCloseClick() })
    }
}
