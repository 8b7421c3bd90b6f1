/*
 * Builds a low-importance notification that opens MainActivity when tapped. It creates its channel
 * on every build before building with NotificationCompat. One shared instance is held in
 * InstanceHolder and reached through getInstance, and NOTIFICATION_ID supplies a fixed id for
 * posting.
 */
package app.notification3

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.obtenia.media.R
import com.welreno.zj.android.activity.main.MainActivity

import app.util3.PendingFlags

class NotificationHelper {
    object InstanceHolder {
        val instance = NotificationHelper()
    }

    @SuppressLint("WrongConstant")
    fun buildNotification(context: Context): Notification {
        // Request code 0 with an equal intent makes every call resolve to the same PendingIntent,
        // with behaviour set by the default flags.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingFlags.getDefaultFlags()
        )
        val channelId = "com_welreno_zj_android_channel_id"
        val channelName = "咨询师版"
        val importance = NotificationManager.IMPORTANCE_LOW
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists does not change its importance, so repeated calls
        // are harmless for an unchanged channel.
        notificationManager.createNotificationChannel(NotificationChannel(channelId, channelName, importance))
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setContentTitle("咨询师版")
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentText("咨询师版正在运行，确保您及时接收消息提醒")
        return builder.build()
    }

    companion object Companion {
        /**
         * Posting again with this fixed id replaces the earlier notification instead of adding
         * another.
         */
        const val NOTIFICATION_ID = 546

        fun getInstance(): NotificationHelper = InstanceHolder.instance
    }
}
