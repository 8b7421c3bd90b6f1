/*
 * Wraps the JPush SDK for the app. init turns debug logging off, initializes the SDK and then
 * applies the notification style built from the stored settings. setTag adds or removes one tag
 * derived from the device brand. updateConfig turns the stored Voice and shake flags into
 * notification defaults, and must be called again after those settings change. stopPush and
 * openPush pause and resume delivery.
 */
package com.welreno.zj.android.manager

import android.app.Notification
import android.content.Context
import android.os.Build
import android.util.Log
import cn.jpush.android.api.BasicPushNotificationBuilder
import cn.jpush.android.api.JPushInterface

object JPushManager {

    fun init(context : Context){
        JPushInterface.setDebugMode(false)
        JPushInterface.init(context)
        updateConfig(context)
    }

    /**
     * Incremented before every tag request, so the first setTag call sends 2 and each later
     * request gets a new sequence number.
     */
    var sequence = 1

    // true 打开推送  false 关闭推送
    fun setTag(context: Context, status : Boolean){
        sequence++
        var tagName = ""
        // The brand is trimmed and uppercased before matching, so "Xiaomi " becomes "XIAOMI" and
        // gives the tag "xiaomi". Every unmatched brand shares the tag "unknow".
        when(Build.BRAND.trim().uppercase()){
            "HUAWEI" -> tagName = "huawei"
            "XIAOMI" -> tagName = "xiaomi"
            "OPPO" -> tagName = "oppo"
            "VIVO" -> tagName = "vivo"
            "MEIZU" -> tagName = "meizu"
            else -> tagName = "unknow"
        }
        Log.i("jpush-tags-set",tagName)
        if(status){
            JPushInterface.setTags(context,sequence, setOf(tagName))
        } else {
            JPushInterface.deleteTags(context,sequence, setOf(tagName))
        }
    }

    // 更新推送配置
    fun updateConfig(context: Context){
        val builder = BasicPushNotificationBuilder(context)
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS or Notification.FLAG_AUTO_CANCEL
        // The let block returns shake, so this branch runs only when shake and Voice are both
        // true. Each getAppSettings call re-reads and re-parses the preferences.
        if(AppSettingSP.getAppSettings().Voice.let { AppSettingSP.getAppSettings().shake } && AppSettingSP.getAppSettings().Voice){
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_SOUND
        } else {
            if(AppSettingSP.getAppSettings().shake){
                builder.notificationDefaults = Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE
            } else if(AppSettingSP.getAppSettings().Voice){
                builder.notificationDefaults = Notification.DEFAULT_LIGHTS or Notification.DEFAULT_SOUND
            } else {
                // Lights stay in every branch; only sound and vibration vary.
                builder.notificationDefaults = Notification.DEFAULT_LIGHTS
            }
        }
        JPushInterface.setDefaultPushNotificationBuilder(builder)
    }

    // 暂停推送服务
    fun stopPush(context: Context){
        JPushInterface.stopPush(context)
    }

    // 恢复推送服务
    fun openPush(context: Context){
        JPushInterface.resumePush(context)
    }
}
