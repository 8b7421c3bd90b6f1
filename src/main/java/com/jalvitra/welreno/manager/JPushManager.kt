/*
 * Sets up the JPush SDK and registers its default notification style, built from two settings read
 * through LoginHelper. init turns debug mode off, starts the SDK, then calls updateConfig.
 * updateConfig can also be called on its own to rebuild and re-register the builder when those
 * settings change.
 */
package com.jalvitra.welreno.manager

import android.app.Notification
import android.content.Context

import cn.jpush.android.api.BasicPushNotificationBuilder
import cn.jpush.android.api.JPushInterface

import com.welreno.zj.android.utils.LoginHelper

object JPushManager {
    fun init(context: Context) {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(context)
        updateConfig(context)
    }

    fun updateConfig(context: Context) {
        val builder = BasicPushNotificationBuilder(context).apply {
            // These flags are set on every path, and each branch below keeps DEFAULT_LIGHTS.
            notificationFlags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_SHOW_LIGHTS
        }

        when {
            // The case where both return -1 must come first; otherwise one of the single-setting
            // branches below would match first and drop the other default.
            LoginHelper.getInstance().isShake() == -1 && LoginHelper.getInstance().isVoice() == -1 -> {
                builder.notificationDefaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
            }
            LoginHelper.getInstance().isShake() == -1  -> {
                builder.notificationDefaults = Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
            }
            LoginHelper.getInstance().isVoice() == -1  -> {
                builder.notificationDefaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS
            }
            else -> {
                builder.notificationDefaults = Notification.DEFAULT_LIGHTS
            }
        }

        // Re-registering replaces any builder set by an earlier call.
        JPushInterface.setDefaultPushNotificationBuilder(builder)
    }
}
