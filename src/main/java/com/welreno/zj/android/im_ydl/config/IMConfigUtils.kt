/*
 * Exposes the NIM status-bar notification switches as properties backed by UserPreferences. Each
 * getter reads the stored config. Each setter writes the new value into that config, saves it, and
 * then passes the whole config to NIMClient, so the SDK and the stored settings agree. The
 * hide-content switch first calls MixPushService and saves only if that request succeeds.
 */
package com.welreno.zj.android.im_ydl.config

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.mixpush.MixPushService
import com.welreno.zj.android.im_ydl.config.preference.UserPreferences
import com.welreno.zj.android.utils.LogUtil

class IMConfigUtils {


    companion object {


        var vibrate: Boolean
            get() {
                val config = UserPreferences.getStatusConfig()
                return config.vibrate
            }
            set(checkState) {
                // The separate vibrate toggle is written before the config is reloaded and
                // changed, so the toggle and the config field end up with the same value.
                UserPreferences.setVibrateToggle(checkState)
                val config = UserPreferences.getStatusConfig()
                config.vibrate = checkState
                UserPreferences.setStatusConfig(config)
                NIMClient.updateStatusBarNotificationConfig(config)
            }


        //响铃开关
        var ring: Boolean
            get() {
                val config = UserPreferences.getStatusConfig()
                return config.ring
            }
            set(checkState) {
                UserPreferences.setRingToggle(checkState)
                val config = UserPreferences.getStatusConfig()
                config.ring = checkState
                UserPreferences.setStatusConfig(config)
                NIMClient.updateStatusBarNotificationConfig(config)
            }

        //更新配置

        val config: StatusBarNotificationConfig
            get() {
                return UserPreferences.getStatusConfig()
            }

        /**
         * Re-sends the stored config to NIMClient unchanged. The config getter reads it fresh from
         * UserPreferences on each call.
         */
        fun updateConfig() {
            NIMClient.updateStatusBarNotificationConfig(config)
        }


        //true 隐藏消息详情（仅在push中使用）， false 显示消息详情
        var hideContent: Boolean
            get() {
                val config = UserPreferences.getStatusConfig()
                return config.hideContent
            }
            set(checkState) {
                NIMClient.getService(MixPushService::class.java).setPushShowNoDetail(checkState).setCallback(object : RequestCallbackWrapper<Void>() {
                    override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                        // Only code 200 changes the saved config. On any other code, the stored
                        // value and the SDK config stay as they were and only a log line is
                        // written.
                        if (code == 200) {
                            val config = UserPreferences.getStatusConfig()
                            config.hideContent = checkState
                            UserPreferences.setStatusConfig(config)
                            NIMClient.updateStatusBarNotificationConfig(config)

                            LogUtil.E("不显示消息详情开关--设置成功")
                        } else {
                            LogUtil.E("不显示消息详情开关--设置失败")
                        }
                    }
                })
            }


    }

}
