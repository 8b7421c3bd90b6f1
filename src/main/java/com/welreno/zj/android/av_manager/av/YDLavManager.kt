/*
 * Singleton that runs the expert side of call signalling. It logs into the RTM client with a token
 * fetched from the server and keeps that session alive. It turns RTM call callbacks and NIM custom
 * notifications into page launches, page closes and server reports. init must run first: it stores
 * the context used to start pages, registers the RTM connection listener and the call signal
 * listener, subscribes onEvent to EventBus and starts a heartbeat. Each call action is mirrored as
 * a NIM notification whose callType is "1" for an invite, "2" for accept, "3" for cancel, "4" for
 * reject or "5" for a failed call, and onEvent handles those codes.
 */
package com.welreno.zj.android.av_manager.av

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.apm.insight.log.VLog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig
import com.tencent.mmkv.MMKV
import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.obtenia.ydl_av.messge_service.YDLRTMClient
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.av_manager.av_consult.ConsultAudioHomeActivity
import com.welreno.zj.android.av_manager.utils.SingleAudioManager
import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.av_manager.utils.rtc.SingleRTCManager
import com.welreno.zj.android.http.IMEvent
import com.welreno.zj.android.permission.PermissionsUtils
import com.welreno.zj.android.permission.PopupPermissionUtils
import com.welreno.zj.android.utils.GsonHolder
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.NotificationsUtils
import com.welreno.zj.android.utils.SpUtils
import com.welreno.zj.android.utils.UserManager
import de.greenrobot.event.EventBus
import app.rtc.event.ErrorEvent
import app.rtc.event.PeerReceivedEvent
import app.rtc.event.PeerRejectedEvent
import chat.model.ChatMessage
import rtmcallback.CallSignalListener
import rtmcallback.OnlineStatusCallback
import rtmcallback.RtmCallback
import rtmcallback.RtmClientListener2
import rtmcallback.CancelCallStatusListener
import app.model.UserSession
import app.auth.AuthSession
import app.call.model.CalleeMessage
import app.call.model.CallerMessage
import io.reactivex.disposables.Disposable
import kotlin.LazyThreadSafetyMode
import crashreport.CrashReporter
import app.rtc3.ChannelManager
import app.log.AliyunLogReporter
import app.log.ExpertLogManager
import notice.CallNotificationPayload
import notice.CallStatusInfo
import notice.ConnectExceptionCommand
import notice.PayLoad
import app.listen.ModeSwitch
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import api.ApiClient
import api.CallEventReporter
import app.util3.ActivityStack
import app.util3.NetworkUtils2
import app.util3.Logger
import java.util.concurrent.TimeUnit

/**
 * Only reachable through getInstance, which creates one instance lazily under a lock, so every
 * caller shares the token, heartbeat and listeners held here.
 */
class YDLavManager private constructor() {
    /**
     * Set by init. scheduleIncomingCall uses it to start the confide page, so until init runs that
     * start is skipped and only the notification path can run.
     */
    var context: Context? = null
    /**
     * Handle to the repeating heartbeat. init checks it so that a second init does not start
     * another timer while this one is still live.
     */
    var heartbeatDisposable: Disposable? = null
    /**
     * Connection listener given to the RTM client in init. It stores the newest state in the
     * shared callStatus, reports every change, and drives logout and relogin.
     */
    private val rtmListener: RtmClientListener2 = object : RtmClientListener2 {
        public override fun onConnectionStateChanged(i: Int, i2: Int) {
            callStatus = i
            this@YDLavManager.logMessage("声网rtm连接状态：" + i + "，连接状态改变的原因：" + i2)
            Logger.debug("[agora]onConnectionStateChanged:state:" + i + " -->reason:" + i2)
            CrashReporter.reportEvent("rtm", "state_change", java.lang.String.valueOf(i) + "-" + i2)
            CallEventReporter.reportCallEvent(ChannelManager.channelName, IMEvent(IMEvent.Event.onlineStatusChange), null, Integer.valueOf(i), java.lang.String.valueOf(i2), null, null)
            // Reason 4 is handled as a login timeout. A logout with reconnect true makes
            // RtmLogoutCallback log in again once the logout succeeds.
            if (i2 == 4) {
                this@YDLavManager.logMessage("reason:CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT")
                this@YDLavManager.logoutRtm(true)
            }
            VLog.i("RTM", "" + i + "," + i2)
            // State 1 with a known user starts a fresh token fetch and login. Any other state, or
            // no user, ends here. With state 1 and reason 4 together, both the logout-relogin
            // above and this login run.
            if (i != 1 || UserManager.getInstance().getUserInfo2() == null) {
                return
            }
            val userInfo2: UserSession? = UserManager.getInstance().getUserInfo2()
            this@YDLavManager.login(userInfo2?.uid)
        }

        // An expired token is handled by a logout with reconnect, so the relogin after a
        // successful logout fetches a new token through login.
        override fun onTokenExpired() {
            Logger.debug("[agora]onTokenExpired")
            this@YDLavManager.logMessage("onTokenExpired回调")
            this@YDLavManager.logoutRtm(true)
        }

        // Incoming peer messages are only written to the debug log and are not routed anywhere.
        override fun onMessageReceived(message: ChatMessage, i: Int) {
            Logger.debug("[agora]onMessageReceived:" + message.text + " -->uid:" + i)
        }
    }

    /**
     * Connects this manager to the RTM client and the event bus. The isRegistered check stops
     * repeated init calls from registering twice, and initCallSignalListener sets the call
     * listener again on each call.
     */
    fun init(context: Context, appId: String) {
        this.context = context
        Logger.verbose("[agora]init")
        YDLRTMClient.getInstance().initialize(context, appId, this.rtmListener)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initCallSignalListener()
        // A heartbeat that is still running returns here, so repeated init keeps a single timer. A
        // null or disposed handle falls through and a new one is started.
        if (this.heartbeatDisposable != null) {
            heartbeatDisposable?.let {
                if (!it.isDisposed()) {
                    return
                }
            }
        }
        // Fires first after 10 seconds and then every 20, on io threads, so ticks come at 10 s, 30
        // s, 50 s and so on. Each tick reports a heartbeat with the current call id. Only when a
        // call id is set does it go on to upload the permission state.
        this.heartbeatDisposable = io.reactivex.Observable.interval(10, 20, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({
            CallEventReporter.reportCallEvent(SingleRTCManager.getInstance().callId, IMEvent(IMEvent.Event.imHeartbeat), null, null, null, null, null)
            val callId: String? = SingleRTCManager.getInstance().callId
            if(callId==null||callId.isEmpty()) return@subscribe
            // Uses the context passed to this init, captured by the lambda, rather than the
            // context field.
            reportPermissionState(context)
            Unit
        }) { throwable ->
            var message: String? = throwable.message
            if (message == null) {
                message = ""
            }
            AliyunLogReporter.getInstance().addConsultantLog("rtmHeart", message)
        }
    }

    /**
     * 实时通信登录
     * @param uid
     * @param event
     */
    fun loginRtm(uid: String?, event: (Boolean, String?) -> Unit) {
        // A blank uid or "0" means there is no user, so nothing happens and event is never called.
        // event runs only with the RTM login result. A non-"200" token reply or a request error is
        // only logged, and event is not called.
        if (TextUtils.isEmpty(uid) || TextUtils.equals("0", uid)) return
            ApiClient.getAgoraToken2(uid).
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
        subscribe( {
           // On code "200" the token goes into the shared companion token, which renewRtmLogin
           // reuses. The fetch time in milliseconds is stored under RTM_TOKEN_TIME_KEY for
           // isTokenExpired.
           if ("200" == it.code) {
               token = it.data.token
                SpUtils.putTempString(RTM_TOKEN_TIME_KEY, System.currentTimeMillis().toString() + "")
                CallEventReporter.reportCallEvent(
                    ChannelManager.channelName, IMEvent(IMEvent.Event.rtmLogin), null, null, null, null, null
                )
                // Logs in with the token just fetched. Success calls event(true, ""). Failure
                // calls event(false, errorInfo) and also uploads an exception report with the
                // default status and event type.
                YDLRTMClient.getInstance().login(
                    AuthSession(
                        uid,
                        it.data.token
                    )
                    , object: RtmCallback {
                       public override fun onSuccess() {
                           CallEventReporter.reportCallEvent(
                               ChannelManager.channelName, IMEvent(IMEvent.Event.loginSuccess), null, null, null, null, null
                           )
                           Logger.info("[agora]实时消息登录成功,服务端返回token:" + it.data.token)
                           this@YDLavManager.logMessage("声网rtm登录成功,uid:" + uid + "服务端返回token:" + it.data.token)
                           event(true, "")
                       }

                       public override fun onFailure(errorInfo: String?) {
                           Logger.info("[agora]实时消息登录失败：$errorInfo")
                           CallEventReporter.reportCallEvent(ChannelManager.channelName, IMEvent(IMEvent.Event.loginFail), null, null, errorInfo, null, null)
                           this@YDLavManager.logMessage("声网rtm登录失败:$errorInfo")
                           event(false, errorInfo)
                           this@YDLavManager.reportException("专家端RTM登录异常：$errorInfo")
                       }
                   })
           } else {
                AliyunLogReporter.getInstance().addConsultantLog("API",
                    "获取token 失败 code:" + it.code + " msg:" + it.msg + "\n接口：im/getAgoraToken ")
               Logger.debug("[agora]声网token获取失败uid:" + uid + " error:" + it.msg)
               this@YDLavManager.logMessage("声网token获取失败uid:" + uid + " error:" + it.msg)
           }
        }, Action1 {
            // Request errors, for example with no network, end up here. The connectivity state is
            // added to the consultant log to help tell network failures apart.
            AliyunLogReporter.getInstance().addConsultantLog("API", "获取token 异常,网络是否连接:" + NetworkUtils.isConnected() + ",网络是否可用:" + NetworkUtils.isConnected() + " error:" + it.message + " \n接口：im/getAgoraToken ")
            Logger.debug("[agora]声网token获取异常uid:" + uid + " error:" + it.message)
            this@YDLavManager.logMessage("声网token获取异常uid:" + uid + " error:" + it.message)
        })
    }

    /**
     * Compares now with the time saved at the last token fetch, and answers false when no time is
     * saved. Example: saved 1,000,000 ms and now 4,601,001 ms gives 3601 whole seconds, which is
     * more than 3600, so true. Exactly 3600 seconds is still false. A saved value that is not a
     * number makes parseLong throw.
     */
    fun isTokenExpired(): Boolean {
        val currentTimeMillis: Long = System.currentTimeMillis()
        val tempString: String? = SpUtils.getTempString(RTM_TOKEN_TIME_KEY)
        if (tempString == null || tempString.length == 0) {
            return false
        }
        return (currentTimeMillis - java.lang.Long.parseLong(tempString)) / 1000 > 3600
    }

    /**
     * 实时消息登录
     * @param uid
     */
    fun login(uid: String?) {
        // Same as loginRtm with a callback that ignores the outcome, so callers learn nothing
        // about success.
        loginRtm(uid, { _, _ -> })
    }

    /**
     * Reports a logout event, then logs out. With reconnect true, RtmLogoutCallback logs in again
     * after a successful logout. A failed logout is only logged and never leads to a relogin.
     */
    fun logoutRtm(reconnect: Boolean) {
        CallEventReporter.reportCallEvent(ChannelManager.channelName, IMEvent(IMEvent.Event.rtmLogout), null, null, null, null, null)
        YDLRTMClient.getInstance().logout(RtmLogoutCallback(reconnect, this))
    }

    /**
     * Repairs the session of uid. An offline result or a not-logged-in error starts a new login,
     * and a timeout error leads to a logout with reconnect. Any other error is only logged.
     */
    fun queryRtmOnline(uid: String) {
        YDLRTMClient.getInstance().queryPeersOnline(uid, object : OnlineStatusCallback {
            override fun onError(str: String?) {
                Logger.debug("RTM：queryUserOnlineStatus msg：$str")
                logMessage("查询rtm是否在线返回错误信息：$str")
                when {
                    str == "QUERY_PEERS_ONLINE_STATUS_ERR_USER_NOT_LOGGED_IN" -> {
                        login(uid)
                    }
                    str == "QUERY_PEERS_ONLINE_STATUS_ERR_TIMEOUT" -> {
                        logoutRtm(true)
                    }
                }
            }

            override fun onResult(z: Boolean) {
                Logger.debug("rtm在线状态：$z")
                logMessage("rtm在线状态：$z")
                if (!z) {
                  login(uid)
                }
            }
        })
    }

    /**
     * Handles errors the same way as queryRtmOnline, but an offline result is only passed to
     * listener and starts no login. On an error the listener is never called.
     */
    fun queryOnlineStatus(uid: String, listener: OnResultListener) {
        YDLRTMClient.getInstance().queryPeersOnline(uid, object : OnlineStatusCallback {
            override fun onError(str: String?) {
                Logger.debug(str)
                logMessage("查询rtm是否在线返回错误信息：" + str)
                when {
                    str == "QUERY_PEERS_ONLINE_STATUS_ERR_USER_NOT_LOGGED_IN" -> {
                        login(uid)
                    }
                    str == "QUERY_PEERS_ONLINE_STATUS_ERR_TIMEOUT" -> {
                        logoutRtm(true)
                    }
                }
            }

            override fun onResult(z: Boolean) {
                Logger.debug("rtm在线状态：" + z)
               logMessage("rtm在线状态：" + z)
                listener.onResult(z)
            }
        })
    }

    /**
     * Accepting is signalled only as a callType "2" notification carrying data to toUid. onEvent
     * maps that code to acceptByIm.
     */
    fun sendAcceptCall(toUid: String, channelId: String?, data: String) {
        sendCustomNotification(toUid, data, "2")
    }

    fun sendRejectCall(toUid: String, channelId: String?, data: String) {
        // The call on `channelId` is refused over RTM before the reject notification goes out.
        YDLRTMClient.getInstance().refuseCall(channelId)
        // callType "4" is the reject code that onEvent maps to rejectByIm.
        sendCustomNotification(toUid, data, "4")
    }

    /**
     * Logs in again with the last token saved by loginRtm, without fetching a new one. Before any
     * successful fetch the token is null and nothing happens. RtmRenewCallback only logs a success
     * and reports a failure.
     */
    fun renewRtmLogin(uid: String) {
        val rtmToken: String? = token
        if (rtmToken != null) {
            YDLRTMClient.getInstance().login(AuthSession(uid, rtmToken), RtmRenewCallback(rtmToken, this, uid))
        }
    }

    /**
     * Fetches a new channel token for the voice call in progress and hands it to the voice engine.
     */
    fun renewToken() {
        // Needs a logged-in user. Its uid fills both account and uid of the request, and the
        // channel comes from the audio manager's current channel.
        val uid: String = UserManager.getInstance().getUserInfo2().uid
        val param = CallRequest.ListenTokenParam()
        param.type = "TOKEN"
        param.account = uid
        param.uid = uid
        param.channelId = SingleAudioManager.INSTANCE.mChannelId
        // An empty data field is ignored. Otherwise the voice engine gets the new token on the
        // main thread, and a failed request is only logged.
        ApiClient.getChannelToken(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (!TextUtils.isEmpty(it.data)) SingleAudioManager.INSTANCE.renewToken(it.data) }, { Logger.error("agora", "更新声网token失败:" + it.message) })
    }

    /**
     * Starts an outgoing call over RTM and reports the start. It then mirrors the call as a
     * callType "1" notification to the callee.
     */
    fun startCall(calleeId: String?, channelId: String?, message: String?) {
        YDLRTMClient.getInstance().call(calleeId, channelId, message)
        CallEventReporter.reportCallEvent(channelId, IMEvent(IMEvent.Event.startCall), null, null, null, null, null)
        // `calleeId` and `message` must be non-null. A null throws here, after `call` and the
        // start report have already run.
        calleeId!!
        message!!
        // `channelId` is passed as the call id, so the send result of this invite is reported
        // against that call.
        this.sendCustomNotification(calleeId, message, "1", channelId)
    }

    /**
     * Posts event code "15" with status, res behind an expert-side prefix, and the raw response. A
     * success is ignored and a failure is only logged.
     */
    fun reportExpertStatus(status: String, res: String, channelId: String?, response: String?) {
        ApiClient.saveCallEventWithResponse(channelId, "15", status, "专家端:$res", response).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        }, { error ->
                Logger.error("agora", "上报专家状态失败:" + error.message)
            })
    }

    /**
     * Forwards cmd to the order status API. Only a failure leaves a trace, in the error log.
     */
    fun sendCommand(cmd: CallStatusInfo) {
       ApiClient.updateOrderStatus2(cmd).subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribe({
           }, { error ->
                Logger.error("agora", "更新通话订单状态调用失败:" + error.message)
            })
    }

    /**
     * Builds an exception record stamped with the current Unix time in whole seconds. The record
     * id is that time with zhu appended, for example time 1000 and zhu "zhu" give "1000zhu", while
     * the default empty zhu leaves just the time. Needs a logged-in user for the uid.
     */
    fun reportException(message: String, callStatus: Int = -1, zhu: String = "", enevtType: String = DEFAULT_EVENT_TYPE) {
        Logger.warn("uploadException", "message=" + message + ",callStatus=" + callStatus + ",zhu=" + zhu + ",eventType=" + enevtType)
        val str: String = (System.currentTimeMillis() / 1000).toString()
        val uid: String = UserManager.getInstance().getUserInfo2().uid
        // The payload carries the current RTC channel id, the same time string and the uid, with
        // the fixed fields "1" and "999". callStatus defaults to -1 and the event type to
        // DEFAULT_EVENT_TYPE.
        uploadLog(ConnectExceptionCommand(str + zhu, "2", enevtType, PayLoad(SingleRTCManager.getInstance().channelId, str, uid, "1", "999", message), callStatus))
    }

    /**
     * Sends the record. The empty subscribe and terminate hooks do nothing, so only failures show
     * up, in the error log.
     */
    private fun uploadLog(m: ConnectExceptionCommand) {
       ApiClient.connectException2(m).subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).doOnSubscribe({
        }).doOnTerminate({
        }).subscribe({
        }, { error ->
                Logger.error("agora", "声网上传异常与错误日志接口调用失败:" + error.message)
            })
    }

    /**
     * Wraps data and callType in a CallNotificationPayload, turns it into JSON with Gson, and
     * sends it peer to peer over NIM. A null sessionId or null data sends nothing.
     */
    fun sendCustomNotification(sessionId: String?, data: String?, callType: String, callId: String? = null) {
        if (sessionId == null || data == null) {
            return
        }
        val m: CallNotificationPayload = CallNotificationPayload()
        m.data = data
        m.callType = callType
        val customNotificationConfig: CustomNotificationConfig = CustomNotificationConfig()
        // Push, the nickname in push and the unread count are all turned off. The notification is
        // delivered only to a peer that is online when it is sent.
        customNotificationConfig.enablePush = false
        customNotificationConfig.enablePushNick = false
        customNotificationConfig.enableUnreadCount = false
        var customNotification: CustomNotification = CustomNotification()
            customNotification.setSessionType(SessionTypeEnum.P2P)
            customNotification.setSessionId(sessionId)
            customNotification.setConfig(customNotificationConfig)
            customNotification.setContent(Gson().toJson(m))
            customNotification.setSendToOnlineUserOnly(true)
            // SendNotificationCallback reports the send result only for callType "1", against
            // callId. That callId is null unless the caller passed one, as startCall does.
            NIMClient.getService(MsgService::class.java).sendCustomNotification(customNotification).setCallback(SendNotificationCallback(callType, callId))
    }

    /**
     * Packs five permission flags into one decimal code, one digit per permission: floating window
     * 1, notification 10, popup 100, audio recording 1000, camera 10000. Example: notification and
     * audio recording granted give 10 + 1000 = 1010. An empty device uuid skips everything.
     */
    private fun reportPermissionState(context: Context) {
        val deviceUuid: String? = UserManager.getDeviceUuid(context)
        if (deviceUuid == null || deviceUuid.length == 0) {
            return
        }
        var hashMap: HashMap<String, Any> = HashMap()
        var value: Int = 0
            // Needs a logged-in user. Its uid goes into the map along with the five flags.
            hashMap["uid"] = UserManager.getInstance().getUserInfo2().uid
            val isFloatPermissionGranted: Boolean = PermissionsUtils.isFloatPermissionGranted(context)
            hashMap["floating"] = isFloatPermissionGranted
            if (isFloatPermissionGranted) {
              value++
            }
            val isNotificationPermissionGranted: Boolean = PermissionsUtils.isNotificationPermissionGranted(context)
            hashMap["notice"] = isNotificationPermissionGranted
            if (isNotificationPermissionGranted) {
              value += 10
            }
            val isPopupPermissionGranted: Boolean = PopupPermissionUtils.isPopupPermissionGranted(context)
            hashMap["popup"] = isPopupPermissionGranted
            if (isPopupPermissionGranted) {
              value += 100
            }
            val isGranted: Boolean = XXPermissions.isGranted(context, "android.permission.RECORD_AUDIO")
            hashMap["recording"] = isGranted
            if (isGranted) {
              value += 1000
            }
            val isGranted2: Boolean = XXPermissions.isGranted(context, "android.permission.CAMERA")
            hashMap["videoing"] = isGranted2
            if (isGranted2) {
              value += 10000
            }
            // The map is uploaded only when the code differs from the one saved in MMKV under
            // "latestPermission". -1 means nothing has been saved yet, so the first check always
            // uploads.
            if (MMKV.defaultMMKV().getInt("latestPermission", -1) == value) {
                return
            }
            // The code is saved only after a successful upload, so a failed upload is tried again
            // on the next heartbeat tick that has a call id.
            ApiClient.uploadPermission2(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Action1 {
            MMKV.defaultMMKV().putInt("latestPermission", value)
            }, Action1 { error ->
                Logger.error("agora", "上传权限状态失败:" + error.message)
            })
    }

    /**
     * EventBus handler for notification payloads. "1" checks whether the current user is online in
     * RTM, which logs in again if not. "2" and "4" hand acceptance or rejection to
     * SingleRTCManager and replace callType with a label for the report. "3" closes the call page,
     * and "5" or any other code does nothing here.
     */
    fun onEvent(event: CallNotificationPayload) {
        var callType: String? = event.callType
        if (callType != null) {
            when (callType) {
                "1" -> {
                    this@YDLavManager.logMessage("云信收到电话邀请消息，检测RTM是否在线")
                    this@YDLavManager.queryRtmOnline(UserManager.getInstance().getUserInfo2().uid)
                }
               "2" -> {
                   SingleRTCManager.getInstance().acceptByIm()
                   callType = "接受"
               }
               "3" -> this@YDLavManager.closePage()
               "4" -> {
                   SingleRTCManager.getInstance().rejectByIm()
                   callType = "拒绝"
               }
               "5" -> {}
           }
        }
        // Every payload is reported, whatever its type, but only while the RTC manager is in
        // CONSULT mode. For "2" and "4" the report carries the replaced label instead of the code.
        if(SingleRTCManager.getInstance().agoraType == SingleRTCManager.AgoraType.CONSULT) {
            CallEventReporter.reportCallEvent(ChannelManager.channelName, IMEvent(IMEvent.Event.callNotificationReceived), null, null, callType, null, null)
        }
    }

    /**
     * A null channel reports nothing. The event code is always "7" and the status is `status` in
     * text form.
     */
    fun reportCallStatus(channelId: String?, status: Int, msg: String) {
        if (channelId == null) {
            return
        }
        ApiClient.saveCallEventWithRemark(channelId, "7", Integer.valueOf(status).toString(), msg).subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).subscribe({
        }, { error ->
                Logger.error("agora", "上报通话状态失败:" + error.message)
            })
    }

    /**
     * line is used as the event code, for example "7" from onCallCancelledByCallee, and res is
     * sent behind an expert-side prefix. Only failures are logged.
     */
    fun reportCallError(status: String, res: String, channelId: String?, line: String) {
        ApiClient.saveCallEventNoRemark(channelId, line, status, "专家端：$res").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        }, { error ->
                Logger.error("agora", "上报通话错误失败:" + error.message)
            })
    }

    /**
     * Cancels over RTM, reports status 1 for the channel, then sends a callType "3" notification.
     * The report and the notification go out without waiting for the RTM result. The default event
     * callback ignores errors.
     */
    fun cancelCall(listenerUid: String, channelId: String, data: String, event: ((String?, Int) -> Unit) = { _, _ -> }) {
        YDLRTMClient.getInstance().cancelCall(listenerUid, channelId, CallCancelCallback(event, listenerUid, channelId))
        this.reportCallStatus(channelId, 1, "主叫取消呼叫")
        this.sendCustomNotification(listenerUid, data, "3")
    }

    /**
     * Acts only on the top activity. A ConfideAudioHomeActivity with status 0 shows the confirm
     * dialog when ensure is true, or closes with code 668 otherwise, and any other status leaves
     * the page open. A ConsultAudioHomeActivity is finished only while no RTC connection exists.
     */
    fun closePage(ensure: Boolean = false, isNeedUpdateOrderStatus: Boolean = false) {
        val activity: Activity? = ActivityStack.getTopActivity()
        if (activity != null && activity is ConfideAudioHomeActivity) {
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "YDLavManager#closePage()#ConfideAudioHomeActivity.status:" + activity.status)
            val confideAudioHomeActivity: ConfideAudioHomeActivity = activity
            if (confideAudioHomeActivity.status == 0) {
                if (ensure) {
                    confideAudioHomeActivity.showEnsureDialog(isNeedUpdateOrderStatus)
                } else {
                    confideAudioHomeActivity.close(668, "")
                }
            }
        } else if (activity is ConsultAudioHomeActivity && !SingleRTCManager.getInstance().isConnected()) {
            activity.finish()
        }
        // The call notification is cancelled whenever a top activity exists, whichever branch ran
        // above.
        if (activity != null) {
            NotificationsUtils.cancelCallNotification(activity)
        }
    }

    /**
     * Waits one second, then on the main thread parses content as AudioMessageBean and routes it
     * by business type. A null or empty content skips this and disables ExpertLogManager instead.
     */
    fun scheduleIncomingCall(content: String?, from: String = "", channelId: String?) {
        if (!TextUtils.isEmpty(content)) {
            rx.Observable.timer(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Action1 {
            Logger.debug("[agora]启动通话界面" + from)
            this@YDLavManager.logMessage("收到主叫方通话邀请(" + from + ")")
            val audioMessageBean: AudioMessageBean = GsonHolder.gson.fromJson(content, AudioMessageBean::class.java)
            // The logged copy has its token masked, so the real token does not reach the
            // consultant log.
            AliyunLogReporter.getInstance().addConsultantLog("receivedCall", channelId + "," + GsonHolder.gson.toJson(audioMessageBean.copy(token = "***")))
            CallEventReporter.reportCallEvent(channelId, IMEvent(IMEvent.Event.prepareEnterCallPage), null, null, null, null, null)
            // Business types 1 and 2 go to the consult page through the router with action ANSWER.
            // The token is cleared before the bean is passed along.
            if (audioMessageBean.businessType == 1 || audioMessageBean.businessType == 2) {
                audioMessageBean.token = ""
                ARouter.getInstance().build(
                    "/av/ConsultActivity"
                ).withSerializable("bean", audioMessageBean).withInt("action", SingleRTCManager.CallAction.ANSWER.action).greenChannel()
                 .navigation()
                return@Action1
            }
            // Type 0 opens the confide page unless it is a repeat. A repeat has the same channelId
            // as the saved ConfideAudioHomeActivity.callParam, either while that page is on top or
            // while the RTC call is connected. Channel ids are compared case-sensitively. Any
            // other business type does nothing past the event report.
            if (audioMessageBean.businessType == 0) {
                if (ActivityStack.getActivityCount() > 0) {
                    AliyunLogReporter.getInstance().addConsultantLog("Agora", "当前栈顶活跃activity是否为倾诉页：" + (ActivityStack.getTopActivity() is ConfideAudioHomeActivity))
                    AliyunLogReporter.getInstance().addConsultantLog("Agora", ActivityStack.describeStack())
                    if (ActivityStack.getTopActivity() is ConfideAudioHomeActivity) {
                        ConfideAudioHomeActivity.callParam?.takeIf {it.isNotEmpty()}?.let {
                            if (audioMessageBean.channelId.equals(
                                    GsonHolder.gson
                                        .fromJson(it, AudioMessageBean::class.java).channelId,
                                    ignoreCase = false
                                )
                            ) {
                                AliyunLogReporter.getInstance().addConsultantLog(
                                    "Agora", "来电重复，过滤掉重复来电" + audioMessageBean.channelId
                                )
                                return@Action1
                            }
                        }
                    }
                }
                // Covers a repeat invite for the channel already in a connected call, even when
                // the confide page is not on top.
                if (SingleRTCManager.getInstance().isConnected()) {
                    ConfideAudioHomeActivity.callParam?.takeIf {it.isNotEmpty()}?.let {
                        if (audioMessageBean.channelId.equals(
                                GsonHolder.gson
                                    .fromJson(it, AudioMessageBean::class.java).channelId,
                                ignoreCase = false
                            )
                        ) {
                            AliyunLogReporter.getInstance().addConsultantLog(
                                "Agora", "来电重复，当前已接听，过滤掉重复来电" + audioMessageBean.channelId
                            )
                            return@Action1
                        }
                    }
                }
                // The page is started from the manager's context, which may not be an activity.
                // That is why FLAG_ACTIVITY_NEW_TASK is set, and the raw content goes along as
                // "param".
                val intent = Intent(this@YDLavManager.context, ConfideAudioHomeActivity::class.java)
                intent.putExtra("param", content)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intent)
                AliyunLogReporter.getInstance().addConsultantLog("Agora", "YDLavManager#receivedCall()尝试拉起倾诉页面")
                // A call notification is shown only when the confide page is not in the stack and
                // the app is not in the foreground. The user name falls back to a default label
                // when it is null.
                if ((ActivityStack.hasActivity(ConfideAudioHomeActivity::class.java)) || AppUtils.isAppForeground()) {
                    return@Action1
                }
                NotificationsUtils.showCallNotification(this@YDLavManager.context, intent, audioMessageBean.userName ?: "用户")
            }
         })
        } else {
            Logger.info("[agora]收到声网邀请，但response==null")
           this@YDLavManager.logMessage("收到主叫方通话邀请，但response==null(" + from + ")")
            ExpertLogManager.getInstance().setEnabled(false)
        }
    }

    // Logging is currently a no-op.
    fun logMessage(content: String, z: Boolean = true) {
    }

     /**
      * Sets one listener for both roles. Caller-side callbacks cover the peer receiving, accepting
      * or rejecting the call and the call failing towards the callee. Callee-side callbacks cover
      * an invitation arriving, being cancelled or failing. Each reports to the call event log, and
      * several close the page or post to EventBus.
      */
     fun initCallSignalListener() {
         YDLRTMClient.getInstance().setCallListener(object :CallSignalListener{
            // A successful invite sent by this side is only reported, against the callee's
            // channel.
            override fun onCallSuccess(calleeMessage: CalleeMessage?) {
                CallEventReporter.reportCallEvent(calleeMessage?.channelId, IMEvent(IMEvent.Event.callSuccess), null, null, null, null, null)
            }

            override fun onCallFailed(callerMessage: CallerMessage?, errorCode:Int) {
               AliyunLogReporter.getInstance().addConsultantLog("Agora", "来自主叫" + callerMessage?.callerId + "的呼叫邀请进程失败:" + callerMessage?.response + "," + callerMessage?.content + ",错误码：" + errorCode)
               Logger.debug("[agora]来自主叫" + callerMessage?.callerId + "的呼叫邀请进程失败:" + callerMessage?.response + "," + callerMessage?.content + ",错误码：" + errorCode)
            // Code 3 is handled on its own path. It records status 8, shows the confirm dialog
            // with `isNeedUpdateOrderStatus` true and reports exception status 3. Other codes only
            // close with `isNeedUpdateOrderStatus` false.
            if (errorCode == 3) {
                this@YDLavManager.logMessage("呼叫邀请被取消：呼叫邀请过期")
                reportCallStatus(callerMessage?.channelId!!, 8, "超时未接听导致的取消呼叫")
                this@YDLavManager.closePage(true, true)
                this@YDLavManager.reportException("未接听", 3, "zhu", DEFAULT_EVENT_TYPE)
                return
            }
            // Code 3 never reaches this when, since it returned above. Unknown codes map to an
            // empty string, and every code here closes through the confirm dialog without an order
            // update.
            val str: String = when (errorCode) {
                0 -> {
                    "0返回给被叫的呼叫邀请错误码：呼叫邀请成功。"
                }
                1 -> {
                    "1返回给被叫的呼叫邀请错误码：被叫不在线，呼叫邀请失败"
                }
                2 -> {
                    "2返回给被叫的呼叫邀请错误码：被叫接受呼叫邀请后未收到主叫的 ACK 响应导致呼叫邀请失败，一般由于网络中断造成。"
                }
                3 -> {
                    "3返回给被叫的呼叫邀请错误码：呼叫邀请过期"
                }
                else -> {
                    ""
                }
            }
            this@YDLavManager.logMessage("呼叫邀请被取消：错误原因($str)")
            this@YDLavManager.closePage(true, false)
           }

           // Logs the screen lock, foreground and wifi state and reports the network type. It then
           // hands the invite content to scheduleIncomingCall, which routes it after a one-second
           // delay.
           override fun onInvitationReceived(callerMessage: CallerMessage?) {
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "收到来自" + callerMessage?.callerId + "的呼叫邀请,当前是否锁屏状态:" + ScreenUtils.isScreenLock() + ",当前APP是否在前台:" + AppUtils.isAppForeground() + ",wifi:" + NetworkUtils.isWifiConnected())
            Logger.debug("[agora]收到来自" + callerMessage?.callerId + "的呼叫邀请")
            CallEventReporter.reportCallEvent(callerMessage?.channelId, IMEvent(IMEvent.Event.callInvitationReceived), null, null, NetworkUtils2.getNetType(MyApplication.getInstance()), null, null)
            this@YDLavManager.scheduleIncomingCall(callerMessage?.content, "来自RTM", callerMessage?.channelId)
           }

           // A rejection made by this side is reported as exception status 2 and logged. The page
           // is left as it is.
           override fun onInvitationRejected(callerMessage: CallerMessage?) {
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "已拒绝来自" + callerMessage?.callerId + "的呼叫")
            this@YDLavManager.reportException("已拒绝", 2, "zhu", DEFAULT_EVENT_TYPE)
            Logger.debug("[agora]已拒绝来自" + callerMessage?.callerId + "的呼叫")
           
           }

           // Posts PeerReceivedEvent so subscribers learn that the callee got the invite.
           override fun onPeerReceived(calleeMessage: CalleeMessage?) {
            AliyunLogReporter.getInstance().addConsultantLog("Agora", calleeMessage?.calleeId + "已收到呼叫邀请，频道号" + calleeMessage?.channelId)
            Logger.debug("[agora]" + calleeMessage?.calleeId + "已收到呼叫邀请，频道号" + calleeMessage?.channelId)
            CallEventReporter.reportCallEvent(calleeMessage?.channelId, IMEvent(IMEvent.Event.onPeerReceived), null, null, null, null, null)
            this@YDLavManager.logMessage("被叫收到了通话邀请：" + SingleRTCManager.getInstance().channelId)
            EventBus.getDefault().post(PeerReceivedEvent())
           }

           // Leaves the RTC channel first, then reports, shows a hang-up toast, records call
           // status 2 and posts PeerRejectedEvent. The status report requires a non-null callee
           // message and channel id.
           override fun onPeerRejected(calleeMessage: CalleeMessage?, content:String?) {
            AliyunLogReporter.getInstance().addConsultantLog("Agora", calleeMessage?.calleeId + "已拒绝呼叫邀请  onCallRefused   msg:" + content)
            Logger.debug("[agora]" + calleeMessage?.calleeId + "已拒绝呼叫邀请")
            SingleRTCManager.getInstance().leaveChannel("99", 1)
            CallEventReporter.reportCallEvent(calleeMessage?.channelId, IMEvent(IMEvent.Event.onPeerRejected), null, null, null, null, null)
            ToastUtils.showShort("对方已挂断")
            this@YDLavManager.logMessage("被叫拒绝了通话邀请")
            reportCallStatus(calleeMessage?.channelId!!, 2, "被叫拒绝")
            this@YDLavManager.reportException("对方已拒绝", 2, "zhu", DEFAULT_EVENT_TYPE)
            EventBus.getDefault().post(PeerRejectedEvent())
           }

           // Codes 1 to 3 show a try-later toast and report error status "34" under event code
           // "7", and any other code shows a generic failure toast. The event report uses the
           // mapped label for codes 1 to 4 and falls back to errorMsg otherwise, so code 4 gives
           // its label while code 9 passes errorMsg.
           override fun onCallCancelledByCallee(calleeMessage: CalleeMessage?, errorCode:Int, errorMsg: String?) {
            ModeSwitch.setMode(false)
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "呼叫" + calleeMessage?.calleeId + "用户失败：" + calleeMessage?.response + " errorCode：" + errorCode + " ")
            Logger.debug("[agora]呼叫" + calleeMessage?.calleeId + "用户失败：" + calleeMessage?.response)
            if (errorCode != 1 && errorCode != 2 && errorCode != 3) {
                ToastUtils.showLong("呼叫失败")
            } else {
                ToastUtils.showShort("暂时无法接通，请稍后重新拨打")
                this@YDLavManager.reportCallError("34", "呼叫超时自动挂断", calleeMessage?.channelId, "7")
            }
            val errorCodeStr = when (errorCode) {
                1 -> "对方离线"
                2 -> "对方无响应"
                3 -> "邀请过期"
                4 -> "rtm未登录"
                else -> null
            }
            CallEventReporter.reportCallEvent(calleeMessage?.channelId, IMEvent(IMEvent.Event.callInvitationCallback), null, errorCode, errorCodeStr?:errorMsg, null, null)
            this@YDLavManager.logMessage("呼叫失败：$errorCode")
            // Every code then reports exception 3 and call status 8, where a null channel skips
            // the status report. It posts ErrorEvent with the code and sends the callee a callType
            // "5" notification whose data is the channel id.
            this@YDLavManager.reportException("对方未接听", 3, "zhu", DEFAULT_EVENT_TYPE)
            reportCallStatus(calleeMessage?.channelId, 8, "被叫超时未接听")
            EventBus.getDefault().post(ErrorEvent(errorCode))
            this@YDLavManager.sendCustomNotification(calleeMessage?.calleeId, calleeMessage?.channelId, "5")
           }

           // A cancel seen here is only logged and reported as exception status 1. The page is not
           // closed.
           override fun onCallCancelled(calleeMessage: CalleeMessage?) {
            AliyunLogReporter.getInstance().addConsultantLog("Agora", calleeMessage?.calleeId + "已取消呼叫邀请")
            Logger.debug("[agora]主叫已取消呼叫邀请")
            this@YDLavManager.logMessage("主叫呼叫取消")
            this@YDLavManager.reportException("已取消", 1, "zhu", DEFAULT_EVENT_TYPE)
           }

           // Acceptance by this side is only logged. Joining the call is handled elsewhere.
           override fun onCallAccepted(callerMessage: CallerMessage?) {
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "接受来自" + callerMessage?.callerId + "的呼叫成功")
            Logger.debug("[agora]接受来自" + callerMessage?.callerId + "的呼叫成功")
            this@YDLavManager.logMessage("接受通话邀请成功：" + callerMessage?.channelId)
           }

           // The caller joins the RTC channel only after the callee accepts. The join uses the
           // channel held by SingleRTCManager.
           override fun onPeerAccepted(calleeMessage: CalleeMessage?, content:String?) {
            AliyunLogReporter.getInstance().addConsultantLog("Agora", calleeMessage?.calleeId + "已接收邀请，主叫开始加入频道：" + SingleRTCManager.getInstance().channelId)
            CallEventReporter.reportCallEvent(calleeMessage?.channelId, IMEvent(IMEvent.Event.onPeerAccepted), null, null, null, null, null)
            Logger.debug("[agora]" + calleeMessage?.calleeId + "已接收呼叫邀请")
            this@YDLavManager.logMessage("对方接受了通话邀请，主叫开始加入频道：" + SingleRTCManager.getInstance().channelId)
            SingleRTCManager.getInstance().joinChannel()
           }

           // Reports exception status 1 and call status 1, which requires a non-null channel id.
           // It then shows the confirm dialog with an order update, as the expired-invite branch
           // of onCallFailed does.
           override fun onCallCancelledByCaller(callerMessage: CallerMessage?) {
             AliyunLogReporter.getInstance().addConsultantLog("Agora", "主叫" + callerMessage?.callerId + "已取消呼叫邀请")
             this@YDLavManager.reportException("对方已取消", 1, "zhu", DEFAULT_EVENT_TYPE)
             Logger.debug("[agora]主叫" + callerMessage?.callerId + "已取消呼叫邀请")
             this@YDLavManager.logMessage("呼叫邀请被取消：主叫主动取消")
             reportCallStatus(callerMessage?.channelId!!, 1, "主叫取消呼叫")
             this@YDLavManager.closePage(true, true)
           }
         })
    }

    /**
     * Holds the reconnect flag from logoutRtm. A successful logout with reconnect starts a new
     * token fetch and login for the current user, who must exist.
     */
    private class RtmLogoutCallback(private val reconnect: Boolean, private val manager:YDLavManager) : RtmCallback {
        override fun onSuccess() {
            Logger.info("[agora]实时消息退出成功")
            if (reconnect) manager.login(UserManager.getInstance().getUserInfo2().uid)
        }

        override fun onFailure(error: String?) {
            Logger.info("[agora]实时消息退出失败：" + error)
        }
    }

    /**
     * Only invites, callType "1", are reported. The three outcomes report the same event with no
     * error, with the failure code, or with the exception message.
     */
    private class SendNotificationCallback(private val callType: String?, private val callId: String?) : RequestCallback<Void?> {
        override fun onSuccess(param: Void?) {
            LogUtil.E("自定义通知发送成功")
            if (callType == "1") {
                CallEventReporter.reportCallEvent(callId, IMEvent(IMEvent.Event.callNotificationSend), null, null, null, null, null)
            }
        }

        override fun onFailed(code: Int) {
            LogUtil.E("自定义通知发送失败：" + code)
            if (callType == "1") {
                CallEventReporter.reportCallEvent(callId, IMEvent(IMEvent.Event.callNotificationSend), null, code, null, null, null)
            }
        }

        override fun onException(exception: Throwable) {
            LogUtil.E("自定义通知发送报错：" + exception.message)
            if (callType == "1") {
                CallEventReporter.reportCallEvent(callId, IMEvent(IMEvent.Event.callNotificationSend), null, null, exception.message, null, null)
            }
        }
    }

    /**
     * Result of renewRtmLogin. A success is only logged, and a failure is also uploaded as an
     * exception report with the default status and event type.
     */
    private class RtmRenewCallback(private val token: String, private val manager:YDLavManager, private val uid: String) : RtmCallback {
        override fun onSuccess() {
            Logger.info("[agora]实时消息renew登录成功,服务端返回token:" + token)
           manager.logMessage("声网rtm renew登录成功,uid:" + uid + "服务端返回token:" + token)
        }

       override fun onFailure(error: String?) {
         Logger.info("[agora]实时消息renew登录失败：" + error)
           manager.logMessage("声网rtm renew登录失败:" + error)
           manager.reportException("专家端RTM登录异常：" + error)
       }
    }

    /**
     * The caller's callback runs first. Then `cancelCall` is called again with no
     * callback.
     */
    private class CallCancelCallback(private val callback: (String?, Int) -> Unit, private val listenerUid: String, private val channelId: String) : CancelCallStatusListener {
        override fun onSuccess() {}
        override fun onError(errorInfo: String?, errorCode: Int) {
            callback(errorInfo, errorCode)
            YDLRTMClient.getInstance().cancelCall(listenerUid, channelId, null)
        }
    }

    /**
     * Receives the online flag from queryOnlineStatus. It is not called when the query fails.
     */
    interface OnResultListener {
        fun onResult(online: Boolean)
    }

    companion object {
        const val CONFIDE_LOG_FILE: String = "confide.log"

        const val CONSULT_LOG_FILE: String = "consult.log"
        const val YDL_LOG_FILE: String = "ydl.log"
        /**
         * Key for the time in milliseconds of the last token fetch. loginRtm writes it and
         * isTokenExpired reads it.
         */
        const val RTM_TOKEN_TIME_KEY: String = "rtm_token_time"
        /**
         * Last RTM token from the server, shared across the process. loginRtm sets it on a "200"
         * reply and renewRtmLogin reuses it.
         */
        var token: String? = null
        /**
         * Event type that reportException uses unless a caller passes another.
         */
        const val DEFAULT_EVENT_TYPE: String = "99"
        const val CALL_ERROR_CODE: String = "108"
        /**
         * 声网连接状态
         */
        @Volatile
        var callStatus: Int = -1

        /**
         * Created on first access under a lock, so concurrent first calls still get one manager.
         */
        val instances: YDLavManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { YDLavManager() }

        fun getInstance(): YDLavManager = instances
    }
}
