package com.welreno.zj.android.receiver.newpush.support

import android.content.Context

import cn.jpush.android.service.PluginMeizuPlatformsReceiver

import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus

/**
 * Meizu push receiver, built on the NetEase mixpush version, that passes every Meizu callback on
 * to a JPush Meizu plugin. The plugin is created lazily by whichever callback runs first. It is
 * then reused for later calls on the same receiver instance, so callbacks may arrive in any order.
 * Only notification arrival and deletion also run the base class handling, and they do so before
 * the plugin sees the message.
 */
class MeiZuPushReceiver: com.netease.nimlib.sdk.mixpush.MeiZuPushReceiver() {

    /**
     * Null until the first callback runs; every override below creates it on demand instead of
     * relying on construction.
     */
    var meizuPlugin: PluginMeizuPlatformsReceiver? = null

    override fun onUpdateNotificationBuilder(pushNotificationBuilder: PushNotificationBuilder) {
        // This creates the plugin if no earlier callback has. Nothing in this class sets the field
        // back to null, so the ?. call that follows reaches the plugin.
        if (meizuPlugin == null)
            meizuPlugin = PluginMeizuPlatformsReceiver()
        meizuPlugin?.onUpdateNotificationBuilder(pushNotificationBuilder)
    }

    override fun onRegister(context: Context, pushId: String) {
        if (meizuPlugin == null)
            meizuPlugin = PluginMeizuPlatformsReceiver()
        meizuPlugin?.onRegister(context, pushId)
    }

    override fun onUnRegister(context: Context, success: Boolean) {
        if (meizuPlugin == null)
            meizuPlugin = PluginMeizuPlatformsReceiver()
        meizuPlugin?.onUnRegister(context, success)
    }

    override fun onPushStatus(context: Context, pushSwitchStatus: PushSwitchStatus) {
        if (meizuPlugin == null)
            meizuPlugin = PluginMeizuPlatformsReceiver()
        meizuPlugin?.onPushStatus(context, pushSwitchStatus)
    }

    override fun onUnRegisterStatus(context: Context, unRegisterStatus: UnRegisterStatus) {
        if (meizuPlugin == null)
            meizuPlugin = PluginMeizuPlatformsReceiver()
        meizuPlugin?.onUnRegisterStatus(context, unRegisterStatus)
    }

    override fun onRegisterStatus(context: Context, registerStatus: RegisterStatus) {
        if (meizuPlugin == null)
            meizuPlugin = PluginMeizuPlatformsReceiver()
        meizuPlugin?.onRegisterStatus(context, registerStatus)
    }

    override fun onSubTagsStatus(context: Context, subTagsStatus: SubTagsStatus) {
        if (meizuPlugin == null)
            meizuPlugin = PluginMeizuPlatformsReceiver()
        meizuPlugin?.onSubTagsStatus(context, subTagsStatus)
    }

    override fun onSubAliasStatus(context: Context, subAliasStatus: SubAliasStatus) {
        if (meizuPlugin == null)
            meizuPlugin = PluginMeizuPlatformsReceiver()
        meizuPlugin?.onSubAliasStatus(context, subAliasStatus)
    }

    /**
     * Clicks go only to the plugin, and the base class is not called here, unlike arrival and
     * deletion below.
     */
    override fun onNotificationClicked(context: Context?, message: MzPushMessage?) {
        if (meizuPlugin == null)
            meizuPlugin = PluginMeizuPlatformsReceiver()
        meizuPlugin?.onNotificationClicked(context, message)
    }

    override fun onNotificationArrived(context: Context?, message: MzPushMessage?) {
        // Base handling runs first, so it sees the message before the plugin does.
        super.onNotificationArrived(context, message)
        if (meizuPlugin == null)
            meizuPlugin = PluginMeizuPlatformsReceiver()
        meizuPlugin?.onNotificationArrived(context, message)
    }

    override fun onNotificationDeleted(context: Context?, message: MzPushMessage?) {
        super.onNotificationDeleted(context, message)
        if (meizuPlugin == null)
            meizuPlugin = PluginMeizuPlatformsReceiver()
        meizuPlugin?.onNotificationDeleted(context, message)
    }
}
