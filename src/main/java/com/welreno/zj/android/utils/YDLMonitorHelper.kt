/*
 * Builds an AliHA configuration from the caller's app key, version, secret, RSA public key,
 * channel and user nickname. initConfig then registers the APM and crash reporter plugins, sets
 * debug mode and starts the adapter with that configuration. The class is reached only through its
 * single lazily created instance.
 */
package com.welreno.zj.android.utils

import android.app.Application
import com.alibaba.ha.adapter.AliHaAdapter
import com.alibaba.ha.adapter.AliHaConfig
import com.alibaba.ha.adapter.Plugin
import kotlin.LazyThreadSafetyMode

class YDLMonitorHelper private constructor() {

    companion object {
        /**
         * The helper is created on first access, and SYNCHRONIZED mode makes concurrent first
         * reads get the same single object.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { YDLMonitorHelper() }
    }
    fun initConfig(
            application: Application,
            appKey: String,
            appVersion: String,
            appSecret: String,
            rsaPublicKey: String,
            channel: String,
            userNick: String,
            openDebug: Boolean) {
        var config = AliHaConfig()
        config.appKey = appKey//应用id
        config.appVersion = appVersion//版本号
        config.appSecret = appSecret//应用sec
        config.channel = channel//渠道
        config.userNick = userNick//用户id
        config.application = application
        config.context = application.applicationContext
        config.isAliyunos = false
        config.rsaPublicKey = rsaPublicKey//rsa密钥
        // Plugins and the debug flag are set on the adapter before start, so they are in place
        // when it starts with this config.
        AliHaAdapter.getInstance().addPlugin(Plugin.apm)
        AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter)
        AliHaAdapter.getInstance().openDebug(openDebug)
        AliHaAdapter.getInstance().start(config)
    }
}
