/*
 * Builds and posts a custom-layout playback notification. Its buttons broadcast play/pause and
 * next commands to StatusBarReceiver, and tapping its body opens an activity. init must run first
 * to store the context and NotificationManager. showPauseNotification then posts under one fixed
 * ID, so each post replaces the previous one. Icon colors follow the system's default notification
 * text color, and Glide loads the cover afterwards into the same notification.
 */
package com.obtenia.media.audio.manager

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView
import androidx.core.app.NotificationCompat
import app.util3.NotificationPermissionHelper
import app.util3.PendingFlags
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.NotificationTarget
import com.obtenia.media.R
import com.obtenia.media.audio.model.Music
import com.obtenia.media.audio.receiver.StatusBarReceiver
import notification.NotificationSpec

class NotifyManager private constructor() {

    // 通知相关成员变量
    private var context: Context? = null
    private var notificationManager: NotificationManager? = null

    // 初始化上下文
    fun init(context: Context) {
            this.context = context
            // Cached for showPauseNotification and cancelNotification; buildNotification looks the
            // manager up again from the context it is given.
            this.notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    // 显示暂停状态通知
    fun showPauseNotification(music: Music?) {
        // A null track is ignored, leaving any current notification in place.
        if (music == null) return

        // context!! throws if init was not called; building and posting happen only inside the
        // callback passed to the permission helper.
        NotificationPermissionHelper.requestNotification(context!!) {
            notificationManager?.apply {
                // Always built with isPlaying false, so the button shows the play icon;
                // NOTIFICATION_ID makes repeated calls replace one notification.
                notify(NOTIFICATION_ID, context?.let { buildNotification(it, music, false) })
            }
        }
    }

    // 目前不做任何处理
    fun refreshNotification(music: Music?) {
    }

    // 取消通知
    fun cancelNotification() {
        // cancelAll removes every notification this app posted, not only NOTIFICATION_ID.
        notificationManager?.cancelAll()
    }

    // 创建通知
    @SuppressLint("WrongConstant")
    private fun buildNotification(context: Context, music: Music, isPlaying: Boolean): Notification {
        // Implicit intent resolved by its action; CLEAR_TOP with SINGLE_TOP reuses an existing
        // target activity, and NEW_TASK lets the activity start from outside an activity context.
        val intent = Intent()
        intent.action = "com.obtenia.media.ACTION_MUSIC_CLICK"
        intent.putExtra(NotificationSpec.getMusicClickExtra(), true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingFlags.getDefaultFlags()
        )

        val remoteViews = buildRemoteViews(context, music, isPlaying)

        // 获取通知管理器
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannelId = "app_play_intent_service_channel_id"
        // Re-creating a channel with an existing ID does not add a duplicate, so doing it on each
        // build keeps the channel in place; IMPORTANCE_LOW posts without sound.
        val notificationChannel = NotificationChannel(
                notificationChannelId,
                "Example Audio",
                NotificationManager.IMPORTANCE_LOW
        )
        mNotificationManager.createNotificationChannel(notificationChannel)

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, notificationChannelId)

        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .setCustomContentView(remoteViews)

        val notify = builder.build()

        // Glide finishes after this method returns, and the target re-notifies with
        // NOTIFICATION_ID to set iv_icon, so that ID must match the one passed to notify.
        val target = NotificationTarget(context, R.id.iv_icon, remoteViews, notify, NOTIFICATION_ID)
        Glide.with(context).asBitmap().load(music.coverPath).into(target)
        return notify
    }

    private fun buildRemoteViews(context: Context, music: Music, isPlaying: Boolean): RemoteViews {
        val title = music.title
        // For example, artist A with album B gives "A-B", while a null album gives just "A".
        val subtitle = music.artist + (if (music.album == null) "" else "-" + music.album)

        val remoteViews = RemoteViews(context.packageName, R.layout.notification)
        remoteViews.setTextViewText(R.id.tv_title, title)
        remoteViews.setTextViewText(R.id.tv_subtitle, subtitle)

        // Recomputed on every build, and each computation inflates a default notification layout.
        val isLightNotificationTheme: Boolean = isLightNotificationTheme(context)

        val playPauseIntent: PendingIntent =
            Intent(StatusBarReceiver.STATUS_BAR_ACTION).apply {
                setPackage(context.packageName)
                putExtra(
                    StatusBarReceiver.EXTRA_KEY,
                    StatusBarReceiver.PLAY_PAUSE_COMMAND
                )
            }.let {
                PendingIntent.getBroadcast(context, 0, it, PendingFlags.getDefaultFlags())
            }
        remoteViews.setImageViewResource(
            R.id.iv_play_pause, getPlayPauseIconRes(
                isLightNotificationTheme, isPlaying
            ))
        remoteViews.setOnClickPendingIntent(R.id.iv_play_pause, playPauseIntent)

        // Request code 1 differs from play/pause's 0 because intents that differ only in extras
        // would otherwise resolve to one shared PendingIntent carrying a single command.
        val nextIntent = PendingIntent.getBroadcast(
                context,
                1,
                Intent(StatusBarReceiver.STATUS_BAR_ACTION).apply {
                    setPackage(context.packageName)
                    putExtra(
                            StatusBarReceiver.EXTRA_KEY,
                            StatusBarReceiver.NEXT_COMMAND
                    )
                },
                PendingFlags.getDefaultFlags()
        )
        remoteViews.setImageViewResource(R.id.iv_next, getNextIconRes(isLightNotificationTheme))
        remoteViews.setOnClickPendingIntent(R.id.iv_next, nextIntent)

        return remoteViews
    }

    /**
     * A light notification background gets the dark selectors and a dark background the light
     * ones; isPlaying picks pause over play.
     */
    private fun getPlayPauseIconRes(isLightNotificationTheme: Boolean, isPlaying: Boolean): Int {
        return if (isPlaying) {
            if (isLightNotificationTheme) {
                R.drawable.ic_status_bar_pause_dark_selector
            } else {
                R.drawable.ic_status_bar_pause_light_selector
            }
        } else {
            if (isLightNotificationTheme) {
                R.drawable.ic_status_bar_play_dark_selector
            } else {
                R.drawable.ic_status_bar_play_light_selector
            }
        }
    }

    private fun getNextIconRes(isLightNotificationTheme: Boolean): Int =
        if (isLightNotificationTheme) {
            R.drawable.ic_status_bar_next_dark_selector
        } else {
            R.drawable.ic_status_bar_next_light_selector
        }

    private fun isLightNotificationTheme(context: Context): Boolean {
        // Text close to black implies a light notification background.
        return isColorSimilar(Color.BLACK, getNotificationTextColor(context))
    }

    // 按 RGB 欧氏距离判断两个颜色是否相近
    private fun isColorSimilar(color1: Int, color2: Int): Boolean {
        // Alpha is forced to opaque so only the RGB channels are compared.
        val opaqueColor1 = color1 or -0x1000000
        val opaqueColor2 = color2 or -0x1000000
        val red = Color.red(opaqueColor1) - Color.red(opaqueColor2)
        val green = Color.green(opaqueColor1) - Color.green(opaqueColor2)
        val blue = Color.blue(opaqueColor1) - Color.blue(opaqueColor2)
        // With the 180 threshold, black against 0x808080 gives sqrt(3*128^2)≈221.7, so not
        // similar, while black against 0x404040 gives ≈110.9, so similar.
        return Math.sqrt((red * red + green * green + blue * blue).toDouble()) < 180.0
    }

    private fun getNotificationTextColor(context: Context): Int {
        // Builds an empty default notification and inflates its standard layout to read the
        // platform text color; with no contentView the result is black, which means a light theme.
        val notification = NotificationCompat.Builder(context).build()
        val remoteViews = notification.contentView ?: return Color.BLACK
        val layoutId = remoteViews.layoutId
        val viewGroup = LayoutInflater.from(context).inflate(layoutId, null) as ViewGroup
        // Prefers the platform title view; if none is found, falls back to scanning every TextView
        // in the layout.
        return viewGroup.findViewById<TextView>(
                android.R.id.title
        )?.currentTextColor ?: getTextColorFromLayout(viewGroup)
    }

    private fun getTextColorFromLayout(notificationLayout: ViewGroup): Int {
        val textViews = mutableListOf<TextView>()
        collectTextViews(notificationLayout, textViews)
        // 取最后一个字号大于 -1 的 TextView
        var textView: TextView? = null
        for (candidate in textViews) {
            // Later matches overwrite earlier ones, so the last qualifying TextView in depth-first
            // order wins; with none, the color falls back to black.
            if (candidate.textSize > -1f) {
                textView = candidate
            }
        }
        return textView?.currentTextColor ?: Color.BLACK
    }

    private fun collectTextViews(view: View, textViews: MutableList<TextView>) {
        when (view) {
            is ViewGroup -> {
                // Children are visited depth-first in index order, so the list follows the
                // layout's order.
                for (i in 0 until view.childCount) {
                    collectTextViews(view.getChildAt(i), textViews)
                }
            }

            is TextView -> textViews.add(view)
        }
    }

    companion object {
        fun getInstance(): NotifyManager {
            return SingletonHolder.INSTANCE
        }

        /**
         * Shared by notify and the Glide target, so both address the same notification.
         */
        private const val NOTIFICATION_ID = 0x111
    }

    // 静态内部类单例模式
    private object SingletonHolder {
        val INSTANCE = NotifyManager()
    }
}
