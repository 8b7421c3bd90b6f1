package com.welreno.zj.android.receiver.newpush.support

import android.content.Intent
import android.os.IBinder

import cn.jpush.android.service.PluginHuaweiPlatformsService

import com.huawei.hms.push.RemoteMessage

/**
 * Huawei push service, built on the NetEase mixpush version, that forwards each HMS callback to a
 * JPush Huawei plugin kept for the service's lifetime, so both SDKs see the same events.
 */
class HWPushMessageService: com.netease.nimlib.sdk.mixpush.HWPushMessageService() {

    val huaweiPlugin = PluginHuaweiPlatformsService()

    override fun onMessageReceived(message: RemoteMessage?) {
        // Only message receipt also runs the base handling, and it does so before the plugin; the
        // other callbacks go to the plugin alone.
        super.onMessageReceived(message)
        huaweiPlugin.onMessageReceived(message)
    }

    override fun onDeletedMessages() {
        huaweiPlugin.onDeletedMessages()
    }

    /**
     * Returning null means no client can bind to this service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onSendError(s: String, e: Exception) {
        huaweiPlugin.onSendError(s, e)
    }

    override fun onNewToken(token: String) {
        huaweiPlugin.onNewToken(token)
    }

    override fun onMessageSent(s: String) {
        huaweiPlugin.onMessageSent(s)
    }
}
