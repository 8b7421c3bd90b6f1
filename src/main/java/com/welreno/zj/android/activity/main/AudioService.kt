/*
 * Runs a foreground service that keeps a minimum-importance notification up and, once
 * READ_PHONE_STATE is granted, watches the device call state. onCreate registers with the default
 * EventBus, asks the top activity for notification permission, starts the foreground notification,
 * then registers the phone-state listener if the permission is already held. An
 * AudioPermissionGrantedEvent re-runs that registration later. When a call goes off-hook during a
 * connected CONFIDE-type RTC session, the service reports the error, leaves the channel, stops the
 * audio timer and turns ModeSwitch off. onDestroy undoes the listener, EventBus and foreground
 * state.
 */
package com.welreno.zj.android.activity.main

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import androidx.core.app.NotificationCompat

import com.welreno.zj.android.R
import com.welreno.zj.android.av_manager.av.YDLavManager
import com.welreno.zj.android.av_manager.utils.agoraSmallWindow.AudioTimerControllerUtils
import com.welreno.zj.android.av_manager.utils.rtc.SingleRTCManager

import de.greenrobot.event.EventBus

import app.listen.ModeSwitch
import app.assistant.AudioPermissionGrantedEvent
import app.callback2.PhoneStateCallback
import app.callback2.PhoneStateLegacyListener
import app.log.AliyunLogReporter
import app.util3.ActivityStack
import app.util3.Logger

class AudioService : Service() {

    /**
     * Fetched lazily by registerPhoneStateListener and cleared by unregisterPhoneStateListener, so
     * a non-null value means a listener may still be registered.
     */
    private var telephonyManager: TelephonyManager? = null
    /**
     * Only one of these two fields is filled, chosen by SDK level; each keeps the same instance so
     * it can be unregistered later.
     */
    private var phoneStateListener: PhoneStateLegacyListener? = null
    private var telephonyCallback: PhoneStateCallback? = null

    /**
     * The service is only started, never bound, so binding yields no interface.
     */
    override fun onBind(intent: Intent?): Nothing? {
        return null
    }

    /**
     * The channel creation and both notification builders share this id, so changing it in one
     * place alone would split them.
     */
    private val channelId = "audio_service"
    private val channelName = "音频服务"
    private val notificationId = 12001
    /**
     * The icon-based retry posts under its own id rather than reusing notificationId.
     */
    private val fallbackNotificationId = 12002

    /**
     * 创建通知栏通道2
     */
    private fun createNotificationChannel2() {
        //展示通道
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN)
        //注册通道
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * 创建通知栏
     */
    private fun buildNotification(): Notification {
        AliyunLogReporter.getInstance().addConsultantLog("FOREGROUND_SERVICE", "createNotification()")
        // This variant sets no small icon; if startForeground rejects it, the catch in
        // startForegroundNotification retries with buildNotificationWithIcon.
        return NotificationCompat.Builder(applicationContext, channelId)
                .setAutoCancel(true)
                .setOngoing(true)
                .build()
    }

    /**
     * 创建带图标的通知栏
     */
    private fun buildNotificationWithIcon(): Notification {
        AliyunLogReporter.getInstance().addConsultantLog("FOREGROUND_SERVICE", "createNotificationWithIcon()")
        // The drawable is loaded only to test that the launcher resource resolves; it is never
        // attached to the notification.
        val iconDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.ic_launcher)
        
        // 检查drawable是否可以正确加载，如果加载失败，使用默认的应用图标
        if (iconDrawable == null) {
            AliyunLogReporter.getInstance().addConsultantLog("FOREGROUND_SERVICE", "R.mipmap.ic_launcher获取不到drawable，走applicationInfo.icon")
            return NotificationCompat.Builder(applicationContext, channelId)
                .setSmallIcon(applicationInfo.icon) // 使用应用默认图标作为备用
                .setAutoCancel(true)
                .setOngoing(true)
                .build()
        }
        
        // 如果drawable可以正常加载，使用原图标
        return NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setOngoing(true)
            .build()
    }
    
    /**
     * Only CALL_STATE_OFFHOOK acts; idle and ringing states are ignored, as is an off-hook state
     * when no CONFIDE session is connected.
     */
    private fun handlePhoneState(state: Int) {
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // 只处理倾诉（CONFIDE）RTC 场景
            if (SingleRTCManager.instance.isConnected() &&
                SingleRTCManager.instance.agoraType == SingleRTCManager.AgoraType.CONFIDE) {
                // The report runs before leaveChannel, so the channelId it passes is read while
                // the session is still joined.
                YDLavManager.getInstance().reportCallError("52", "通话接通后挂断：专家主动挂断", SingleRTCManager.instance.channelId, "7")
                SingleRTCManager.instance.leaveChannel("108", 0)
                AudioTimerControllerUtils.getInstance().stop()
                ModeSwitch.setMode(false)
            }
        }
    }

    /**
     * 使用 TelephonyCallback / PhoneStateListener 注册电话状态监听
     * - API 31 及以上：使用 TelephonyCallback
     * - 低版本：使用 PhoneStateListener
     */
    private fun registerPhoneStateListener() {
        // Unregistering first keeps repeated calls, from onCreate and then from the permission
        // event, from stacking two listeners.
        unregisterPhoneStateListener()
        if (telephonyManager == null) {
            telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        }

        // TelephonyCallback exists only from API 31; older releases fall back to the deprecated
        // listen API.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) { // Android 12+
            val callback = PhoneStateCallback { state -> handlePhoneState(state) }
            telephonyCallback = callback
            // mainExecutor delivers the callbacks, and so handlePhoneState, on the main thread.
            telephonyManager?.registerTelephonyCallback(mainExecutor, callback)
        } else {
            val legacyListener = PhoneStateLegacyListener { state -> handlePhoneState(state) }
            phoneStateListener = legacyListener
            @Suppress("DEPRECATION")
            telephonyManager?.listen(legacyListener, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }
    
    /**
     * The first attempt uses the icon-less notification under notificationId. Any Exception
     * retries once with the icon notification under fallbackNotificationId. A failure in the retry
     * propagates out of onCreate.
     */
    private fun startForegroundNotification() {
        Logger.log("AudioService startNotify")
        createNotificationChannel2()
        
        try {
            // 第一次尝试使用不带图标的通知
            val notification = buildNotification()
            startForeground(notificationId, notification)
        } catch (e: Exception) {
            AliyunLogReporter.getInstance().addConsultantLog("FOREGROUND_SERVICE", "createNotification失败了走createNotificationWithIcon")
            // 如果失败，尝试使用带图标的通知作为备选方案
            val notification = buildNotificationWithIcon()
            startForeground(fallbackNotificationId, notification)
        }
    }

    private fun unregisterPhoneStateListener() {
        // With no manager, nothing was registered since the last unregister, so a second call
        // returns here.
        val manager = telephonyManager ?: return
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            telephonyCallback?.let { manager.unregisterTelephonyCallback(it) }
        } else {
            @Suppress("DEPRECATION")
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        // Clearing the manager makes the next register fetch it again and turns a repeated
        // unregister into a no-op.
        telephonyManager = null
    }


    override fun onCreate() {
        Logger.log("AudioService onCreate")
        // Registration happens first, so the permission event can arrive while the rest of
        // onCreate runs.
        EventBus.getDefault().register(this)

        // 请求通知权限
        try {
            // The request is made only when an activity is on top. Exceptions are logged and do
            // not stop the foreground start.
            if (ActivityStack.getTopActivityOrNull() != null) {
                com.welreno.zj.android.utils.PermissionUtils.requestNotificationPermission(
                    ActivityStack.getTopActivity(),
                    showNotification = {
                        // 权限已授予，无需额外操作
                    },
                    refuse = {
                        // 权限被拒绝，无需额外操作
                    }
                )
            }
        } catch (e: Exception) {
            AliyunLogReporter.getInstance().addConsultantLog("Other", "AudioService onCreate requestPermission exception : ${e.message}")
        }

        // The permission callbacks are empty, so the foreground start does not wait for the user's
        // answer.
        startForegroundNotification()
        // Without the permission, registration waits for onEventMainThread.
        if (com.hjq.permissions.XXPermissions.isGranted(this, android.Manifest.permission.READ_PHONE_STATE)) {
            registerPhoneStateListener()
        }
    }

    override fun onDestroy() {
        unregisterPhoneStateListener()
        EventBus.getDefault().unregister(this)
        // Passing true also removes the notification.
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * EventBus calls this on the main thread. The permission is checked again because the event
     * alone does not prove READ_PHONE_STATE was granted.
     */
    fun onEventMainThread(event: AudioPermissionGrantedEvent) {
        if (com.hjq.permissions.XXPermissions.isGranted(this, android.Manifest.permission.READ_PHONE_STATE)) {
            registerPhoneStateListener()
        }
    }

}
