/*
 * Shows a basic settings screen, reachable by the ARouter path "/user/LoginSettingActivity" or by
 * the companion start helper, whose only action opens PersionalizeSettingActivity when the
 * recommendation-settings row is tapped.
 */
package com.welreno.zj.android.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.account_setting.PersionalizeSettingActivity
import com.welreno.zj.android.activity.publishGood.ui.BaseTopBarActivity

/**
 * class: 基础设置页面
 */

@Route(path = "/user/LoginSettingActivity")
class LoginSettingActivity: BaseTopBarActivity() {

    override fun setupLayoutRes(): Int {
        return R.layout.activity_login_setting
    }

    /**
     * Returning false tells BaseTopBarActivity not to add its title bar, so the layout must
     * provide its own top area.
     */
    override fun needTitleBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {

        /** 个性化推荐设置页面*/
        findViewById<ConstraintLayout>(R.id.cl_recommend_settings).setOnClickListener {
            startActivity(Intent(this, PersionalizeSettingActivity::class.java))
        }
    }

    override fun initData() {
    }

    companion object {
        /**
         * Builds an explicit Intent without extras or flags, so the caller's Context launches the
         * screen directly.
         */
        fun start(context: Context) {
            val starter = Intent(context, LoginSettingActivity::class.java)
            context.startActivity(starter)
        }
    }
}
