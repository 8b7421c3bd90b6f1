/*
 * Lets the user switch a personalization option stored as a string under zj_persionalize. "0"
 * means shown and "1" means hidden. onCreate sets the layout before initDataAndEvent, which looks
 * up the toggle in it.
 */
package com.welreno.zj.android.activity.account_setting

import android.os.Bundle
import android.widget.ToggleButton
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.utils.SpUtils

class PersionalizeSettingActivity : BaseActivity() {
    private val PERSIONNALIZE_KEY: String  = "zj_persionalize"

    fun initDataAndEvent() {
        //0显示，1不显示
        val status = SpUtils.getTempString(PERSIONNALIZE_KEY)
        // Any value other than "1", including no stored value, checks the toggle. For example,
        // null or "0" gives checked, and "1" gives unchecked.
        findViewById<ToggleButton>(R.id.tb_check).setChecked( status == null || status != "1")
        // Each click stores the toggle's new state: checked gives "0" and unchecked gives "1".
        findViewById<ToggleButton>(R.id.tb_check).setOnClickListener{
            if (findViewById<ToggleButton>(R.id.tb_check).isChecked()) {
                SpUtils.putTempString(PERSIONNALIZE_KEY,"0")
            } else {
                SpUtils.putTempString(PERSIONNALIZE_KEY,"1")
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_persionalize_setting)
        initDataAndEvent()
    }
}
