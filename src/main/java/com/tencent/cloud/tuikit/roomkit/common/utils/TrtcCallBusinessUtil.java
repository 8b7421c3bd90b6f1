/*
 * Derives facts about the current call from the conference state in ConferenceController's shared
 * instance, that is its custom logic data and the TRTC call info inside it. A business type of 1
 * or 2, or missing call info, marks a consultation call, and most queries then return 0, false or
 * null. For other calls the code works out caller and callee user IDs. It compares the room ID
 * with the call ID to tell whether a session is active or connected, and binds a countdown end
 * time to the current invite in the shared ConfideCountDownState. Every method reads the singleton
 * again on each call; nothing is cached here.
 */
package com.tencent.cloud.tuikit.roomkit.common.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.cloud.tuikit.roomkit.model.ConferenceState;
import com.tencent.cloud.tuikit.roomkit.model.data.ConfideCountDownState;
import com.tencent.cloud.tuikit.roomkit.model.data.CustomLogicData;
import com.tencent.cloud.tuikit.roomkit.model.data.TRTCCallInfo;
import com.tencent.cloud.tuikit.roomkit.model.manager.ConferenceController;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.HashMap;
import java.util.Map;

/**
 * Trtc call business utilities.
 */
public final class TrtcCallBusinessUtil {
    /** 远端加入房间超时时间（毫秒）。 */
    public static final long CONFIDE_REMOTE_JOIN_TIMEOUT_MS = 15000L;

    /** 远端接通检查间隔（毫秒）。 */
    public static final long CONFIDE_CONNECT_CHECK_INTERVAL_MS = 1000L;

    /**
     * 问诊通通话双方的 userId，顺序固定为 caller → callee。
     */
    public static final class ConfidePartyIds {
        public final String callerUserId;
        public final String calleeUserId;

        /**
         * No validation happens here; resolveConfidePartyIds only builds it with two non-empty
         * IDs.
         */
        public ConfidePartyIds(String caller, String callee) {
            this.callerUserId = caller;
            this.calleeUserId = callee;
        }
    }

    /**
     * 组装问诊通倒计时结束事件参数。
     *
     * @return 事件参数 Map
     */
    @NonNull
    public static Map<String, Object> buildConfideTimeUpEventParams() {
        // Both keys are always present, set to an empty string when the call info or that field is
        // missing.
        Map<String, Object> params = new HashMap<>(2);
        TRTCCallInfo trtcCallInfo = getTrtcCallInfo();
        String callId = trtcCallInfo != null && !TextUtils.isEmpty(trtcCallInfo.getCallId())
                ? trtcCallInfo.getCallId()
                : "";
        String orderServiceId =
                trtcCallInfo != null && !TextUtils.isEmpty(trtcCallInfo.getOrderServiceId())
                ? trtcCallInfo.getOrderServiceId()
                : "";
        params.put("callId", callId);
        params.put("orderServiceId", orderServiceId);
        return params;
    }

    /**
     * 确保问诊通倒计时结束时间已绑定到当前邀请。
     */
    public static void ensureConfideCountDownEndTime() {
        // Consultation calls have no countdown, so the shared state is left untouched.
        if (isConsultationCall()) {
            return;
        }
        ConfideCountDownState state = ConferenceController.sharedInstance().getConferenceState()
                .getConfideCountDownState();
        String inviteId = getInviteId();
        // Already bound to this invite: keep the first computed end time instead of recomputing it
        // from the current clock on every call.
        if (state.isBoundToInvite(inviteId)) {
            return;
        }
        // An active countdown from another invite is cleared first. If the order then has no
        // remaining time, the state stays unbound.
        if (state.isActive()) {
            state.clear();
        }
        int remainingSeconds = getConfideRemainingTimeSeconds();
        if (remainingSeconds <= 0) {
            return;
        }
        // The long cast keeps the product out of int range limits. For example, 90 remaining
        // seconds gives an end time of now plus 90000 ms.
        long endTimeMs = System.currentTimeMillis() + (long) remainingSeconds * 1000L;
        state.bind(inviteId, endTimeMs);
    }

    /** 获取问诊通当前倒计时剩余秒数，问询通话返回 0。 */
    public static int getConfideCountDownRemainSeconds() {
        if (isConsultationCall()) {
            return 0;
        }
        return ConferenceController.sharedInstance().getConferenceState().getConfideCountDownState()
                .getRemainSeconds();
    }

    /** 获取问诊通订单剩余时长（秒），缺失返回 0。 */
    public static int getConfideRemainingTimeSeconds() {
        TRTCCallInfo trtcCallInfo = getTrtcCallInfo();
        if (trtcCallInfo == null || trtcCallInfo.getOrderTimeRespDto() == null) {
            return 0;
        }
        // The value is treated as seconds, since ensureConfideCountDownEndTime multiplies it by
        // 1000.
        return (int) trtcCallInfo.getOrderTimeRespDto().getRemainingTime();
    }

    /** 判断当前房间是否为问诊通 Callee 侧。 */
    public static boolean isConfideCalleeSide() {
        CustomLogicData customLogicData = getCustomLogicData();
        // The side depends only on the isDoctor flag: a doctor is the callee and a non-doctor the
        // caller. Both checks are false for consultation calls or when the data is missing.
        return customLogicData != null && customLogicData.isDoctor() && !isConsultationCall();
    }

    /** 判断当前房间是否为问诊通 Caller（患者）侧。 */
    public static boolean isConfideCallerSide() {
        CustomLogicData customLogicData = getCustomLogicData();
        return customLogicData != null && !customLogicData.isDoctor() && !isConsultationCall();
    }

    /**
     * 问诊通 TRTC 通话是否已接通（双方均已入房）。
     */
    public static boolean isConfideTrtcCallConnected() {
        if (isConsultationCall()) {
            return false;
        }
        TRTCCallInfo trtcCallInfo = getTrtcCallInfo();
        // Connected requires a non-consultation call with a call ID, a room whose ID equals that
        // call ID, and both parties in the room. isConfideCallSessionActive makes the same checks
        // except the last one.
        if (trtcCallInfo == null || TextUtils.isEmpty(trtcCallInfo.getCallId())) {
            return false;
        }
        ConferenceState conferenceState = ConferenceController.sharedInstance().getConferenceState();
        if (conferenceState.roomInfo == null || TextUtils.isEmpty(conferenceState.roomInfo.roomId)) {
            return false;
        }
        if (!TextUtils.equals(conferenceState.roomInfo.roomId, trtcCallInfo.getCallId())) {
            return false;
        }
        return conferenceState.isConfideBothPartiesInRoom();
    }

    /**
     * 判断当前房间内是否存在活跃的问诊通 TRTC 通话会话。
     */
    public static boolean isConfideCallSessionActive() {
        if (isConsultationCall()) {
            return false;
        }
        TRTCCallInfo trtcCallInfo = getTrtcCallInfo();
        if (trtcCallInfo == null || TextUtils.isEmpty(trtcCallInfo.getCallId())) {
            return false;
        }
        ConferenceState conferenceState = ConferenceController.sharedInstance().getConferenceState();
        if (conferenceState.roomInfo == null || TextUtils.isEmpty(conferenceState.roomInfo.roomId)) {
            return false;
        }
        return TextUtils.equals(conferenceState.roomInfo.roomId, trtcCallInfo.getCallId());
    }

    /**
     * 根据房间业务参数判断是否为问询通话（业务类型 1 或 2）。
     *
     * <p>缺少通话信息时返回 true（默认问询通话）。
     */
    public static boolean isConsultationCall() {
        TRTCCallInfo trtcCallInfo = getTrtcCallInfo();
        if (trtcCallInfo == null) {
            // With no call info the call counts as a consultation, so the countdown and party
            // logic are skipped.
            return true;
        }
        int businessType = trtcCallInfo.getBusinessType();
        return businessType == 1 || businessType == 2;
    }

    /**
     * 从会议状态快照解析问诊通双方 userId（固定 caller → callee 顺序）。
     *
     * <ul>
     *   <li>医生侧：callerId = 通话信息中的 userId，calleeId = 自己</li>
     *   <li>患者侧：callerId = 通话信息中的 userId（缺失时为自己），calleeId = peerUserId</li>
     * </ul>
     *
     * @return 双方 userId；任一缺失返回 null
     */
    @Nullable
    public static ConfidePartyIds resolveConfidePartyIds() {
        if (isConsultationCall()) {
            return null;
        }
        CustomLogicData customLogicData = getCustomLogicData();
        TRTCCallInfo trtcCallInfo = getTrtcCallInfo();
        String selfUserId = TUILogin.getUserId();
        if (customLogicData == null || trtcCallInfo == null || TextUtils.isEmpty(selfUserId)) {
            return null;
        }
        // Doctor side: the caller comes from the call info and the callee is the logged-in user.
        if (customLogicData.isDoctor()) {
            String callerUserId = trtcCallInfo.getUserId();
            if (TextUtils.isEmpty(callerUserId)) {
                return null;
            }
            return new ConfidePartyIds(callerUserId, selfUserId);
        }
        String calleeUserId = customLogicData.getPeerUserId();
        if (TextUtils.isEmpty(calleeUserId)) {
            return null;
        }
        // Patient side: the callee is the peer, and the caller falls back to the logged-in user
        // when the call info has no userId.
        String callerUserId = !TextUtils.isEmpty(trtcCallInfo.getUserId())
                ? trtcCallInfo.getUserId()
                : selfUserId;
        return new ConfidePartyIds(callerUserId, calleeUserId);
    }

    /** 获取当前端对侧 userId，缺失返回空字符串。 */
    @NonNull
    public static String resolveConfideRemoteUserId() {
        ConfidePartyIds partyIds = resolveConfidePartyIds();
        if (partyIds == null) {
            return "";
        }
        String selfUserId = TUILogin.getUserId();
        // The remote ID is whichever member of the pair is not the logged-in user. For example,
        // with self "A", peer "B" and call-info userId "C", the pair is (C, B), self matches
        // neither, and the result is "".
        if (TextUtils.equals(selfUserId, partyIds.callerUserId)) {
            return partyIds.calleeUserId;
        }
        if (TextUtils.equals(selfUserId, partyIds.calleeUserId)) {
            return partyIds.callerUserId;
        }
        return "";
    }

    @NonNull
    private static String getInviteId() {
        CustomLogicData customLogicData = getCustomLogicData();
        if (customLogicData == null) {
            return "";
        }
        return customLogicData.getInviteId();
    }

    @Nullable
    private static TRTCCallInfo getTrtcCallInfo() {
        CustomLogicData customLogicData = getCustomLogicData();
        if (customLogicData == null) {
            return null;
        }
        return customLogicData.getTrtcCallInfo();
    }

    @Nullable
    private static CustomLogicData getCustomLogicData() {
        // Every helper reads the live state from the singleton, so results follow later changes to
        // the conference state.
        return ConferenceController.sharedInstance().getConferenceState().getCustomLogicData();
    }

    /**
     * The private constructor stops instantiation; the class offers only static methods.
     */
    private TrtcCallBusinessUtil() {
    }
}
