/*
 * Keeps notification preferences and applies them to the NIM SDK. The master switch is stored in
 * MMKV and applied through toggleNotification. Ring, vibrate and hide-content live in the
 * status-bar config held by the preference store. Each setter saves that config before passing it
 * to updateStatusBarNotificationConfig. init reapplies both saved settings.
 */
package app.notify

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.mixpush.MixPushService
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.im_ydl.config.preference.UserPreferences as NotificationConfigStore

class NotificationSettings {


    companion object {
        /**
         * 是否开启通知提醒，保存在本地，默认开启
         */
        var isEnabled: Boolean
            get() = MMKV.defaultMMKV().decodeBool("KEY_NOTIFICATION_ENABLED", true)
            set(on) {
                MMKV.defaultMMKV().encode("KEY_NOTIFICATION_ENABLED", on)
                NIMClient.toggleNotification(on)
            }

        /**
         * 启动时按保存的设置配置通知
         */
        fun init() {
            NIMClient.toggleNotification(isEnabled)
            refreshStatusBarConfig()
        }

        /**
         * 是否有声音
         */
        fun setRingEnabled(on: Boolean) {

            // Both the separate ring toggle and the ring flag inside the status config are saved,
            // so the two stored values change together.
            NotificationConfigStore.setRingToggle(on)

            // 更新用户配置的状态栏通知配置
            val userConfig = NotificationConfigStore.getStatusConfig()
            userConfig.ring = on
            NotificationConfigStore.setStatusConfig(userConfig)

            NIMClient.updateStatusBarNotificationConfig(userConfig)
        }

        /**
         * 是否震动
         */
        fun setVibrateEnabled(on: Boolean) {

            // Same read-modify-save sequence as setRingEnabled, applied to the vibrate flag.
            NotificationConfigStore.setVibrateToggle(on)

            // 更新用户配置的状态栏通知配置
            val userConfig = NotificationConfigStore.getStatusConfig()
            userConfig.vibrate = on
            NotificationConfigStore.setStatusConfig(userConfig)

            NIMClient.updateStatusBarNotificationConfig(userConfig)
        }

        fun getStatusConfig(): StatusBarNotificationConfig {
            return NotificationConfigStore.getStatusConfig()
        }

        /**
         * 通知消息是否隐藏详细内容
         */
        fun isHideContent(): Boolean {
            // Each getter reads the stored config on every call, so it reflects the last saved
            // value.
            return NotificationConfigStore.getStatusConfig().hideContent
        }


        /**
         * 是否有声音
         */
        fun isRingEnabled(): Boolean {
            return NotificationConfigStore.getStatusConfig().ring
        }


        fun isVibrateEnabled(): Boolean {
            return NotificationConfigStore.getStatusConfig().vibrate
        }

        /**
         * 通知是否不显示消息详情
         */
        fun setPushDetailHidden(hideContent: Boolean) {
            // The local config changes only after the push service reports code 200. For any other
            // code, the stored hideContent stays as it was and only a log line is written. Because
            // the result arrives asynchronously, isHideContent returns the old value until then.
            NIMClient.getService(MixPushService::class.java).setPushShowNoDetail(hideContent).setCallback(object : RequestCallbackWrapper<Void>() {
                override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                    if (code == 200) {
                        val config = NotificationConfigStore.getStatusConfig()
                        config.hideContent = hideContent
                        NotificationConfigStore.setStatusConfig(config)
                        NIMClient.updateStatusBarNotificationConfig(config)
                        Logger.e("不显示消息详情开关--设置成功")
                    } else {
                        Logger.e("不显示消息详情开关--设置失败")
                    }
                }
            })
        }

        /**
         * 更新状态栏通知的配置
         */
        fun refreshStatusBarConfig() {
            NIMClient.updateStatusBarNotificationConfig(getStatusConfig())
        }
    }


}
