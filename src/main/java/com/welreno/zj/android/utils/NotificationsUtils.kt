/*
 * Builds and cancels the app's system notifications, and shows dialogs that send the user to
 * permission or app-settings screens. createNotificationChannels registers the call, chat and
 * visitor channels. The show methods post into those channels by id, so on Android 8 and later the
 * channels must exist first. callSoundUri is shared state: channel creation and the call
 * notification each fill it on first use and reuse it afterwards. The two "ForHigh" methods route
 * through PermissionUtils, so their post only runs once notification permission is settled, and
 * fixed ids tie posting to cancelling (77 for calls, 78 for the plain visitor reminder).
 */
package com.welreno.zj.android.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.dialog2.CommonDialog
import app.log.AliyunLogReporter
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.permission.BackgroudPermissionSetActivity
import com.welreno.zj.android.permission.PermissionsUtils

import java.util.Random

import kotlin.jvm.JvmStatic

object NotificationsUtils {

    /**
     * The system keys a channel's settings by its id string, so changing one of these ids creates
     * a new channel and leaves the user's choices on the old one behind.
     */
    const val CALL_CHANNEL_ID = "118803"
    const val CALL_CHANNEL_NAME = "网络通话来电通知"
    const val CALL_CHANNEL_DESCRIPTION = "网络通话来电提醒通知"

    const val CHAT_CHANNEL_ID = "143086"
    const val CHAT_CHANNEL_NAME = "聊天消息"
    const val CHAT_CHANNEL_DESCRIPTION = "聊天消息通知提醒"
    const val VISITOR_CHANNEL_ID = "318803"
    const val VISITOR_CHANNEL_NAME = "访客提醒通知"
    const val VISITOR_CHANNEL_DESCRIPTION = "用户访问您的首页时的提醒通知"

    /**
     * Shows the floating-window prompt only when the activity is not finishing and
     * PermissionsUtils reports the permission missing; confirming opens
     * BackgroudPermissionSetActivity.
     */
    @JvmStatic
    fun showFloatPermissionDialog(activity: Activity) {
        if (activity.isFinishing) {
            return
        }
        if (!PermissionsUtils.hasFloatWindowPermission(activity)) {
            CommonDialog(activity)
                .setTitleText("温馨提示")
                .setMessage("为了确保正常通话，需要您打开悬浮窗权限！")
                .setCancelButton("关闭", null)
                .setConfirmButton("去打开") { v -> openBackgroundPermissionSettings(activity, v) }
                .setDismissable(true)
                .show()

            // The flag is written right after show() returns, whether or not the user then acts on
            // the dialog.
            SpUtils.putTempBoolean("FLOAT_PERMISSION_DIALOG_SHOWN", true)

        }
    }

    private fun openBackgroundPermissionSettings(activity: Activity, v: View) {
        activity.startActivity(Intent(activity, BackgroudPermissionSetActivity::class.java))
    }

    /**
     * 没有开启通知时，显示引导去开启通知弹窗
     */
    @JvmStatic
    fun showNotificationSettingsDialog(activity: Activity) {
        if (!areNotificationsEnabled(activity)) {
            // The enabled check runs first, so a finishing activity only stops the method when a
            // dialog would otherwise be shown on a window that is going away.
            if (activity.isFinishing) {
                return
            }
            CommonDialog(activity)
                .setTitleText("温馨提示")
                .setMessage("请到手机系统的“设置”-“通知状态栏”中开启示例应用通知")
                .setCancelButton("关闭", null)
                .setConfirmButton("去开启") { v -> openAppDetailsSettings(activity, v) }
                .setDismissable(true)
                .show()
        }
    }

    /**
     * Opens the system app-details screen for this package, where the user can switch
     * notifications on.
     */
    private fun openAppDetailsSettings(activity: Activity, v: View) {
        val intent = Intent()
        // NEW_TASK lets the settings screen start in its own task, separate from the app's back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // Produces a uri such as "package:com.example.app", which tells the details screen which
        // app to show.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    /**
     * Cancels all notifications of the chat channel.
     */
    fun cancelChatNotifications(context: Context) {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // activeNotifications lists only this app's notifications that are still showing.
        val activeNotifications = mNotificationManager.activeNotifications
        for (notification in activeNotifications) {
            // Matching is by channel id, so chat posts made with random ids are found as well.
            if (CHAT_CHANNEL_ID == notification.notification.channelId) {
                // cancel(id) only removes a notification whose tag is null, so tagged ones need
                // the tag-and-id overload.
                if (notification.tag == null) {
                    mNotificationManager.cancel(notification.id)
                } else {
                    mNotificationManager.cancel(notification.tag, notification.id)
                }
            }
        }
    }

    fun cancelCallNotification(context: Context) {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 77 is the id showCallNotification posts with, so this removes the call notification it
        // created.
        mNotificationManager.cancel(77)
    }

    /**
     * Shared by createNotificationChannels and showCallNotification; whichever runs first fills it
     * with the packaged ringtone resource, and a value set beforehand by other code is kept.
     */
    @JvmField
    var callSoundUri: Uri? = null // 来电铃声Uri

    /**
     * Add Notification Channels to Notification Manager.
     */
    fun createNotificationChannels(context: Context) {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 来电铃声Uri
        if (callSoundUri == null) {
            callSoundUri = Uri.parse("android.resource://" + context.packageName + "/2131820548")
        }
        // 通话来电
        val importance = if (PermissionsUtils.useDefaultNotificationStyle()) NotificationManager.IMPORTANCE_DEFAULT else NotificationManager.IMPORTANCE_HIGH
        // useDefaultNotificationStyle() picks IMPORTANCE_DEFAULT (sound, no heads-up) or
        // IMPORTANCE_HIGH (heads-up allowed); the same choice is repeated for all three channels.
        val call = NotificationChannel(CALL_CHANNEL_ID,
                                       CALL_CHANNEL_NAME,
                                       importance)
        call.description = CALL_CHANNEL_DESCRIPTION
        call.enableVibration(true)
        call.enableLights(true)
        call.setSound(callSoundUri, null) // 自定义声音
        // Creating a channel again with an existing id only updates its name and description;
        // importance, sound and vibration stay as first created or as the user changed them.
        mNotificationManager.createNotificationChannel(call)

        // 聊天消息
        val importance2 = if (PermissionsUtils.useDefaultNotificationStyle()) NotificationManager.IMPORTANCE_DEFAULT else NotificationManager.IMPORTANCE_HIGH
        val chat = NotificationChannel(CHAT_CHANNEL_ID,
                                       CHAT_CHANNEL_NAME,
                                       importance2)
        chat.description = CHAT_CHANNEL_DESCRIPTION
        chat.enableVibration(true)
        chat.enableLights(true)
        // This fixes the chat channel's sound; on Android 8 and later, posts to the channel play
        // it rather than a sound set on the builder.
        chat.setSound(Uri.parse("android.resource://" + context.packageName + "/2131820555"), null) // 自定义声音
        mNotificationManager.createNotificationChannel(chat)
        // 访客消息
        val importance3 = if (PermissionsUtils.useDefaultNotificationStyle()) NotificationManager.IMPORTANCE_DEFAULT else NotificationManager.IMPORTANCE_HIGH
        val visitor = NotificationChannel(VISITOR_CHANNEL_ID,
                                          VISITOR_CHANNEL_NAME,
                                          importance3)
        visitor.description = VISITOR_CHANNEL_DESCRIPTION
        visitor.enableVibration(true)
        visitor.enableLights(true)
        visitor.setSound(Uri.parse("android.resource://" + context.packageName + "/2131820571"), null) // 自定义声音
        mNotificationManager.createNotificationChannel(visitor)
    }

    /**
     * Posts the incoming-call notification under id 77 in the call channel, replacing any earlier
     * call notification.
     */
    fun showCallNotification(context: Context?, intent: Intent, nickName: String) {
        // A null context makes this cast throw; past this line, context is smart-cast to non-null
        // for the rest of the method.
        val mNotificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 来电铃声Uri
        if (callSoundUri == null) {
            callSoundUri = Uri.parse("android.resource://" + context.packageName + "/2131820548")
        }

        // The caller's intent is changed in place and still carries the action "click_refuse"
        // after this method returns.
        intent.action = "click_notification"
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val views = RemoteViews(context.packageName, R.layout.notification_call_reminder) // 通知布局文件

        // The text view id comes from a different module's R class than the layout does.
        views.setTextViewText(com.obtenia.trtc.R.id.tv_content, "$nickName：网络通话请求")

        // 创建点击事件的PendingIntent
        intent.action = "click_answer"
        // All three PendingIntents use request code 0, but they stay distinct because the action
        // is part of intent matching; FLAG_UPDATE_CURRENT refreshes the extras of an existing
        // match.
        val answerPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        views.setOnClickPendingIntent(R.id.iv_answer, answerPendingIntent)

        intent.action = "click_refuse"
        // Each getActivity call captures the intent as it is at that moment, so setting the action
        // just before each call is what gives answer and refuse their own actions.
        val refusePendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        views.setOnClickPendingIntent(R.id.iv_refuse, refusePendingIntent)

        val builder = NotificationCompat.Builder(context, CALL_CHANNEL_ID)
        // The timeout is 60 * 1000 = 60000 ms, so an unanswered call notification disappears after
        // one minute. The vibration pattern 0, 700, 500, 700 means: start at once, vibrate 700 ms,
        // pause 500 ms, vibrate 700 ms. On Android 8 and later the channel's settings take
        // precedence over these builder values.
        builder.setSmallIcon(R.mipmap.ic_launcher)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent) // This is a PendingIntent for your desired action when the notification is clicked.
            .setSound(callSoundUri)
            .setAutoCancel(true) // This enables auto-clearing of the Notification when Notification is touched.
            .setTimeoutAfter(60 * 1000) // A timeout value (in milliseconds) so the Notification is auto-cancelled after a specific amount of time.
            .setVibrate(longArrayOf(0, 700, 500, 700))
        // The default style shows only a plain title and text; the answer and refuse buttons exist
        // only in the custom layout.
        if (PermissionsUtils.useDefaultNotificationStyle()) {
            builder.setContentTitle("网络通话请求")
                .setContentText("$nickName：网络通话请求")
        } else {
            builder.setCustomContentView(views)
        }
        // The fixed id 77 makes a new call replace the previous call notification and lets
        // cancelCallNotification find it.
        mNotificationManager.notify(77, builder.build())
    }

    /** A visitor reminder in the visitor channel; tapping it opens intent. */
    fun showVisitorNotification(context: Context, intent: Intent, title: String, content: String?) {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // The fixed id 78 means each visitor reminder replaces the one before; auto-cancel removes
        // it when tapped.
        mNotificationManager.notify(78, NotificationCompat.Builder(context, VISITOR_CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setAutoCancel(true).build())
    }

    /**
     * 判断忽略电池优化。
     *
     * @param activity
     * @return `true`，忽略优化。
     */
    fun isIgnoringBatteryOptimizations2(activity: Activity): Boolean {
        // True when PowerManager reports this package as exempt from battery optimizations.
        val powerManager =
            activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isIgnoring = powerManager.isIgnoringBatteryOptimizations(
            activity.packageName
        )
        return isIgnoring
    }

    const val CHECK_OP_NO_THROW = "checkOpNoThrow"
    const val OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"

    /**
     * Delegates to NotificationManagerCompat, which reports whether the user has blocked this
     * app's notifications as a whole; individual channels are not checked.
     */
    @SuppressLint("NewApi")
    fun areNotificationsEnabled(context: Context): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * The permission step runs against BaseActivity.currentActivity(), while the notification
     * itself is built with the passed context; no refuse message is given, so a denial shows no
     * toast.
     */
    fun createChatNotificationForHigh(context: Context?, intent: Intent, title: String, content: String) {
        // The block runs either at once or later from the grant callback. Random().nextInt(10000)
        // gives ids from 0 to 9999, so posts usually stack, but two that draw the same id replace
        // each other. The vibration pattern 0, 500, 0, 500 has no pause between its two 500 ms
        // pulses, so it acts as one 1000 ms buzz.
        PermissionUtils.checkRequestShowNotificationPermission(context = BaseActivity.currentActivity(),
                                                                 showNotification = {
                                                                     AliyunLogReporter.instance.addConsultantLog("PUSH", "创建私聊通知,title:$title,content:$content")
                                                                     val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                                                                     val mNotificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                                                                     val builder = NotificationCompat.Builder(context, CHAT_CHANNEL_ID)
                                                                     builder.setSmallIcon(R.mipmap.ic_launcher)
                                                                         .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                                                                         .setPriority(NotificationCompat.PRIORITY_HIGH)
                                                                         .setContentIntent(pendingIntent) // This is a PendingIntent for your desired action when the notification is clicked.
                                                                         .setSound(Uri.parse("android.resource://" + context.packageName + "/2131820581"))
                                                                         .setVibrate(longArrayOf(0, 500, 0, 500))
                                                                         .setContentTitle(title)
                                                                         .setContentText(content)
                                                                     mNotificationManager.notify(Random().nextInt(10000), builder.build())
                                                                 })
    }

    /**
     * Same flow as the chat variant, but it posts into the visitor channel with random ids, so
     * these reminders stack instead of replacing each other the way showVisitorNotification's
     * fixed id 78 does.
     */
    fun createVisitorNotificationForHigh(context: Context?, intent: Intent, title: String, content: String) {
        PermissionUtils.checkRequestShowNotificationPermission(context = BaseActivity.currentActivity(),
                                                                 showNotification = {
                                                                     AliyunLogReporter.instance.addConsultantLog("PUSH", "创建访客通知,title:$title,content:$content")
                                                                     val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                                                                     val mNotificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                                                                     val builder = NotificationCompat.Builder(context, VISITOR_CHANNEL_ID)
                                                                     builder.setSmallIcon(R.mipmap.ic_launcher)
                                                                         .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                                                                         .setPriority(NotificationCompat.PRIORITY_HIGH)
                                                                         .setContentIntent(pendingIntent) // This is a PendingIntent for your desired action when the notification is clicked.
                                                                         .setSound(Uri.parse("android.resource://" + context.packageName + "/2131820571"))
                                                                         .setVibrate(longArrayOf(0, 500, 0, 500))
                                                                         .setContentTitle(title)
                                                                         .setContentText(content)
                                                                     mNotificationManager.notify(Random().nextInt(10000), builder.build())
                                                                 })
    }
}
