/*
 * Builds the ongoing notification that says the app is running and opens MainActivity when tapped.
 * A single instance is created by a nested holder object and reached through get(). On Android 8.0
 * and later the builder is bound to a low-importance channel created on each call; earlier
 * versions use the channel-less builder.
 */
package com.welreno.zj.android.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.main.MainActivity

class KeepProcessNotifyManager private constructor() {


    companion object {

        /**
         * The holder object is initialised on the first call to get(), which creates the one
         * instance.
         */
        private object SingletonHolder {
            val instance = KeepProcessNotifyManager()
        }

        fun get() = SingletonHolder.instance

        const val NOTIFICATION_ID = 0x222
    }

    @SuppressLint("WrongConstant")
    fun buildNotification(context: Context): Notification {

        val intent = Intent(context, MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one pending intent,
        // updating its extras.
        val pi = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder: NotificationCompat.Builder
        //Specify channel_id
        val channel_id = "com_welreno_zj_android_channel_id"
        // The channel name also serves as the notification title and the start of its text.
        val channel_name = "咨询师版"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(
                channel_id,
                channel_name,
                NotificationManager.IMPORTANCE_LOW
            )
            // Creating a channel whose id already exists does not add a second one, so calling
            // this on every build keeps a single channel.
            notificationManager.createNotificationChannel(notificationChannel)
            builder = NotificationCompat.Builder(context, channel_id)
        } else {
            builder = NotificationCompat.Builder(context)
        }
        builder.setContentTitle(channel_name)
            .setContentIntent(pi)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentText("${channel_name}正在运行，确保您及时接收消息提醒")

        return builder.build()
    }

}
