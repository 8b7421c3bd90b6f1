/*
 * Listens for incoming IM messages, system messages and custom notifications, and turns custom
 * notifications with a business field into sounds, in-app dialogs, EventBus events or system
 * notifications. registerObserver hooks or unhooks all three observers on one shared helper and
 * saves the current time through SharePerfenceManager. isFromFillApp reads that time back. For
 * order and visitor notices that arrive within 10 seconds of that call, MainActivity is brought
 * forward and an event is posted instead of showing a dialog. The handlers use
 * BaseActivity.topActivity and IMNotificationSinglten as shared state for the Context, the sound
 * player and the dialogs.
 */
package com.welreno.zj.android.im_ydl

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.SystemMessageObserver
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.SystemMessage
import com.welreno.avchatkit.AVChatAudioHelper
import com.welreno.zj.android.CGlobalInfo
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.main.MainActivity
import com.welreno.zj.android.activity.msgdetail.MsgDeatilActiviry
import com.welreno.zj.android.activity.msgdetail.event.RefreshRecentContactListEvent
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.av_manager.av.bean.AgoraInvitationBean
import com.welreno.zj.android.av_manager.av.utils.AudioLogUtils
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.event.ImNotificationH5Event
import com.welreno.zj.android.event.ImNotificationToMsgDetailEvent
import com.welreno.zj.android.global.IMNotificationSinglten
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.config.IMConfigUtils
import com.welreno.zj.android.manager.SharePerfenceManager
import com.welreno.zj.android.receiver.receiverBean.BusinessDataBean
import com.welreno.zj.android.receiver.receiverBean.JpushOrderDetailDataBean
import com.welreno.zj.android.receiver.receiverBean.JpushWillnessDataBean
import com.welreno.zj.android.utils.GsonUtils

import de.greenrobot.event.EventBus

import java.util.Calendar
import java.util.Random

class ImObserversHelper {

    /**
     * Receives each batch of incoming messages; a null or empty batch does nothing.
     */
    private val incomingBaseMessageObserver = object : Observer<List<IMMessage>> {
        override fun onEvent(imMessages: List<IMMessage>?) {
            Log.e("hzs", "消息接收观察者-----------mainActivity")
            if (imMessages == null || imMessages.isEmpty()) {
                return
            }

            // Handler() with no argument binds to the looper of the thread running onEvent, so
            // MsgReceiver.updataItemUn runs on that thread 500 ms later, once per non-empty batch.
            Handler().postDelayed({ MsgReceiver.updataItemUn() }, 500)
        }
    }

    /**
     * Only logs; a received system message gets no further handling here.
     */
    private val incomingMessageObserver = object : Observer<SystemMessage> {
        override fun onEvent(systemMessage: SystemMessage?) {
            Log.e("hzs", "系统消息接收观察者")
            systemMessage?:return
        }
    }

    /**
     * Routes custom notifications by their JSON business field; notifications with empty content
     * are dropped first.
     */
    private val incomingCustomMessageObserver = object : Observer<CustomNotification> {
        override fun onEvent(customNotification: CustomNotification?) {
            Log.e("hzs", "自定义系统消息接收观察者")
            customNotification?:return
            if (TextUtils.isEmpty(customNotification.content)){
                return
            }
            // A plain substring test, so content that mentions "business" anywhere is parsed, and
            // a parse failure goes to the catch below. Business values that match no branch are
            // ignored.
            if (customNotification.content.contains("business")){
                try {
                    val business = GsonUtils.gson.fromJson(customNotification.content, BusinessDataBean::class.java).business
                    when(business){
                        //接收到未支付订单通知
                        "order_remind" -> isOrderDetailNotification(customNotification.content)
                        //访客提醒
                        "visitor" -> isVisitorNotification(customNotification.content)
                        //收到声网的通话通知
                        "agora" -> {
                            Log.e("[agora]收到云信的通知消息",
                                    "1收到云信消息通知电话" + customNotification.content
                                        + "-------Time:" + AudioLogUtils.format.format(Calendar.getInstance().time))
                            // Parsed a second time into AgoraInvitationBean. The SDK's online-only
                            // flag is copied onto the bean, and the bean is posted sticky so a
                            // subscriber that registers later still receives the most recent
                            // invitation.
                            val bean = Gson().fromJson(customNotification.content, AgoraInvitationBean::class.java)
                            bean.isSendToOnlineUserOnly = customNotification.isSendToOnlineUserOnly
                            EventBus.getDefault().postSticky(bean)
                        }
                        //是否是意愿单的列表
                        "dispatch_list_remind" -> isWillingnessList(customNotification.content)
                    }

                }catch (e:Exception){

                }
            }
        }
    }

    /**
     * 注册或注销网易云信Sdk中的相关观察者
     */
    fun registerObserver(register: Boolean) {
        // The same flag registers or unregisters all three observers. The timestamp is written on
        // both calls, and before the custom-notification observer is hooked, so the 10-second
        // window in isFromFillApp starts here.
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingBaseMessageObserver, register)
        //注册接收其他系统消息
        NIMClient.getService(SystemMessageObserver::class.java).observeReceiveSystemMsg(incomingMessageObserver, register)
        //添加系统消息的注册时间
        SharePerfenceManager.setCustomSystemNotificationTime(System.currentTimeMillis())
        //注册收到自定义系统消息
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(incomingCustomMessageObserver, register)
    }

    /**
     * 是否是意愿单的列表
     */
    private fun isWillingnessList(content: String) {
        // Acts only when sound equals "new_order_prompt.mp3". The system volume is raised to 70 if
        // it reads below 70, then the sound and dialog are handled only when the shared player
        // exists.
        try {
            val bean = GsonUtils.gson.fromJson(content, JpushWillnessDataBean::class.java)
            if (bean.sound == "new_order_prompt.mp3") {
                val helper = AVChatAudioHelper(MyApplication.getMyApplication())
                if (helper.get100CurrentVolume() < 70) {
                    helper.addVoiceSystem().setVoice100(70)
                }
                if (IMNotificationSinglten.getInstance().player != null) {
                    // The willingness id is element 1 of redirectUrl split on "=". For
                    // "page?id=42" the split gives ["page?id", "42"], so the id is "42". An id
                    // equal to the stored willingnessId is skipped, so the same list does not ring
                    // twice in a row.
                    if (bean.redirectUrl.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] !=
                        IMNotificationSinglten.getInstance().willingnessId) {
                        // The new id is stored before playing, so a repeat of this notification
                        // matches and is skipped.
                        IMNotificationSinglten.getInstance().willingnessId = bean.redirectUrl.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                        IMNotificationSinglten.getInstance().player!!.setDataSource(R.raw.dongbai_3)
                        IMNotificationSinglten.getInstance().player!!.start(false)
                        IMNotificationSinglten.getInstance().showDialog(bean.msg, bean.getRedirectUrl())
                    }
                }
            }
        } catch (e: Exception) {
            val ss = e.toString()
            print(ss)
        }
    }

    /**
     * 是否是未支付订单
     */
    private fun isOrderDetailNotification(content: String) {
        // Reads msg and redirectUrl from the content. The recent-registration check decides
        // between an in-app dialog and opening MainActivity directly.
        try {
            val bean = GsonUtils.gson.fromJson(content, JpushOrderDetailDataBean::class.java)
            if (!isFromFillApp()) {
                // After the 10-second window, the dialog's go action opens redirectUrl in
                // NewH5Activity, and only when the URL is non-empty.
                IMNotificationSinglten.getInstance().showImNotificationBusinessDialog(bean.msg,
                        object : IMNotificationSinglten.ImNotificationDialogClickCallback {
                            override fun clickGo() {
                                if (bean.redirectUrl.isNotEmpty()){
                                    val h5Params = H5Params(bean.redirectUrl)
                                    NewH5Activity.start(MyApplication.getMyApplication(), h5Params)
                                }
                            }
                        })
            } else {
                val intent = Intent(BaseActivity.topActivity, MainActivity::class.java)
                // CLEAR_TOP finishes activities stacked above an existing MainActivity. NEW_TASK
                // lets the start work from whatever context topActivity is.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                BaseActivity.topActivity.startActivity(intent)
                // Posted right after startActivity, so the URL reaches EventBus subscribers rather
                // than a dialog.
                EventBus.getDefault().post(ImNotificationH5Event(bean.redirectUrl))
            }
        } catch (e: Exception) {
            Log.i("未支付订单catch：", e.toString())
        }
    }

    /**
     * Handles visitor reminders with the same recent-registration split as order reminders. The
     * late path rings, then shows a dialog or a system notification depending on
     * CGlobalInfo.isActive.
     */
    private fun isVisitorNotification(content: String) {
        try {
            val bean = GsonUtils.gson.fromJson(content, JpushOrderDetailDataBean::class.java)
            // The visitor sound plays only if the top activity's class name contains none of the
            // audio or call screen names and IMConfigUtils.getRing() is true.
            if (!isFromFillApp()) {
                //播放声音
                if (!TextUtils.isEmpty(BaseActivity.topActivity.javaClass.name)
                        && !BaseActivity.topActivity.javaClass.name.contains("AudioHomeActivity")
                        && !BaseActivity.topActivity.javaClass.name.contains("AVChatActivity")
                        && !BaseActivity.topActivity.javaClass.name.contains("ConsultAudioHomeActivity")
                        && IMConfigUtils.getRing()) {

                    IMNotificationSinglten.getInstance().player!!.setDataSource(R.raw.fangke)
                    IMNotificationSinglten.getInstance().player!!.start(false)

                }
                // When isActive is true, a dialog is shown; otherwise a system notification on
                // channel "1001" is posted and opens MsgDeatilActiviry.
                if (CGlobalInfo.isActive) {
                    IMNotificationSinglten.getInstance().showImNotificationBusinessDialog(bean.msg, object : IMNotificationSinglten.ImNotificationDialogClickCallback {
                        override fun clickGo() {
                            // The top activity is checked again on click, because it may have
                            // changed while the dialog was shown.
                            if (!TextUtils.isEmpty(BaseActivity.topActivity.javaClass.name)
                                    && !BaseActivity.topActivity.javaClass.name.contains("AudioHomeActivity")
                                    && !BaseActivity.topActivity.javaClass.name.contains("AVChatActivity")
                                    && !BaseActivity.topActivity.javaClass.name.contains("ConsultAudioHomeActivity")
                                    ){
                                val intent = Intent(BaseActivity.topActivity, MsgDeatilActiviry::class.java)
                                // type 10 is the extra MsgDeatilActiviry receives for the visitor
                                // view; the notification path passes the same value.
                                intent.putExtra("type", 10)
                                BaseActivity.topActivity.startActivity(intent)
                            }
                        }
                    })
                } else {
                    //创建通知
                    val intent2 = Intent(BaseActivity.topActivity, MsgDeatilActiviry::class.java)
                    intent2.putExtra("type", 10)
                    val pi2 = PendingIntent.getActivity(BaseActivity.topActivity, 0, intent2, 0)
                    sendNotify("1001", "访客提醒通知", "访客提醒", bean.msg, pi2)
                }
                // Sent on both late paths (dialog or notification), but not when MainActivity is
                // opened directly.
                EventBus.getDefault().post(RefreshRecentContactListEvent())
            } else {
                // The early path mirrors the order reminder: MainActivity is brought forward and
                // ImNotificationToMsgDetailEvent is posted instead of opening the detail screen
                // here.
                val intent = Intent(BaseActivity.topActivity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                BaseActivity.topActivity.startActivity(intent)
                EventBus.getDefault().post(ImNotificationToMsgDetailEvent())
            }
        } catch (e: Exception) {
            Log.i("访客提醒catch：", e.toString())
        }
    }

    /**
     * true：距离观察者注册不到10秒
     * false：已超过10秒
     */
    private fun isFromFillApp(): Boolean {
        // Example: registered at 1,000,000 ms. A check at 1,008,000 gives 8,000 < 10,000, so true;
        // a check at 1,012,000 gives false.
        Log.e("云信系统消息观察者获取当前时间", System.currentTimeMillis().toString())
        //当前的时间
        val currentTimeMillis = System.currentTimeMillis()
        val customSystemNotificationTime = SharePerfenceManager.getCustomSystemNotificationTime()
        // The bound is strict, so exactly 10,000 ms after registration already counts as false.
        return currentTimeMillis - customSystemNotificationTime < 10000
    }

    /**
     * 发送通知
     */
    private fun sendNotify(channelId: String, channelName: String,
                           title: String, content: String,
                           pi: PendingIntent?) {
        // Built with the current top activity as Context; the launcher icon is used for both the
        // small and large icon.
        val notificationBuilder = Notification.Builder(BaseActivity.topActivity)
        notificationBuilder.setTicker(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(BaseActivity.topActivity.resources, R.mipmap.ic_launcher))
                .setNumber(1)
        if (pi != null) {
            // Without a PendingIntent, tapping the notification opens nothing.
            notificationBuilder.setContentIntent(pi)
        }
        val notificationManager = BaseActivity.topActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 大于8.0 创建渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above a notification must have a channel. Creating a channel whose id
            // already exists keeps its importance, so repeated calls with "1001" are harmless.
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            //设置渠道ID
            notificationBuilder.setChannelId(channelId)
            notificationManager.createNotificationChannel(channel)
        }
        // The id is random in 0..9999, so notifications usually stack instead of replacing each
        // other. Two that draw the same id replace one another.
        notificationManager.notify(Random().nextInt(10000), notificationBuilder.build())
    }


    /**
     * Holder is initialised on first access to instance, so every caller shares one helper and one
     * set of observer objects, which is what unregistering needs.
     */
    private object Holder {
        val instance = ImObserversHelper()
    }

    companion object {
        val instance: ImObserversHelper
            get() = Holder.instance
    }
}
