/*
 * The screen shows the current environment name with its base URL, and each of the four buttons
 * stores its environment key and ends the process. The choice takes effect on the next start.
 */
package com.welreno.zj.android.application.doraemon.activity

import android.os.Bundle
import api.ApiClient
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.databinding.EnvironmentSettingBinding
import com.welreno.zj.android.utils.SpUtils
import kotlin.system.exitProcess

/**
 * Debug screen that chooses the backend environment. The choice is stored under
 * ApiClient.ENVIRONMENT_KEY and, like the Flutter proxy, read at the next start.
 */
class EnvironmentSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EnvironmentSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both values come from ApiClient as this process loaded them, so they show the
        // environment in use, not one just picked.
        binding.currentEnvironment.text = "${ApiClient.getEnvironment()} ${ApiClient.baseUrl}"
        binding.prodEnvironment.setOnClickListener { choose("prod") }
        binding.testEnvironment.setOnClickListener { choose("test") }
        binding.ydlTestEnvironment.setOnClickListener { choose("ydl_test") }
        binding.autoTestEnvironment.setOnClickListener { choose("autoTest") }
    }

    private fun choose(environment: String) {
        SpUtils.putTempString(ApiClient.ENVIRONMENT_KEY, environment)
        ToastUtils.showShort("切换环境成功！")
        // Ending the process drops every screen and all in-memory state, so nothing keeps running
        // against the old environment.
        exitProcess(0)
    }
}
