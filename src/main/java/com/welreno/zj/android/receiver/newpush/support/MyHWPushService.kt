package com.welreno.zj.android.receiver.newpush.support

import cn.jpush.android.service.PluginHuaweiPlatformsService

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

/**
 * HMS message service that forwards each Huawei push callback to a JPush Huawei plugin created
 * with the service. After forwarding, each callback assembles a text description of its arguments
 * in a StringBuilder. No state beyond the plugin is kept, and the base HmsMessageService handling
 * is not invoked by any override.
 */
class MyHWPushService: HmsMessageService() {

    val huaweiPlugin = PluginHuaweiPlatformsService()

    /**
     * The plugin is called before the message fields are read, so it handles the message first.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        huaweiPlugin.onMessageReceived(remoteMessage)
        // log text is built but not output
        StringBuilder().append("MyHWPushService onMessageReceived data :").append(remoteMessage.data)
        StringBuilder().append("MyHWPushService onMessageReceived messageId :").append(remoteMessage.messageId)
        StringBuilder().append("MyHWPushService onMessageReceived messageType :").append(remoteMessage.messageType)
    }

    override fun onDeletedMessages() {
        // A deletion notice carries no arguments, so it is forwarded with nothing else done.
        huaweiPlugin.onDeletedMessages()

    }

    override fun onSendError(s: String, e: Exception) {
        huaweiPlugin.onSendError(s, e)
        StringBuilder().append("MyHWPushService onSendError s :").append(s)
    }

    override fun onNewToken(s: String) {
        // A new HMS token is passed on to the plugin as-is before the description is built.
        huaweiPlugin.onNewToken(s)
        StringBuilder().append("MyHWPushService onNewToken s :").append(s)
    }

    override fun onMessageSent(s: String) {
        huaweiPlugin.onMessageSent(s)
        StringBuilder().append("MyHWPushService onMessageSent s :").append(s)
    }
}
