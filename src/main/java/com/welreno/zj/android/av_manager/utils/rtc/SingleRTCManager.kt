/*
 * Wraps one ChannelManager session for one-to-one audio and video calls, and keeps the call state
 * that the screens and reporters read. The expected order is init, then joinChannel with a token
 * and channel id, then leaveChannel. The engine callbacks in rtcEventHandler log each event,
 * report it through CallEventReporter and AliyunLogReporter, and post an event object on EventBus.
 * Join and leave callbacks go through onUserStateChanged, which derives userStatus and
 * callStartTime from the localJoined and remoteJoined flags. leaveChannel reports the end type,
 * clears the state through reset, and drops the engine a second later. The mic, camera and speaker
 * toggles flip a flag, redraw the given views, and then push the new value to the session.
 */
package com.welreno.zj.android.av_manager.utils.rtc

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import api.CallEventReporter
import api.CallEndTypes
import app.listen.ModeSwitch
import app.rtc3.ChannelManager
import com.blankj.utilcode.util.ToastUtils
import com.obtenia.ydl_av.messge_service.YDLRTMClient
import com.welreno.zj.android.R
import com.welreno.zj.android.av_manager.av.ConfideAudioHomeActivity
import com.welreno.zj.android.av_manager.av.YDLavManager
import com.welreno.zj.android.av_manager.av_consult.ConsultAudioHomeActivity
import com.welreno.zj.android.av_manager.av_consult.ConsultSmallVideoManager
import com.welreno.zj.android.av_manager.utils.agoraSmallWindow.AudioTimerControllerUtils
import com.welreno.zj.android.http.RtcEvent
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.UserManager
import config.RtcConfig
import de.greenrobot.event.EventBus
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import java.util.concurrent.TimeUnit
import app.log.AliyunLogReporter
import app.log.VLogger
import app.rtc.event.StateError
import app.rtc.event.ChannelInfo
import rtcevent.ChannelRejoined
import rtcevent.ConnectionInterruptedEvent
import app.rtc.event.ErrorCode
import app.rtc.event.NetworkQuality
import app.rtc.event.PeerRejectedEvent
import app.rtc.event.RtcStatsHolder
import app.rtc.event.StateChange
import app.rtc.event.UserJoined
import app.rtc.event.UserMute
import rtcevent.UserOffline
import app.rtc.event.WarningCode
import app.avchat.rtc.NetworkEventListener
import app.avchat.rtc.RtcEventAdapter
import app.avchat.rtc.RtcEventListener as VideoEventListener
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import app.util3.ActivityStack
import app.util3.Logger

/**
 * Singleton reached through getInstance(). All state lives in mutable fields on this one instance,
 * so each call shares the same engine, channel id and flags.
 */
class SingleRTCManager private constructor() {

    companion object {
        /**
         * The property getter is renamed for the JVM. Without this, the generated getInstance()
         * would clash with the explicit getInstance() below. Kotlin's default lazy is
         * synchronized, so only one instance is ever built.
         */
        @get:JvmName("lazyInstance")
        val instance by lazy {
            SingleRTCManager()
        }

        fun getInstance() = instance
    }

    /**
     * Set by init. It is cleared only by the delayed callback in leaveChannel. Every
     * engine?.getSession() call in this class is skipped while it is null.
     */
    var engine: ChannelManager? = null

    private var listener: RtcEventListener? = null


    /**
     * Invoked from onUserStateChanged on each call that finds both sides joined. It can therefore
     * fire more than once per call.
     */
    var connectCallback:ConnectCallback?=null

    /**
     * 本地用户是否进入频道
     */
    var localJoined = false

    /**
     * 远端用户是否进入频道
     */
    var remoteJoined = false

    /** 展示远端视频  */
    var previewing = false
        /**
         * Written by the media listener's remote video state callback, by startConsultVideo and by
         * stopPreview. reset clears it.
         */
        private set

    /**
     *  扬声器是否开启
     */
    var speakerphoneOn = false

    /**
     * 远端视频是否解码
     */
    var remoteVideoDecoded = false
        /**
         * The private setter means only the media listener and reset change it.
         */
        private set


    /**本地摄像头画面是否加载完成*/
    var localVideoStarted=false
        private set

    /**
     * 1v1 远端是否禁音
     */
    var remoteAudioMuted=false
        private set

    /**视频里包含Video的uid*/
    private var videoUid=0


    /**
     * 声网引擎事件回调
     */
    private val rtcEventHandler = object : RtcEventAdapter() {
        // Only logs, reports and reposts. The reaction to the interruption is left to EventBus
        // subscribers.
        override fun onConnectionInterrupted() {
            super.onConnectionInterrupted()
            Logger.info("[agora]\u8fde\u63a5\u4e2d\u65ad\u56de\u8c03")
            EventBus.getDefault().post(ConnectionInterruptedEvent())
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "\u8fde\u63a5\u4e2d\u65ad\u56de\u8c03")
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            Logger.info("[agora]\u7f51\u7edc\u8fde\u63a5\u72b6\u6001\u6539\u53d8" + reason)
            // Captured before any leaveChannel call, because leaveChannel ends in reset, which
            // sets channelId to "". For reason 3 the later report would otherwise carry an empty
            // id.
            val currentChannelId = channelId
            // Only reason 3 ends the call here, with event type "108" and end type 10. The
            // connection change is reported and posted for every reason, including 3.
            if (reason == 3) {
                YDLavManager.getInstance().reportCallError("90", "onStateChanged \u901a\u8bdd\u7ed3\u675f\uff1a\u539f\u56e0\uff08" + reason + "\uff09", channelId, "7")
                YDLavManager.getInstance().logMessage("\u901a\u8bdd\u7ed3\u675f\uff1a\u539f\u56e0\uff08" + reason + "\uff09")
                leaveChannel("108", 10)
            }
            YDLavManager.getInstance().reportCallError("90", "onConnectionStateChanged stats:" + state + " reason:" + reason, currentChannelId, "7")
            CallEventReporter.reportCallEvent(currentChannelId, RtcEvent(RtcEvent.Event.connectionChanged), value = state, reason = reason.toString())
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "onConnectionStateChanged stats:" + state + " reason:" + reason)
            EventBus.getDefault().post(StateChange(state, reason))
        }

        override fun onError(err: Int) {
            super.onError(err)
            YDLavManager.getInstance().reportException("mRtcEventHandler-onError:errorCode--%" + err)
            Logger.info("[agora]\u53d1\u751f\u9519\u8bef\u56de\u8c03" + err)
            YDLavManager.getInstance().logMessage("\u58f0\u7f51\u9519\u8bef\u56de\u8c03(" + err + ")")
            // Captured before the branches below, since several of them call leaveChannel, and
            // that clears channelId through reset.
            val currentChannelId = channelId
            var needReport = false
            var errMessage = ""
            // Codes 3, 7, 10, 101, 102, 109, 110 and 123 show a toast, leave with end type 12, and
            // set needReport. Codes 9, 14 and 17 only set errMessage, and 9 also shows a toast.
            // Any other code falls through with an empty errMessage and no report.
            when (err) {
                3, 7 -> {
                    ToastUtils.showShort("\u8bf7\u9000\u51fa\u5e94\u7528\uff0c\u91cd\u65b0\u6253\u5f00")
                    leaveChannel(err.toString(), 12)
                    needReport = true
                }
                14 -> {
                    errMessage = "\u7f51\u7edc\u4e0d\u53ef\u7528"
                }
                17 -> {
                    errMessage = "\u52a0\u5165\u9891\u9053\u88ab\u62d2\u7edd"
                }
                123 -> {
                    ToastUtils.showLong("\u5f53\u524d\u7528\u6237\u4e0d\u5141\u8bb8\u63a5\u542c\u7535\u8bdd\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d")
                    leaveChannel(err.toString(), 12)
                    errMessage = "\u6b64\u7528\u6237\u88ab\u670d\u52a1\u5668\u7981\u6b62"
                    needReport = true
                }
                9 -> {
                    ToastUtils.showLong("\u6ca1\u6709\u64cd\u4f5c\u6743\u9650,\u8bf7\u68c0\u67e5\u6388\u4e88\u97f3\u89c6\u9891\u8bbe\u5907\u4f7f\u7528\u6743\u9650\u3002")
                    errMessage = "\u6ca1\u6709\u64cd\u4f5c\u6743\u9650,\u8bf7\u68c0\u67e5\u6388\u4e88\u97f3\u89c6\u9891\u8bbe\u5907\u4f7f\u7528\u6743\u9650"
                }
                10 -> {
                    ToastUtils.showLong("\u5f53\u524d\u7f51\u7edc\u8f83\u5dee\uff0c\u8bf7\u66f4\u6362\u7f51\u7edc")
                    leaveChannel(err.toString(), 12)
                    errMessage = " SDK \u5904\u7406\u65f6\u95f4\u8fc7\u957f\uff0c\u8d85\u8fc7 10 \u79d2\u6ca1\u6709\u8fd4\u56de"
                    needReport = true
                }
                101 -> {
                    ToastUtils.showLong("\u5b89\u88c5\u5305\u6709\u95ee\u9898\uff0c\u8bf7\u8054\u7cfb\u6280\u672f")
                    leaveChannel(err.toString(), 12)
                    needReport = true
                }
                102 -> {
                    ToastUtils.showLong("\u9891\u9053\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u6280\u672f")
                    leaveChannel(err.toString(), 12)
                    errMessage = "\u4e0d\u662f\u6709\u6548\u7684\u9891\u9053\u540d"
                    needReport = true
                }
                109, 110 -> {
                    ToastUtils.showShort("\u8bf7\u9000\u51fa\u5e94\u7528\uff0c\u91cd\u65b0\u6253\u5f00")
                    leaveChannel(err.toString(), 12)
                    needReport = true
                }
            }
            // One status report with value 60 per error that left the channel.
            if (needReport) {
                YDLavManager.getInstance().reportCallStatus(currentChannelId, 60, "\u9891\u9053\u9519\u8bef\u56de\u8c03" + err)
            }
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "\u9891\u9053\u7684\u9519\u8bef\u56de\u8c03\u4fe1\u606fonError  err: " + err + "   errMessage: " + errMessage)
            EventBus.getDefault().post(ErrorCode(err))
            // The errorOccurred event goes out for every error code except 0 and 18, whether or
            // not the channel was left.
            if (err != 0 && err != 18) {
                CallEventReporter.reportCallEvent(currentChannelId, RtcEvent(RtcEvent.Event.errorOccurred))
            }
        }

        override fun onFirstLocalAudioFrame(elapsed: Int) {
            // Uses the current channelId. After reset this is "", so a frame callback that arrives
            // after leaving is reported without an id.
            CallEventReporter.reportCallEvent(channelId, RtcEvent(RtcEvent.Event.localFirstFrame))
        }

        override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
            CallEventReporter.reportCallEvent(channelId, RtcEvent(RtcEvent.Event.remoteFirstFrame))
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            Logger.info("[agora]" + uid + " \u7528\u6237\uff08\u81ea\u5df1\uff09\u58f0\u7f51\u52a0\u5165\u9891\u9053\u6210\u529f:channel=" + channel)
            // Marks the local side joined. If the remote user is already in, this completes the
            // connection and starts the call timer.
            onUserStateChanged(uid.toString(), true)
            YDLavManager.getInstance().logMessage("$uid \u4e13\u5bb6\u52a0\u5165\u9891\u9053" + channel + " \u6210\u529f")
            // The call is accepted over the messaging client only after the engine join succeeds,
            // using the stored channelId rather than the callback's channel argument.
            YDLRTMClient.getInstance().acceptCall(channelId)
            YDLavManager.getInstance().logMessage("\u4e13\u5bb6\u63a5\u53d7\u901a\u8bdd\u4e86\u9080\u8bf7(acceptCall\uff1a" + channelId + ")")
            CallEventReporter.reportCallEvent(channel, RtcEvent(RtcEvent.Event.joinSuccess))
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "$uid \u7528\u6237\uff08\u81ea\u5df1 \uff09\u58f0\u7f51\u52a0\u5165\u9891\u9053\u6210\u529f:channel=" + channel)
            EventBus.getDefault().post(ChannelInfo(channel, uid, elapsed))
        }

        override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
            super.onLeaveChannel(stats)
            Logger.info("[agora]\u79bb\u5f00\u9891\u9053\u56de\u8c03")
            // The local uid is passed so that onUserStateChanged clears localJoined and sets
            // userStatus to STATUS_OUT with callStartTime back at -1.
            onUserStateChanged(UserManager.getInstance().userInfo2.userInfo.uid.toString(), false)
            YDLavManager.getInstance().reportCallError("90", "onLeaveChannel stats:" + stats + " ", channelId, "7")
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "\u79bb\u5f00\u9891\u9053\u56de\u8c03 stats:" + stats)
            EventBus.getDefault().post(RtcStatsHolder(stats))
            // Stops the shared audio timer. leaveChannel also stops it, so leaving through either
            // path stops it.
            AudioTimerControllerUtils.getInstance().stop()
        }

        override fun onLocalVideoStateChanged(code: Int, value: Int) {
            super.onLocalVideoStateChanged(code, value)
            EventBus.getDefault().post(StateError(code, value))
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            EventBus.getDefault().post(NetworkQuality(uid, txQuality, rxQuality))
        }

        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onRejoinChannelSuccess(channel, uid, elapsed)
            LogUtil.D("http----", "[agora]" + uid + " \u91cd\u65b0\u52a0\u5165\u9891\u9053\u56de\u8c03")
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "onRejoinChannelSuccess " + uid + " \u91cd\u65b0\u52a0\u5165\u9891\u9053\u56de\u8c03")
            EventBus.getDefault().post(ChannelRejoined(channel, uid, elapsed))
        }

        override fun onTokenPrivilegeWillExpire(expiringToken: String?) {
            super.onTokenPrivilegeWillExpire(expiringToken)
            YDLavManager.getInstance().logMessage("onTokenPrivilegeWillExpire\u56de\u8c03\u66f4\u65b0token")
            // Only logs the expiry. No new token is passed to the session here.
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "onTokenPrivilegeWillExpire\u56de\u8c03\u66f4\u65b0token")
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            Logger.info("[agora]\u8fdc\u7aef\u7528\u6237/\u4e3b\u64ad\u52a0\u5165\u9891\u9053\u56de\u8c03")
            // Any uid other than the logged-in user's counts as the remote side.
            onUserStateChanged(uid.toString(), true)
            YDLavManager.getInstance().reportCallError("90", "onUserJoined uid:" + uid + " elapsed:" + elapsed, channelId, "7")
            CallEventReporter.reportCallEvent(channelId, RtcEvent(RtcEvent.Event.remoteJoin))
            YDLavManager.getInstance().logMessage("$uid \u7528\u6237\u52a0\u5165\u9891\u9053\u6210\u529f")
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "$uid \u7528\u6237\u52a0\u5165\u9891\u9053\u6210\u529f")
            EventBus.getDefault().post(UserJoined(uid, elapsed))
        }

        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
            if (muted) {
                Logger.info("[agora]\u7528\u6237\u9759\u97f3\u4e86 ")
                AliyunLogReporter.getInstance().addConsultantLog("Agora", "\u7528\u6237\u9759\u97f3\u4e86")
                ToastUtils.showShort("\u5bf9\u65b9\u9ea6\u514b\u98ce\u5df2\u5173\u95ed")
            } else {
                Logger.info("[agora]\u7528\u6237\u5173\u95ed\u9759\u97f3\u4e86 ")
                AliyunLogReporter.getInstance().addConsultantLog("Agora", "\u7528\u6237\u5173\u95ed\u9759\u97f3\u4e86")
            }
            EventBus.getDefault().post(UserMute(uid, muted))
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            // reason values 0, 1 and 2 get a text suffix for the logs. Any other value gets an
            // empty suffix.
            val reasonText = when (reason) {
                0 -> ":0\u7528\u6237\u4e3b\u52a8\u79bb\u5f00"
                1 -> ":1\u56e0\u8fc7\u957f\u65f6\u95f4\u6536\u4e0d\u5230\u5bf9\u65b9\u6570\u636e\u5305\uff0c\u8d85\u65f6\u6389\u7ebf\u3002\u6ce8\u610f\uff1a\u7531\u4e8e SDK \u4f7f\u7528\u7684\u662f\u4e0d\u53ef\u9760\u901a\u9053\uff0c\u4e5f\u6709\u53ef\u80fd\u5bf9\u65b9\u4e3b\u52a8\u79bb\u5f00\u672c\u65b9\u6ca1\u6536\u5230\u5bf9\u65b9\u79bb\u5f00\u6d88\u606f\u800c\u8bef\u5224\u4e3a\u8d85\u65f6\u6389\u7ebf"
                2 -> ":2\u7528\u6237\u8eab\u4efd\u4ece\u4e3b\u64ad\u5207\u6362\u4e3a\u89c2\u4f17\uff08\u76f4\u64ad\u6a21\u5f0f\u4e0b\uff09"
                else -> ""
            }
            Logger.info("[agora]\u8fdc\u7aef\u7528\u6237" + uid + " \u79bb\u5f00\u9891\u9053\u56de\u8c03" + reason + reasonText)
            YDLavManager.getInstance().reportCallError("90", "onUserOffline \u8fdc\u7aef\u7528\u6237" + uid + " \u79bb\u5f00\u9891\u9053\u56de\u8c03" + reason + reasonText, channelId, "7")
            onUserStateChanged(uid.toString(), false)
            CallEventReporter.reportCallEvent(channelId, RtcEvent(RtcEvent.Event.remoteLeave))
            // This only chooses which message is logged. Both branches go on to leave the channel.
            if (UserManager.getInstance().userInfo2.userInfo.uid.toString() == uid.toString()) {
                YDLavManager.getInstance().logMessage("\u63a5\u901a\u540e\u901a\u8bdd\u7ed3\u675f\uff1a\u81ea\u5df1\u6302\u65ad" + reasonText)
                AliyunLogReporter.getInstance().addConsultantLog("Agora", "\u63a5\u901a\u540e\u901a\u8bdd\u7ed3\u675f\uff1a\u81ea\u5df1\u6302\u65ad" + reasonText)
            } else {
                YDLavManager.getInstance().logMessage("\u63a5\u901a\u540e\u901a\u8bdd\u7ed3\u675f\uff1a\u5bf9\u65b9\u6302\u65ad" + reasonText)
                AliyunLogReporter.getInstance().addConsultantLog("Agora", "\u63a5\u901a\u540e\u901a\u8bdd\u7ed3\u675f\uff1a\u5bf9\u65b9\u6302\u65ad" + reasonText)
            }
            // agoraType and channelId are read before leaveChannel, because reset sets them back
            // to CONFIDE and "". The CONFIDE check below needs the values from before the leave.
            val currentAgoraType = agoraType
            val currentChannelId = channelId
            // reason 1 ends the call with end type 3, and every other reason with end type 4. For
            // example, reason 0 gives 4.
            leaveChannel("108", if (reason == 1) 3 else 4)
            // The "51" report is sent only for CONFIDE calls, and only when no
            // ConfideAudioHomeActivity is on the activity stack.
            if (currentAgoraType == AgoraType.CONFIDE && !ActivityStack.hasActivity(ConfideAudioHomeActivity::class.java)) {
                YDLavManager.getInstance().reportCallError("51", "\u5bf9\u65b9\u5df2\u6302\u65ad", currentChannelId, "7")
            }
            // Posted after leaveChannel has already run reset, so subscribers see the cleared
            // state.
            EventBus.getDefault().post(UserOffline(uid, reason))
        }

        override fun onWarning(warn: Int) {
            super.onWarning(warn)
            YDLavManager.getInstance().logMessage("\u58f0\u7f51\u8b66\u544a\u56de\u8c03(" + warn + ")")
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "\u58f0\u7f51\u8b66\u544a\u56de\u8c03(" + warn + ")")
            // Every warning is logged and posted. Only warnings other than 1031 are also reported
            // as exceptions.
            if (warn != 1031) {
                YDLavManager.getInstance().reportException("mRtcEventHandler-onWarning:warnCode--%" + warn)
            }
            Logger.info("[agora]\u53d1\u751f\u8b66\u544a\u56de\u8c03" + warn)
            EventBus.getDefault().post(WarningCode(warn))
        }

        override fun onApiCallExecuted(error: Int, api: String?, result: String?) {
            super.onApiCallExecuted(error, api, result)
        }

        override fun onCameraReady() {
            super.onCameraReady()
        }

        override fun onConnectionLost() {
            super.onConnectionLost()
        }

        override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
            super.onRtcStats(stats)
        }
    }


    /**
     * 1v1 远端部分事件监听
     */
    private val mediaEventHandler = object : VideoEventListener {
        override fun onErrorOccurred(code: Int) {
            listener?.onUserJoined(code)
        }

        override fun onStreamingStateChanged(state: String?, button: Int, userId: Int, duration: Int, networkType: Int) {
            listener?.onRtcError(state, button, userId, duration, networkType)
        }

        override fun onChannelJoined(uid: String?, state: Int, reason: Int, elapsed: Int) {
            listener?.onJoinChannelSuccess(uid, state, reason, elapsed)
        }

        override fun onChannelRejoined(uid: Int, width: Int, height: Int, elapsed: Int) {
            localVideoStarted=true
            listener?.onLocalVideoStats(uid, width, height, elapsed)
        }

        override fun onLocalVideoStats(uid: Int, width: Int, height: Int, elapsed: Int) {
            listener?.onAudioVolumeIndication(uid, width, height, elapsed)

        }

        // Forwards only real transitions. A repeated enabled=true while previewing is already
        // true, or false while it is false, is dropped.
        override fun onRemoteVideoStateChanged(uid: Int, enabled: Boolean) {
            if (enabled && !previewing) {
                previewing = true
                listener?.onRemoteVideoStateChanged(uid, enabled)
            } else if (!enabled && previewing) {
                previewing = false
                listener?.onRemoteVideoStateChanged(uid, enabled)
            }
        }

        override fun onFirstRemoteVideoFrame(uid: Int, elapsed: Int) {
            listener?.onUserOffline(uid, elapsed)
        }

        override fun onAudioRouteChanged(uid: Int, state: Int, reason: Int) {
            remoteVideoDecoded = true
            listener?.onNetworkQuality(uid, state, reason)
        }

        override fun onRemoteVideoStats(uid: Int, width: Int, height: Int, elapsed: Int) {
           // Stored so that setupRemoteVideo can bind the remote canvas to this uid.
           videoUid=uid
            listener?.onRtcStats(uid, width, height, elapsed)
        }

        override fun onChannelLeft(uid: Int, width: Int, height: Int, elapsed: Int) {
            listener?.onRemoteVideoStats(uid, width, height, elapsed)
        }

        override fun onUserAudioMuted(uid: Int, muted: Boolean) {
            // Mirrors the remote mute state for readers of remoteAudioMuted before forwarding it.
            remoteAudioMuted=muted
            listener?.onUserMuteAudio(uid, muted)
        }

        override fun onUserVideoMuted(uid: Int, muted: Boolean) {
            listener?.onUserMuteVideo(uid, muted)
        }


    }


    /**
     * 初始化声网引擎及音视频设置
     * */
    fun init(agoraType: AgoraType) {
        // Every engine?.getSession() call in this class does nothing while engine is null, so init must
        // run before joining or toggling devices.
        this.agoraType = agoraType
        // A fresh init starts from "waiting to connect", which acceptByIm requires before it
        // joins.
        userStatus = UserStatus.STATUS_BEFORE_CONNECT
        // Each init builds a new ChannelManager and drops any previous one without leaving its
        // channel.
        engine = ChannelManager().apply {
            setEngineCallback(rtcEventHandler)
        }
        // Only CONSULT calls get the media listener and start with mic and camera on. These two
        // calls also set micOn and cameraOn.
        if (agoraType == AgoraType.CONSULT) {
            engine?.setVideoListener(mediaEventHandler)
            enableLocalAudio(true)
            enableLocalVideo(true)
        }
        // The speaker starts off for both call types, and speakerphoneOn is set to false.
        enableSpeakerphone(false)
        // Channel and audio profiles depend on RtcConfig.disableAgoraChannelBroadcast. Only the
        // other branch also sets a client role.
        if (RtcConfig.disableAgoraChannelBroadcast) {
            engine?.getSession()?.setChannelProfile(0)
            engine?.getSession()?.setAudioProfile(0,5)
        } else {
            engine?.getSession()?.setChannelProfile(1)
            engine?.getSession()?.setClientRole(1)
            engine?.getSession()?.setAudioProfile(0,0)
        }

    }


    /**
     * 重置
     */
    fun reset() {
        // Clears call data but leaves engine, localJoined, callId and connectCallback untouched.
        // The listener is dropped, so later media events reach no one until setRtcEventListener is
        // called again.
        callAction = CallAction.NULL
        channelId = ""
        token = ""
        agoraType = AgoraType.CONFIDE
        callStartTime = -1L
        listener = null
        userStatus = UserStatus.STATUS_OUT
        remoteJoined=false
        previewing=false
        micOn = true
        cameraOn = true
        speakerphoneOn=false
        videoUid=0
        localVideoStarted=false
        remoteVideoDecoded=false
        remoteAudioMuted=false
    }


    /**
     * agora 声网类型
     * CONFIDE:倾诉中使用
     * CONSULT ：咨询中使用
     */
    enum class AgoraType {
        /** 倾诉 */
        CONFIDE,

        /** 咨询 */
        CONSULT
    }


    /**
     * 用户进入房间状态
     * STATUS_BEFORE_CONNECT:用户等待进入
     * STATUS_IS_CONNECT_SUCCESS:用户进入（不一定接通）
     * STATUS_OUT:用户离开房间状态
     */
    enum class UserStatus {
        /**
         * Derived in onUserStateChanged. Once both sides have joined it is
         * STATUS_IS_CONNECT_SUCCESS. Any call with only one side in sets it to STATUS_OUT, so
         * after the local join alone it is already STATUS_OUT.
         */
        STATUS_BEFORE_CONNECT, STATUS_IS_CONNECT_SUCCESS, STATUS_OUT
    }


    /**
     * Set by init and reset to CONFIDE by reset. rejectByIm, acceptByIm and onUserOffline branch
     * on it.
     */
    var agoraType: AgoraType = AgoraType.CONFIDE

    /**
     * 通话ID
     */
    @Volatile
    var callId: String? = null

    /**
     * 用户状态
     */
    var userStatus = UserStatus.STATUS_OUT


    /**
     * 频道id
     */
    var channelId: String = ""


    /** 通话开始时间  */
    var callStartTime: Long=-1


    /**
     * action holds the numeric form that toCallAction maps back from.
     */
    enum class CallAction(val action: Int) {
        NULL(0), DIAL(1), ANSWER(2);
    }

    /**
     * 设置事件监听
     */
    fun setRtcEventListener(listener: RtcEventListener?) {
        // Replaced on each call, and reset sets it to null. Only the media listener reads it.
        this.listener = listener
    }

    /**
     * 连接用户
     */
    private fun onUserStateChanged(uid: String, state: Boolean) {
        // The side is chosen by comparing against the logged-in user's uid as a string. For
        // example, own uid 100 with "100" updates localJoined, and "200" updates remoteJoined.
        if (UserManager.getInstance().userInfo2.userInfo.uid.toString() == uid) {
            localJoined = state
        } else {
            remoteJoined = state
        }
        //当两边都加入房间时，进行通话
        if (localJoined && remoteJoined) {
            //记录通话开始时间
            userStatus = UserStatus.STATUS_IS_CONNECT_SUCCESS
            connectCallback?.connect()
            // The start time is set only on the first connected transition. Another both-joined
            // call keeps the original time until a one-sided call puts it back to -1.
            if (this.callStartTime == -1L) {
                this.callStartTime = System.currentTimeMillis()
            }
        } else {
            this.userStatus = UserStatus.STATUS_OUT
            this.callStartTime = -1
        }
    }

    //麦克风是否开启
    var micOn = true

    /**
     * Changed by enableLocalVideo and toggleCamera, and set back to true by reset.
     */
    var cameraOn: Boolean = true

    /**
     * Channel token.
     */
    var token = ""


    /**
     * 是否应答通话
     *
     * @return
     */
    fun isAnswerCall(): Boolean {
        // callAction is never set in this class, so these checks depend on callers assigning it.
        return callAction == CallAction.ANSWER
    }

    /**
     * 是否主动拨打
     *
     * @return
     */
    fun isDialCall(): Boolean {
        return callAction == CallAction.DIAL
    }

    /**
     * 转换Call Action
     *
     * @param action
     * @return
     */
    fun toCallAction(action: Int): CallAction {
        // Unknown numbers, including 0 and negatives, map to NULL. For example, 2 gives ANSWER and
        // 5 gives NULL.
        return when (action) {
            1 -> CallAction.DIAL
            2 -> CallAction.ANSWER
            else -> CallAction.NULL
        }
    }

    /**
     * 用户行为
     */
    var callAction = CallAction.NULL

    /**
     * 当前频道名称，取不到时返回空字符串
     *
     * @return
     */
    fun getCurrentChannelName(): String {
        // Empty when there is no engine or session.
        return engine?.getSession()?.getCallId() ?: ""
    }

    /**
     * Join channel
     *
     * @param channelId
     */
    fun joinChannel(token: String = this.token, channelId: String = this.channelId, opotionAllInfo: String="Extra Optional Data") {
        // The defaults reuse the stored token and channelId, which lets acceptByIm call
        // joinChannel() with no arguments. Both values are stored before the join is attempted.
        this.token = token
        this.channelId = channelId
        //打点
        CallEventReporter.reportCallEvent(channelId, RtcEvent(RtcEvent.Event.join))

        // With no engine nothing joins and no failure is reported, even though the join event was
        // already sent above.
        engine?.getSession()
                ?.joinChannel(token, channelId, opotionAllInfo, UserManager.getInstance().userInfo2.userInfo.uid)
                ?.let {
                    if (it < 0 && it != -17) { // -17 不作为加入失败上报
                        CallEventReporter.reportCallEvent(channelId, RtcEvent(RtcEvent.Event.joinFail), it)
                    }
                }

        AliyunLogReporter.getInstance().addConsultantLog("Agora", "joinChannel channelId:" + channelId)

    }

    /**
     * Leave channel
     */
    fun leaveChannel(eventType: String, i: Int) {
        // Runs on every call, even when the local side never joined.
        ModeSwitch.setMode(false)
        Logger.info("SingleRTCManager:leaveChannel:$eventType")
        AudioTimerControllerUtils.getInstance().stop()
        // Guards against a double leave. The second call finds localJoined false and skips the
        // engine leave and the end report, but still runs reset.
        if (localJoined) {
            localJoined = false
            YDLavManager.getInstance().reportException("eventType:$eventType", -1, "zhu", eventType)
            engine?.getSession()?.leaveChannel()
            // Only end types 0 through 11 are reported with their status and reason. For example,
            // 12 from onError is only logged as an error here.
            if (i in 0..11) {
                val value = CallEndTypes.getStatusByEndType(i)
                val message=CallEndTypes.getEndReason(i)
                CallEventReporter.reportCallEvent(channelId, RtcEvent(RtcEvent.Event.leave), value, i, message = CallEndTypes.getStatus(value)+"原因挂断："+message)
            } else {
                VLogger.error("audiohomeActivity", "leaveChannel$i")
            }
            // engine is set to null only inside the callback given to subscribe, not here, so it stays
            // non-null until that callback runs.
            val leftEngine = engine
            // The identity check keeps any engine that a later init created during the one-second
            // delay.
            Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { _ -> if (engine === leftEngine) engine = null }
        }
        reset()
    }

    /**
     * rn通过拒绝接听后取消超时
     */
    fun rejectByIm() {
        // Only CONSULT calls react. This posts PeerRejectedEvent but does not itself leave the
        // channel.
        if (agoraType == AgoraType.CONSULT) {
            VLogger.verbose("SingleRTCManager", "rejectByIm")
            ToastUtils.showLong("对方已挂断")
            EventBus.getDefault().post(PeerRejectedEvent())
        }
    }


    /**
     * 咨询专用，触发加入频道
     *
     */
    fun acceptByIm() {
        // Joins only for a CONSULT call that has not connected yet. After any user state change
        // has set STATUS_OUT, this does nothing.
        if (agoraType == AgoraType.CONSULT &&
                userStatus == UserStatus.STATUS_BEFORE_CONNECT) {
            //连接声网
            VLogger.verbose("SingleRTCManager", "acceptByIm")
            joinChannel()
        }
    }


    /**
     * 编辑麦克风状态
     *
     * @param enable
     */
    fun enableLocalAudio(enable: Boolean,callback:(Boolean)->Unit={}) {
        // The flag is updated and the callback is invoked even when there is no engine, so the UI
        // can show a state that the session never received.
        micOn = enable
        engine?.getSession()?.enableLocalAudio(enable)
        callback.invoke(enable)
    }


    /**
     * Enable local video.
     *
     * @param enableLocalVideo
     */
    fun enableLocalVideo(enableLocalVideo: Boolean) {
        // Like enableLocalAudio, the flag changes even without an engine.
        cameraOn = enableLocalVideo
        engine?.getSession()?.enableLocalVideo(enableLocalVideo)
    }

    /**
     * 扬声器开关
     *
     * @param enableSpeaker
     */
    fun enableSpeakerphone(enableSpeaker: Boolean){
        speakerphoneOn=enableSpeaker
        // Like the mic and camera setters, speakerphoneOn changes even when there is no session.
        engine?.getSession()?.setEnableSpeakerphone(enableSpeaker)
    }


    /**
     * 视频
     */
    fun startConsultVideo(activity: Context, decodeView: FrameLayout) {
        // Nothing happens, and previewing stays unchanged, when there is no session. The activity
        // argument is cast to ConsultAudioHomeActivity for the small window, so callers must pass
        // one.
        engine?.getSession()?.apply {
            previewing=true
            setupLocalVideo(activity,decodeView)
            enableVideo()
            startPreview()
            ConsultSmallVideoManager.showSmallVideo(activity as ConsultAudioHomeActivity, decodeView)
        }
    }





    /**
     * True both after reset and whenever only one side has joined.
     */
    fun isOut(): Boolean {
        return userStatus == UserStatus.STATUS_OUT
    }


    /**
     * 是否连接
     *
     * @return
     */
    fun isConnected(): Boolean {
        return userStatus == UserStatus.STATUS_IS_CONNECT_SUCCESS
    }


    fun addEngineListener(networkListener: NetworkEventListener?) {
        // Attaches to the current engine only. An engine created by a later init does not get this
        // listener.
        engine?.setAudioStatsListener(networkListener)
    }

    /**
     * 停止展示远端视频
     */
    fun stopPreview() {
        // The session's own leaveChannel is called here, not this class's. localJoined, the end
        // report and reset are left as they were.
        previewing = false
        engine?.getSession()?.apply {
            stopPreview()
            leaveChannel()
            setupLocalVideo(VideoCanvas(null, 2, 0))
        }
    }

    /**
     * Replaces any existing child with a full-size renderer view placed above other surfaces. The
     * inner one-argument setupLocalVideo call binds that view on the session.
     */
    private fun setupLocalVideo(activity: Context, decodeView: FrameLayout) {
        engine?.getSession()?.apply {
            if (decodeView.childCount > 0) {
                decodeView.removeAllViews()
            }
            val view = RtcEngine.CreateRendererView(activity)
            view.setZOrderMediaOverlay(true)
            decodeView.addView(view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            setupLocalVideo(VideoCanvas(view, 1, 0))
            decodeView.visibility = View.VISIBLE
        }

    }

    fun setupRemoteVideo(activity:Context,decodeView: FrameLayout){
        // Returns before touching the container, so an old view stays in place until a remote uid
        // is known.
        if(videoUid==0){
            return
        }
        engine?.getSession()?.apply {
            if (decodeView.childCount > 0) {
                decodeView.removeAllViews()
            }
            val view = RtcEngine.CreateRendererView(activity)
            decodeView.addView(view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            setupRemoteVideo(VideoCanvas(view, 1, videoUid))
        }
    }

    /**
     * 切换麦克风，并更新麦克风UI和指示文本
     */
    fun toggleMic(imageView: ImageView, textView: TextView,callback:(Boolean)->Unit) {
        // The flag flips first so the UI update and the session update both use the new value.
        // enableLocalAudio then writes the same value again.
        micOn = !micOn
        updateMicStatus(imageView, textView)
        enableLocalAudio(micOn)
        callback.invoke(micOn)
    }


    /**
     * 摄像头
     */
    fun toggleCamera(imageView: ImageView, textView: TextView,callback: (Boolean)->Unit={}) {
        // Same order as toggleMic: the flag, then the views, then the session, then the callback.
        cameraOn = !cameraOn
        updateCameraStatus(imageView, textView)
        enableLocalVideo(cameraOn)
        callback.invoke(cameraOn)
    }

    /**
     * Redraws from cameraOn only. It does not read the session.
     */
    fun updateCameraStatus(imageView: ImageView, textView: TextView) {
        if (cameraOn) {
            imageView.setImageResource(R.drawable.ic_camera_open)
            textView.text = "摄像头已开"
        } else {
            imageView.setImageResource(R.drawable.ic_camera_close)
            textView.text = "摄像头已关"
        }
    }

    fun switchCamera(){
        engine?.getSession()?.switchCamera()
    }


    /**
     * Icon and text follow micOn only.
     */
    fun updateMicStatus(weakImageView: ImageView, weakTextView: TextView) {
        if (micOn) {
            weakImageView.setImageResource(R.drawable.open_voice)
            weakTextView.text = "麦克风已开"
        } else {
            weakImageView.setImageResource(R.drawable.close_voice)
            weakTextView.text = "麦克风已关"
        }
    }

    /**
     * 切换扬声器，并更新扬声器UI和指示文本
     */
    fun toggleSpeakerphone(imageView: ImageView, textView: TextView,callback: (Boolean)->Unit={}) {
        // Same order as toggleMic: the flag, then the views, then the session, then the callback.
        speakerphoneOn = !speakerphoneOn
        updateSpeakerStatus(imageView, textView)
        enableSpeakerphone(speakerphoneOn)
        callback.invoke(speakerphoneOn)
    }

    /**
     * Icon and text follow speakerphoneOn only.
     */
    fun updateSpeakerStatus(imageView: ImageView, textView: TextView) {
        if (speakerphoneOn) {
            imageView.setImageResource(R.drawable.open_hands_free)
            textView.text = "扬声器已开"
        } else {
            imageView.setImageResource(R.drawable.close_hands_free)
            textView.text = "扬声器已关"
        }
    }


    /**
     * Single-method hook that onUserStateChanged fires when both sides are in the channel.
     */
    interface ConnectCallback{
        fun connect()
    }

}
