/*
 * Keeps the app in the foreground with a notification on a minimum-importance channel. onCreate
 * asks the top activity, if one exists, for notification permission, then calls startNotify.
 * startNotify creates the channel and starts foreground with an icon-less notification. If that
 * throws, it starts foreground again under a second id with a notification using the launcher or
 * application icon. onDestroy removes the notification, and binding is refused.
 */
package com.welreno.zj.android.course.coursePlay

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.welreno.zj.android.R
import com.welreno.zj.android.utils.PermissionUtils

import app.log.AliyunLogReporter
import app.util3.ActivityStack
import app.util3.Logger

class CourseService :Service(){

    val channelId = "course_service"
    val channelName = "视频服务"
    val notificationId = 12003
    val fallbackNotificationId = 12004

    // 创建通知渠道
    fun createNotificationChannel(){
        // Re-creating an existing channel id does not duplicate it, so repeated startNotify calls
        // are fine.
        val channel = NotificationChannel(channelId, channelName,  NotificationManager.IMPORTANCE_MIN)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    // 创建不带图标的前台服务通知
    fun createNotification():Notification{
        AliyunLogReporter.instance.addConsultantLog("FOREGROUND_SERVICE", "createNotification()")
        // No small icon is set; if startForeground rejects this, startNotify falls back to
        // createNotificationWithIcon.
        return NotificationCompat.Builder(applicationContext, channelId).run{
            setAutoCancel(true)
            setOngoing(true)
            build()
        }
    }

    /**
     * 创建带图标的前台服务通知，优先使用R.mipmap.ic_launcher，取不到时改用applicationInfo.icon
     */
    fun createNotificationWithIcon():Notification{
        AliyunLogReporter.instance.addConsultantLog("FOREGROUND_SERVICE", "createNotificationWithIcon()")
        // When getDrawable returns null for the launcher mipmap, the icon declared for the
        // application entry is used instead.
        return if(ContextCompat.getDrawable(this, R.mipmap.ic_launcher) == null) {
            AliyunLogReporter.instance.addConsultantLog("FOREGROUND_SERVICE", "R.mipmap.ic_launcher获取不到drawable，走applicationInfo.icon")
            NotificationCompat.Builder(applicationContext, channelId).run {
                setSmallIcon(applicationInfo.icon)
                setAutoCancel(true)
                setOngoing(true)
                build()
            }
        }else{
            NotificationCompat.Builder(applicationContext, channelId).run {
                setSmallIcon(R.mipmap.ic_launcher)
                setAutoCancel(true)
                setOngoing(true)
                build()
            }
        }
    }

    // 启动前台通知，失败时改用带图标的通知
    fun startNotify(){
        Logger.log("AudioService startNotify")
        createNotificationChannel()
        try{
            startForeground(notificationId, createNotification())
        }catch (e:Exception){
            AliyunLogReporter.instance.addConsultantLog("FOREGROUND_SERVICE", "createNotification失败了走createNotificationWithIcon")
            // This call is not wrapped in try, so a second failure propagates out of onCreate.
            startForeground(fallbackNotificationId, createNotificationWithIcon())
        }
    }

    override fun onCreate() {
        Logger.log("AudioService onCreate")
        try {
            // The permission request needs an activity, so with none on the stack it is skipped,
            // and both callbacks ignore the result.
            if (ActivityStack.getTopActivityOrNull() != null) {
                PermissionUtils.requestNotificationPermission(
                    ActivityStack.getTopActivity(),
                    showNotification = {},
                    refuse = {})
            }
        } catch (e: Exception) {
            AliyunLogReporter.instance.addConsultantLog("Other",
                "AudioService onCreate requestPermission exception : ${e.message}"
            )
        }

        startNotify()
    }

    override fun onDestroy() {
        // Passing true also removes the notification shown by startForeground.
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * Returning null means clients cannot bind.
     */
    override fun onBind(intent: Intent?): Nothing? {
        return null
    }

}
