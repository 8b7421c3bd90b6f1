package com.welreno.zj.android.receiver.newpush.support

import android.content.Context

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver

import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage

/**
 * Xiaomi push receiver, built on the NetEase mixpush version, that hands click, arrival,
 * registration and command callbacks to one JPush Xiaomi plugin created with the receiver.
 * Pass-through messages are accepted with no action.
 */
class MiPushMessageReceiver : com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver() {

    var xiaomiPlugin = PluginXiaomiPlatformsReceiver()

    /**
     * None of these overrides call the base class, so the plugin alone handles each event.
     */
    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        xiaomiPlugin.onNotificationMessageClicked(context, message)
    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        xiaomiPlugin.onNotificationMessageArrived(context, message);
    }

    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
    }

    /**
     * The registration result goes to the plugin unchanged, so it sees the same command message
     * that Xiaomi delivered.
     */
    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {

        xiaomiPlugin.onReceiveRegisterResult(context, message);
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        xiaomiPlugin.onCommandResult(context, message);
    }

}
