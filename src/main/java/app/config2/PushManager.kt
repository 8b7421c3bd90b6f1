/*
 * Wraps JPush. initPush starts the SDK, then installs a default notification style chosen from the
 * stored settings. updateBrandTags adds or removes a device tag based on the phone brand, and
 * resumePush and stopPush pass straight through. The style is fixed when configureNotification
 * runs, so it has to run again for a settings change to take effect.
 */
package app.config2

import android.app.Notification
import android.content.Context
import android.os.Build
import cn.jpush.android.api.BasicPushNotificationBuilder
import cn.jpush.android.api.JPushInterface

object PushManager {
    /**
     * It is incremented before each tag call, so every setTags or deleteTags request gets a new
     * sequence number.
     */
    var tagSeq = 1

    /**
     * 初始化极光推送
     *
     */
    fun initPush(context: Context) {
        JPushInterface.setDebugMode(false) //关闭调试日志
        JPushInterface.init(context) //初始化
        configureNotification(context)
    }

    /**
     * 更新推送手机品牌标签
     *
     * @param isSetTag true：设置标签，false：删除标签
     */
    fun updateBrandTags(context: Context, isSetTag: Boolean) {
        tagSeq++
        var brandTag: String
        // Phones manufacturers
        when (Build.BRAND.trim().uppercase()) {
            "HUAWEI" -> brandTag = "huawei" //华为
            "MEIZU" -> brandTag = "meizu" //魅族
            "XIAOMI" -> brandTag = "xiaomi"  //小米
            "VIVO" -> brandTag = "vivo"
            "OPPO" -> brandTag = "oppo"
            else -> brandTag = "unknow"
        }

        val tags = setOf(brandTag)

        if (isSetTag) {
            JPushInterface.setTags(context, tagSeq, tags)
        } else {
            JPushInterface.deleteTags(context, tagSeq, tags)
        }
    }

    fun configureNotification(context: Context) {
        val builder = BasicPushNotificationBuilder(context)
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_SHOW_LIGHTS//点击后自动取消，并显示呼吸灯
        // Every branch keeps DEFAULT_LIGHTS. shake adds vibration and Voice adds sound. Each
        // settings read here parses the stored JSON again.
        if (AppSettingsStore.settings.shake && AppSettingsStore.settings.Voice) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS//设置为铃声和震动
        } else if (AppSettingsStore.settings.shake) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS//设置为震动
        } else if (AppSettingsStore.settings.Voice) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS//设置为铃声
        } else {
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS//设置为呼吸灯提醒
        }
        JPushInterface.setDefaultPushNotificationBuilder(builder)
    }

    fun resumePush(context: Context) {
        JPushInterface.resumePush(context)
    }

    fun stopPush(context: Context) {
        JPushInterface.stopPush(context)
    }
}
