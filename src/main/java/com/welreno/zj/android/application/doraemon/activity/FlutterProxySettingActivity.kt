/*
 * Settings screen that edits a proxy address stored as a temporary string under the key returned
 * by getFlutterProxyIpSPKey. On open it fills the edit box with the saved value. The change button
 * saves the trimmed text, shows a toast and ends the process, while the back button just finishes
 * the screen.
 */
package com.welreno.zj.android.application.doraemon.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.utils.SpUtils
import kotlin.system.exitProcess

class FlutterProxySettingActivity : BaseActivity(), View.OnClickListener {
    companion object {
        private const val flutterProxyIpSPKey = "flutter_proxy_sp_ip"
        /**
         * Exposes the private key so other code reads the same stored value.
         */
        fun getFlutterProxyIpSPKey(): String {
            return flutterProxyIpSPKey
        }
    }

    private fun initDataAndEvent() {
        findViewById<TextView>(R.id.ip_change).setOnClickListener(this)
        findViewById<TextView>(R.id.ip_back).setOnClickListener(this)
        val ipEdt = findViewById<EditText>(R.id.ip_port_edit)
        ipEdt.setText(SpUtils.getTempString(flutterProxyIpSPKey))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flutter_proxy_setting)
        initDataAndEvent()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ip_back -> {
                finish()
            }
            R.id.ip_change -> {
                val ip = findViewById<EditText>(R.id.ip_port_edit).text
                SpUtils.putTempString(flutterProxyIpSPKey, ip.trim().toString())
                ToastUtils.showShort("设置代理成功！")
                // Terminates the whole process right after the write, so the app has to be
                // launched again.
                exitProcess(0)
            }
            else -> {

            }
        }
    }
}
