package com.welreno.zj.android.receiver.newpush.support

import android.content.Context
import android.content.Intent
import android.os.IBinder

import cn.jpush.android.service.PluginOppoPushService

import com.heytap.msp.push.mode.DataMessage

/**
 * Oppo push service, built on the NetEase mixpush version, that passes each data message to a
 * JPush Oppo plugin. The plugin is created on the first message and reused for later ones.
 */
class OppoAppPushMessageService: com.netease.nimlib.sdk.mixpush.OppoAppPushMessageService() {
    var oppoPlugin: PluginOppoPushService? = null
    /**
     * Returning null means no client can bind to this service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun processMessage(context: Context, appMessage: DataMessage) {
        // The plugin is created lazily here, the only place that sets the field in this class.
        if (oppoPlugin == null) {
            oppoPlugin = PluginOppoPushService()
        }
        oppoPlugin?.processMessage(context, appMessage)
    }

}
