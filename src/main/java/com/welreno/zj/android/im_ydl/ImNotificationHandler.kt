/*
 * Receives NIM SDK callbacks for incoming messages, system messages and custom notifications, and
 * turns them into EventBus posts, ringtones, dialogs or activity launches. observeMessages
 * registers or unregisters the three observers and stamps the current time in ClickEventTracker.
 * isCustomNotificationRecent compares against that stamp, so the visitor and order handlers open
 * MainActivity instead of ringing or showing dialogs for ten seconds after that call. Custom
 * notification content is JSON. If it contains "business" it is parsed as a CallResponse and
 * dispatched on its business field, and separately, if it contains "relationId", it is parsed as a
 * PushExtrasParenBean. A single shared instance is reached through the companion's instance
 * property.
 */
package com.welreno.zj.android.im_ydl

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import assistant.AssistantResetEvent
import assistant.AssistantTabEvent
import app.common2.WebConfig
import app.config2.ClickEventTracker
import app.dialog3.DialogHelper
import app.diagnostics.FileLogger
import app.event4.MultiValueEvent
import app.event4.NameEvent
import event.OpenMainEvent
import app.log.AliyunLogReporter
import app.notify.NotificationSettings
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.SystemMessageObserver
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.SystemMessage
import com.welreno.avchatkit.AVChatAudioHelper
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.main.MainActivity
import com.welreno.zj.android.activity.msgdetail.MsgDeatilActiviry
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.utils.AudioNotificationUtils
import com.welreno.zj.android.utils.GsonHolder
import com.welreno.zj.android.utils.NotificationsUtils
import de.greenrobot.event.EventBus
import java.util.Calendar
import notice.CallNotificationPayload
import push.PushExtrasBean
import push.PushExtrasParenBean
import notice.RefreshMessageEvent
import response.CallResponse
import response.NotificationPayload
import response.RedirectResponse
import app.util3.SoundPlayer
import chat.BookingConfirmEvent
import chat.CallNoticeEvent
import chat.ChatPermissionEvent
import chat.DeleteMessageEvent

/**
 * IM 通知观察者处理器
 * 管理 MsgServiceObserve、SystemMessageObserver、customNotificationObserver，
 * 以及 customNotification 分发处理方法
 */
class ImNotificationHandler {

    constructor() {}

    /**
     * The holder object is initialised on first access, so the shared handler is created the first
     * time the companion's instance is read.
     */
    object SingletonHolder {
        val instance = ImNotificationHandler()
    }

    companion object {
        val instance: ImNotificationHandler
            get() = SingletonHolder.instance
    }

    /** 消息接收观察者 */
    val messageObserver = Observer<MutableList<IMMessage>> { messages -> onMessageListReceived(messages) }

    /** 系统消息观察者 */
    val systemMessageObserver = Observer<SystemMessage> { msg -> onSystemMessage(msg) }

    /** 自定义通知观察者 */
    val customNotificationObserver = Observer<CustomNotification> { notification -> onCustomNotification(notification) }

    /**
     * 注册/注销 IM 监听观察者
     * 统一管理 NIM SDK 消息/系统/自定义通知 Observer 的生命周期
     */
    fun observeMessages(register: Boolean) {
        // Using the stored observer fields means that register and unregister calls pass the same
        // objects to the SDK.
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, register)
        NIMClient.getService(SystemMessageObserver::class.java).observeReceiveSystemMsg(systemMessageObserver, register)
        // The stamp is written on every call, unregistering included, and
        // isCustomNotificationRecent measures its ten-second window from it.
        val nowTime = System.currentTimeMillis()
        ClickEventTracker.setCustomSystemNotificationTime(nowTime)
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(customNotificationObserver, register)
    }

    /**
     * 消息列表接收回调
     */
    private fun onMessageListReceived(messages: List<IMMessage>?) {
        // Null or empty batches are ignored. Each non-empty batch schedules its own refresh, so a
        // burst of batches triggers one refresh per batch.
        if (messages != null && !messages.isEmpty()) {
            // The no-argument Handler posts to the Looper of the thread delivering the callback.
            // The Runnable is built and run inside the posted lambda, so onDelayedRefresh runs on
            // that thread 500 ms later.
            Handler().postDelayed({ Runnable { onDelayedRefresh() }.run() }, 500)
        }
    }

    /**
     * 系统消息回调
     */
    private fun onSystemMessage(msg: SystemMessage?) {
    }

    /**
     * 延迟刷新（收到消息后延迟 500ms 执行）
     */
    private fun onDelayedRefresh() {
        MsgReceiver.sendContact2Fx()
    }

    /**
     * 自定义通知统一分发处理
     */
    private fun onCustomNotification(notification: CustomNotification?) {
        // The containment checks below are plain substring tests on the raw JSON, so a "business"
        // or "relationId" that appears inside any value also enters that branch.
        if (notification == null) return
        if (TextUtils.isEmpty(notification.content)) return
        if (notification.content.contains("business"))
        {
            // Any parse or handler exception is printed and swallowed, so the relationId check
            // below still runs.
            try {



                var call:CallResponse = GsonHolder.gson.fromJson(notification.content,CallResponse::class.java)
                // Business values not listed here fall through with no action.
                when(call.business)
                {
                    "callnotice"->
                    {
                        var event:CallNoticeEvent = CallNoticeEvent()
                        event.type = call.type
                        EventBus.getDefault().post(event)
                    }
                    "allow_chat"->
                    {
                        EventBus.getDefault().post(ChatPermissionEvent(false))
                    }
                    "forbidden_chat"->
                    {
                        EventBus.getDefault().post(ChatPermissionEvent(true))
                    }

                    "deleteMessage"->
                    {
                        // data may be null, in which case the event is posted with a null id.
                        var data = call.data
                        EventBus.getDefault().post(DeleteMessageEvent(data?.id))
                    }
                    "booking_comfirm"->
                    {
                        EventBus.getDefault().post(BookingConfirmEvent())
                    }
                    "visitor" -> handleVisitorNotification(notification.content)
                    "dispatch_list_remind" -> handleDispatchListRemind(notification.content)
                    "order_remind" -> handleOrderRemind(notification.content)
                    "agora"->
                    {
                        val string1 = "1收到云信消息通知电话" + notification.content + "-------Time:" + FileLogger.getDateFormat().format(Calendar.getInstance().getTime())
                        // The payload is posted sticky so that a subscriber registering later
                        // still receives the last call notice. The online-only flag comes from the
                        // notification object, not from the JSON.
                        val bean = Gson().fromJson(notification.content, CallNotificationPayload::class.java)
                        bean.isSendToOnlineUserOnly = notification.isSendToOnlineUserOnly
                        EventBus.getDefault().postSticky(bean)
                    }
                }


            } catch (e:Exception) {
                e.printStackTrace()
            }

        }

        // Independent of the business branch, so content containing both words goes through both.
        if (notification.content.contains("relationId"))
        {
            val string1 = "进入businessType：" + notification.content
            try {
                  // Gson fills a generic field from the raw class, so data is only a
                  // PushExtrasBean in some cases. When it is not, the cast throws and the catch
                  // block retries by reparsing data from its string form.
                  var instance : PushExtrasParenBean<*> = Gson().fromJson(notification.content, PushExtrasParenBean::class.java)
                  var data :PushExtrasBean = instance!!.data as PushExtrasBean
                // Only type "14" with a non-null relationId is posted. Other types are parsed and
                // then dropped.
                if ("14"== instance!!.type&& data!!.relationId != null)
                {
                    var string1 = "type ："+instance!!.type+"   relationId: "+data!!.relationId
                    EventBus.getDefault().postSticky(data)
                }

            } catch (e:Exception) {
                e.printStackTrace()
                try {
                    var instance : PushExtrasParenBean<*> = Gson().fromJson(notification.content, PushExtrasParenBean::class.java)
                    // The regex is an escaped quote, so every double-quote character is stripped
                    // from data's string form, for example {"relationId":"5"} becomes
                    // {relationId:5} before the second parse.
                    var str:String = instance!!.data.toString()
                    str = str.replace("\\\"".toRegex(), "")
                    var data :PushExtrasBean = Gson().fromJson(str, PushExtrasBean::class.java) as PushExtrasBean
                    if ("14"== instance!!.type&& data!!.relationId != null)
                    {
                         var string1 = "type ："+instance!!.type+"   relationId: "+data!!.relationId
                        EventBus.getDefault().postSticky(data) }

                } catch (e:Exception) {
                    // A failure of the fallback parse is printed and the notification is dropped.
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * 处理访客通知
     */
    fun handleVisitorNotification(content: String?) {
        try {
            val redirect = GsonHolder.gson.fromJson(content, RedirectResponse::class.java)
            // Within ten seconds of observeMessages, the ringtone and dialog are skipped and the
            // else branch only brings MainActivity forward.
            if (!isCustomNotificationRecent) {
                // The ringtone is skipped on the audio and AV chat screens and when
                // NotificationSettings is disabled. Playback screens use SoundPlayer rather than
                // the shared notificationHelper. Matching is by substring of the class name, so
                // any class whose name contains one of these strings is treated the same.
                if (!TextUtils.isEmpty(BaseActivity.topActivity.javaClass.name)) {
                    if (!BaseActivity.topActivity.javaClass.name.contains("AudioHomeActivity") &&
                        !BaseActivity.topActivity.javaClass.name.contains("AVChatActivity") &&
                        !BaseActivity.topActivity.javaClass.name.contains("ConsultAudioHomeActivity") &&
                        NotificationSettings.isEnabled) {
                        if (!BaseActivity.topActivity.javaClass.name.contains("CoursePlayVideoActivity") &&
                            !BaseActivity.topActivity.javaClass.name.contains("AudioPlayActivity")) {
                            DialogHelper.instance.notificationHelper!!.loadRawResource(R.raw.fangke)
                            DialogHelper.instance.notificationHelper!!.play(false)
                            AliyunLogReporter.getInstance().addConsultantLog("YunXin", "isVisitorNotification#播放访客铃声")
                        } else {
                            SoundPlayer.loadSound(BaseActivity.topActivity, R.raw.fangke)
                        }
                    }
                }
                // An active WebConfig shows an in-app dialog, and otherwise a system notification
                // is posted.
                if (WebConfig.isActive) {
                    try {
                        DialogHelper.instance.showLoadingDialog(redirect.msg, object : DialogHelper.DismissCallback {
                            override fun onDismiss() {
                                // The top activity is read again at dismissal, because it may
                                // differ from the one present when the dialog opened.
                                if (!TextUtils.isEmpty(BaseActivity.topActivity.javaClass.name)) {
                                    if (!BaseActivity.topActivity.javaClass.name.contains("AudioHomeActivity") &&
                                        !BaseActivity.topActivity.javaClass.name.contains("AVChatActivity") &&
                                        !BaseActivity.topActivity.javaClass.name.contains("ConsultAudioHomeActivity")) {
                                        // MainActivity is started only when it is not already on
                                        // top, but the three events are posted either way.
                                        if (!BaseActivity.topActivity.javaClass.name.contains("MainActivity")) {
                                            BaseActivity.topActivity.startActivity(MainActivity.newIntent(BaseActivity.topActivity, false))
                                        }
                                        EventBus.getDefault().post(MultiValueEvent("message"))
                                        EventBus.getDefault().post(AssistantTabEvent(1))
                                        EventBus.getDefault().post(AssistantResetEvent())
                                    }
                                }
                            }
                        })
                    } catch (e: Exception) {

                    }
                } else {
                    // Builds the intent that is handed to showVisitorNotification together with
                    // the title and message.
                    val intent = Intent(BaseActivity.topActivity, MsgDeatilActiviry::class.java)
                    intent.putExtra("type", 10)
                    NotificationsUtils.showVisitorNotification(BaseActivity.topActivity, intent, "访客提醒", redirect.msg)
                }
                // The refresh is posted after either the dialog or the system notification, but
                // not in the recent-registration branch.
                EventBus.getDefault().post(RefreshMessageEvent())
            } else {
                val intent = Intent(BaseActivity.topActivity, MainActivity::class.java)
                // NEW_TASK with CLEAR_TOP removes activities above an existing MainActivity
                // instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                BaseActivity.topActivity.startActivity(intent)
                EventBus.getDefault().post(OpenMainEvent())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.toString()
        }
    }

    /**
     * 处理派单消息通知
     */
    fun handleDispatchListRemind(content: String?) {
        try {
            val notificationPayload = GsonHolder.gson.fromJson(content, NotificationPayload::class.java)
            // Only notifications whose sound field is exactly this file name are handled. All
            // others are ignored.
            if ("new_order_prompt.mp3" == notificationPayload.sound) {
                val helper = AVChatAudioHelper(MyApplication.getInstance())
                // The volume is only raised to 70, never lowered.
                if (helper.getCurrentVolume() < 70) {
                    helper.getVolumeHelper().setVolume(70)
                }
                // Without a notificationHelper nothing happens, not even the dialog.
                if (DialogHelper.instance.notificationHelper != null) {
                    // The id is the second piece of redirectUrl split on "=", so "page?id=42"
                    // gives "42". A URL without "=" makes index 1 out of range, and the catch
                    // below prints the error.
                    val id = notificationPayload.redirectUrl.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toList()[1]
                    // selectedId remembers the last id shown, so a repeated push for the same id
                    // plays no sound and shows no dialog.
                    if (id != DialogHelper.instance.selectedId) {
                        DialogHelper.instance.selectedId = notificationPayload.redirectUrl.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toList()[1]
                        DialogHelper.instance.notificationHelper!!.loadRawResource(R.raw.dongbai_3)
                        DialogHelper.instance.notificationHelper!!.play(false)
                        DialogHelper.instance.showRedirectDialog(notificationPayload.msg, notificationPayload.redirectUrl)
                    }
                }
            }
        } catch (e: Exception) {
            System.out.print(e.toString())
        }
    }

    /**
     * 处理订单提醒通知
     */
    fun handleOrderRemind(content: String?) {
        try {
            val redirect = GsonHolder.gson.fromJson(content, RedirectResponse::class.java)
            // Outside the ten-second window, a dialog shows the message, and on dismissal an H5
            // page opens only if redirectUrl is non-empty.
            if (!isCustomNotificationRecent) {
                DialogHelper.instance.showLoadingDialog(redirect.msg, object : DialogHelper.DismissCallback {
                    override fun onDismiss() {
                        if (redirect.redirectUrl.length > 0) {
                            val params = H5Params(redirect.redirectUrl)
                            NewH5Activity.start(MyApplication.getInstance(), params)
                        }
                    }
                })
            } else {
                // Inside the window, MainActivity is brought forward and the redirect URL is
                // handed on through NameEvent instead.
                val intent = Intent(BaseActivity.topActivity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                BaseActivity.topActivity.startActivity(intent)
                EventBus.getDefault().post(NameEvent(redirect.redirectUrl))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.toString()
        }
    }

    val isCustomNotificationRecent: Boolean
        get() {
            val nowTime = System.currentTimeMillis().toString()
            // Example: a stamp at time T gives true for a notification at T+9999 ms and false at
            // T+10000 ms.
            return System.currentTimeMillis() - ClickEventTracker.getCustomSystemNotificationTime() < 10 * 1000
        }

    /**
     * Checks silent mode first, then normal ringer, and reports every other state as vibrate. Only
     * the normal ringer text includes the maximum and current notification volume.
     */
    fun getDndModeText(context: Context): String {
        when {
            AudioNotificationUtils.isSilentMode(context) -> return "当前为：勿扰模式"
            AudioNotificationUtils.isRingerNormal(context) -> return "当前为：响铃模式,最大通知音量：" + AudioNotificationUtils.getNotificationMaxVolume(context) + ",当前通知音量：" + AudioNotificationUtils.getNotificationVolume(context)
            else -> return "当前为：震动模式"
        }
    }
}
