/*
 * Turns call-ending and float-window events from the conference event center into a consultant log
 * entry plus an expert-status report through YDLavManager. subscribeEvents registers this
 * singleton once, and setCallInfo must run at the start of each call, because it clears the
 * once-per-call flag and stores fallback ids. Each engine or UI event goes to reportCallEnded or
 * reportFloatWindowState. The call id and order service id are looked up in this order: event
 * params, then the stored fields, then the conference state's trtcCallInfo.
 */
package com.welreno.zj.android.activity.trtc

import app.listen.ModeSwitch
import app.log.AliyunLogReporter
import com.tencent.cloud.tuikit.roomkit.common.utils.TrtcCallBusinessUtil
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter.RoomEngineEvent
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter.RoomEngineEventResponder
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter.RoomKitUIEventResponder
import com.tencent.cloud.tuikit.roomkit.model.manager.ConferenceController
import com.obtenia.trtc.bean.TRTCCallStatus
import com.welreno.zj.android.av_manager.av.YDLavManager

/**
 * TRTC 通话挂断/事件统一处理
 *
 * 监听通话生命周期事件，统一通过 AliyunLogReporter 记录日志，
 * 在通话结束时通过 YDLavManager 上报通话状态（每次通话只上报一次）。
 *
 * 涵盖场景：
 * - 本地退出/销毁房间
 * - 房间解散
 * - 被踢出房间
 * - 通话掉线
 * - UserSig 过期导致会话结束
 * - 对方离房（仅在通话已建立时上报）
 * - 倾诉时间用完
 * - 倾诉进入/退出小窗模式（仅记录日志并上报自定义状态）
 */
object TrtcCallEventHandler : RoomEngineEventResponder, RoomKitUIEventResponder {

    /**
     * Double-checked flag. The unlocked read skips the lock once subscription is done, and the
     * second read inside synchronized stops two racing callers from subscribing twice.
     */
    @Volatile
    private var subscribed = false

    /**
     * Set only by reportCallEnded, after a non-empty call id is found, and cleared only by
     * setCallInfo; without a new setCallInfo call, every later end event is ignored.
     */
    @Volatile
    private var callEndReported = false

    private var callId = ""

    private var orderServiceId = ""

    /**
     * Safe to call repeatedly; only the first call registers the seven engine events and three UI
     * events.
     */
    fun subscribeEvents() {
        if (subscribed) return
        synchronized(this) {
            if (subscribed) return

            val center = ConferenceEventCenter.getInstance()
            center.subscribeEngine(RoomEngineEvent.LOCAL_USER_EXIT_ROOM, this)
            center.subscribeEngine(RoomEngineEvent.LOCAL_USER_DESTROY_ROOM, this)
            center.subscribeEngine(RoomEngineEvent.ROOM_DISMISSED, this)
            center.subscribeEngine(RoomEngineEvent.KICKED_OUT_OF_ROOM, this)
            center.subscribeEngine(RoomEngineEvent.KICKED_OFF_LINE, this)
            center.subscribeEngine(RoomEngineEvent.USER_SIG_EXPIRED, this)
            center.subscribeEngine(RoomEngineEvent.REMOTE_USER_LEAVE_ROOM, this)
            center.subscribeUIEvent("CONFIDE_TIME_UP", this)
            center.subscribeUIEvent("ENTER_FLOAT_WINDOW", this)
            center.subscribeUIEvent("EXIT_FLOAT_WINDOW", this)
            // Set only after every subscription, so a caller that sees true knows registration has
            // finished.
            subscribed = true
        }
    }

    /**
     * Resets the end-report flag along with the ids, so this must run before the new call's end
     * events arrive.
     */
    fun setCallInfo(callId: String, orderServiceId: String) {
        this.callEndReported = false
        this.callId = callId
        this.orderServiceId = orderServiceId
    }

    /**
     * The call id comes from resolveCallId(null), so event params never appear in the text; a
     * blank detail is treated like null, e.g. ("被踢出房间", "") gives
     * "被踢出房间,callId:abc,inFloatWindow:false".
     */
    private fun buildLogMessage(action: String, detail: String? = null): String {
        val callId = resolveCallId(null)
        val inFloatWindow = ConferenceController.sharedInstance()
            .conferenceState.isInFloatWindow
        return if (detail.isNullOrBlank()) {
            "${action},callId:${callId},inFloatWindow:${inFloatWindow}"
        } else {
            "${action},callId:${callId},detail:${detail},inFloatWindow:${inFloatWindow}"
        }
    }

    override fun onEngineEvent(
        event: RoomEngineEvent?,
        params: MutableMap<String, Any>?
    ) {
        when (event) {
            RoomEngineEvent.LOCAL_USER_EXIT_ROOM,
            RoomEngineEvent.LOCAL_USER_DESTROY_ROOM -> {
                reportCallEnded(TRTCCallStatus.CALLEE_HUNG_UP, buildLogMessage("专家挂断退出"), TRTCCallStatus.CALLEE_HUNG_UP.description, params)
            }

            RoomEngineEvent.ROOM_DISMISSED -> {
                reportCallEnded(TRTCCallStatus.CALL_CUSTOM, buildLogMessage("对方退出/房间解散"), "对方退出/房间解散", params)
            }

            RoomEngineEvent.KICKED_OUT_OF_ROOM -> {
                // A missing or non-String "message" becomes null, and the log then carries no
                // detail part.
                val errorMessage = params?.get("message") as? String
                reportCallEnded(TRTCCallStatus.CALL_CUSTOM, buildLogMessage("被踢出房间", errorMessage), "被踢出房间", params)
            }

            RoomEngineEvent.KICKED_OFF_LINE -> {
                val errorMessage = params?.get("message") as? String
                reportCallEnded(TRTCCallStatus.CALL_CUSTOM, buildLogMessage("通话掉线", errorMessage), "通话掉线", params)
            }

            RoomEngineEvent.USER_SIG_EXPIRED -> {
                reportCallEnded(TRTCCallStatus.CALL_CUSTOM, buildLogMessage("UserSig 过期"), "UserSig 过期", params)
            }

            RoomEngineEvent.REMOTE_USER_LEAVE_ROOM -> {
                // A remote leave before the call is established is dropped without logging and
                // leaves the flag unset, so a later end event can still report.
                if (!isCallEstablished()) return
                reportCallEnded(TRTCCallStatus.CALLER_HUNG_UP, buildLogMessage("对方离房"), TRTCCallStatus.CALLER_HUNG_UP.description, params)
            }

            else -> {}
        }
    }

    override fun onNotifyUIEvent(
        event: String?,
        params: MutableMap<String, Any>?
    ) {
        // Float-window events never touch callEndReported, so they can be reported any number of
        // times per call; unknown or null names are ignored.
        when (event) {
            "CONFIDE_TIME_UP" -> {
                reportCallEnded(TRTCCallStatus.CALL_TIME_UP, buildLogMessage("倾诉时间用完"), TRTCCallStatus.CALL_TIME_UP.description, params)
            }

            "ENTER_FLOAT_WINDOW" -> {
                reportFloatWindowState("倾诉进入小窗模式")
            }

            "EXIT_FLOAT_WINDOW" -> {
                reportFloatWindowState("倾诉退出小窗模式")
            }
        }
    }

    private fun reportFloatWindowState(action: String) {
        try {
            // Nothing is logged or reported unless a confide call is connected; any exception in
            // the body is swallowed.
            if (!TrtcCallBusinessUtil.isConfideTrtcCallConnected()) return

            val callId = resolveCallId(null)
            val orderServiceId = resolveOrderServiceId(null)
            // If the countdown lookup throws, remainSeconds is logged as 0.
            val remainSeconds = try {
                TrtcCallBusinessUtil.getConfideCountDownRemainSeconds()
            } catch (_: Exception) {
                0
            }
            val logMsg = buildLogMessage(action,"orderServiceId:${orderServiceId},remainSeconds:${remainSeconds}")

            AliyunLogReporter.getInstance().addConsultantLog("TRTC", logMsg)
            // The log entry is written even with no call id, but the status report, whose reason
            // text is the whole log message, needs one.
            if (callId.isNotEmpty()) {
                YDLavManager.instances.reportExpertStatus(
                    TRTCCallStatus.CALL_CUSTOM.statusCode,
                    logMsg,
                    callId,
                    orderServiceId
                )
            }
        } catch (_: Exception) { }
    }

    private fun reportCallEnded(
        status: TRTCCallStatus,
        logMessage: String,
        unReachReason: String,
        params: Map<String, Any>?
    ) {
        // Check, then set below, so only the first end event with a resolvable call id is
        // reported.
        if (callEndReported) return

        val callId = resolveCallId(params)
        // Returns without marking the flag, so a later event that carries an id can still report.
        if (callId.isEmpty()) return

        callEndReported = true
        ModeSwitch.setMode(false)
        val orderServiceId = resolveOrderServiceId(params)
        // logMessage goes to the consultant log, while the shorter unReachReason is sent with the
        // status code.
        AliyunLogReporter.getInstance().addConsultantLog("TRTC", logMessage)
        YDLavManager.instances.reportExpertStatus(
            status.statusCode,
            unReachReason,
            callId,
            orderServiceId
        )
    }

    /**
     * Empty strings fall through the first three sources, e.g. {callId:"", roomId:"r1"} gives
     * "r1"; the conference-state value is not checked for empty.
     */
    private fun resolveCallId(params: Map<String, Any>?): String {
        return (params?.get("callId") as? String)?.takeIf { it.isNotEmpty() }
            ?: (params?.get("roomId") as? String)?.takeIf { it.isNotEmpty() }
            ?: callId.takeIf { it.isNotEmpty() }
            ?: ConferenceController.sharedInstance().conferenceState
                .customLogicData?.trtcCallInfo?.callId
            ?: ""
    }

    /**
     * Same precedence as resolveCallId, without a roomId step.
     */
    private fun resolveOrderServiceId(params: Map<String, Any>?): String {
        return (params?.get("orderServiceId") as? String)?.takeIf { it.isNotEmpty() }
            ?: orderServiceId.takeIf { it.isNotEmpty() }
            ?: ConferenceController.sharedInstance().conferenceState
                .customLogicData?.trtcCallInfo?.orderServiceId
            ?: ""
    }

    /**
     * For consultation calls, the call counts as established while the confide countdown is active
     * and at most one user is counted; for other calls, it counts as established once the
     * call-connected notification has been recorded.
     */
    private fun isCallEstablished(): Boolean {
        val state = ConferenceController.sharedInstance().conferenceState
        return if (TrtcCallBusinessUtil.isConsultationCall()) {
            state.confideCountDownState.isActive && state.totalUserCount <= 1
        } else {
            state.isCallConnectedNotified
        }
    }
}
