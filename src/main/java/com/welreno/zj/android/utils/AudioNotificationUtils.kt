/*
 * Wraps NotificationManagerCompat and AudioManager to read and change the device's notification
 * and ringer state, and to open the system notification settings screens. Read methods ask the
 * system on each call and keep no result. The single AudioManager field is created lazily by
 * whichever audio method runs first, then shared by all of them. The two setters refuse to act in
 * silent mode and turn any exception from the system into false. The two settings openers fall
 * back to the app details screen when the first intent cannot be started.
 */
package com.welreno.zj.android.utils

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

object AudioNotificationUtils {

    /**
     * function: 判断前apk notification是否开启（是否允许系统级通知）
     */

    fun isNotificationEnabled(mContext: Context): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(mContext)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * Filled on first use by any audio method and reused afterwards, so later calls use the
     * service obtained from the first Context passed in, not from their own.
     */
    private var audioManager: AudioManager? = null

    /**
     * 获取当前系统的通知音量
     */
    fun getNotificationVolume(mContext: Context): Int {
        if (audioManager == null) {
            audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        // The result is a stream index on the same scale as getNotificationMaxVolume, not a
        // percentage.
        return audioManager!!.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
    }

    /**
     * 返回系统支持的最大音量
     */
    fun getNotificationMaxVolume(mContext: Context): Int {
        if (audioManager == null) {
            audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        return audioManager!!.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)
    }

    /**
     * function: 获取当前apk的所有channel
     */
    fun getNotificationChannels(mContext: Context): List<NotificationChannelCompat> {
        val notificationManagerCompat = NotificationManagerCompat.from(mContext)
        return notificationManagerCompat.getNotificationChannelsCompat()
    }

    /**
     * 根据NotificationChannelCompat来判断，应用是否拥有响铃权限
     */
    fun isChannelEnabled(mContext: Context, notificationChannelCompat: NotificationChannelCompat): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(mContext)
        // True only when app notifications are on and the channel importance is exactly
        // IMPORTANCE_HIGH; a channel at IMPORTANCE_DEFAULT or IMPORTANCE_MAX gives false.
        return (notificationManagerCompat.areNotificationsEnabled()
                && notificationChannelCompat.importance == NotificationManagerCompat.IMPORTANCE_HIGH)

    }

    /**
     * 判断当前手机是否处于正常模式
     */
    fun isRingerNormal(mContext: Context): Boolean {
        if (audioManager == null) {
            audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        return audioManager!!.ringerMode == AudioManager.RINGER_MODE_NORMAL
    }

    /**
     * 判断当前手机是否处于静音模式
     */
    fun isSilentMode(mContext: Context): Boolean {
        if (audioManager == null) {
            audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        return audioManager!!.ringerMode == AudioManager.RINGER_MODE_SILENT
    }

    /**
     * 判断当前手机是否处于振动模式
     */
    fun isVibrateMode(mContext: Context): Boolean {
        if (audioManager == null) {
            audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        return audioManager!!.ringerMode == AudioManager.RINGER_MODE_VIBRATE
    }


    /**
     * 根据channelId跳转到channel设置界面
     */
    fun openChannelSettings(mContext: Context, channelId: String) {
        val intent = Intent()
        try {
            intent.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            // Reached when starting the channel screen throws. The same Intent is reused, so the
            // earlier extras stay on it, and a failure at this point is not caught and reaches the
            // caller.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", mContext.packageName, null)
            mContext.startActivity(intent)
        }

    }

    /**
     * 根据channel将应用的通知界面
     */
    fun openNotificationSettings(mContext: Context) {
        val intent = Intent()
        try {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.packageName)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            // Same fallback as in openChannelSettings: an exception from this second startActivity
            // is not caught.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", mContext.packageName, null)
            mContext.startActivity(intent)

        }

    }

    /**
     * 判断能否设置手机的状态为正常模式
     */
    fun setRingerNormal(mContext: Context): Boolean {
        if (audioManager == null) {
            audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        // Silent mode returns false without trying. From vibrate mode the call switches to normal
        // and returns true, and any exception thrown while setting the mode yields false.
        if (isSilentMode(mContext)) {
            return false
        } else {
            try {
                audioManager!!.ringerMode = AudioManager.RINGER_MODE_NORMAL
            } catch (e: Exception) {
                return false
            }

            return true
        }
    }

    /**
     * 判断能否设置手机的通知音量
     */
    fun setNotificationVolume(mContext: Context, volume: Int): Boolean {
        if (audioManager == null) {
            audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        if (isSilentMode(mContext)) {
            return false
        } else {
            try {
                // Flags 0 shows no volume UI and plays no sound. The value is passed on unchecked,
                // so the caller should compare it with getNotificationMaxVolume first.
                audioManager!!.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volume, 0)
            } catch (e: Exception) {
                return false
            }

            return true
        }
    }

}
