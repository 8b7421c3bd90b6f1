/*
 * Watches room-engine events to decide when a call counts as connected, taking one of two paths
 * depending on TrtcCallBusinessUtil.isConsultationCall(). For consultation calls it waits until
 * the local user has joined and ConferenceState reports more than one user, then raises a one-time
 * CALL_CONNECTED UI event and the state's callback. For other calls it passes the decision to
 * ConfideCallConnectHelper.checkActiveConfideCall, but only while a confide call session is
 * active. start() subscribes to the four engine events and reads the current room state, and
 * stop() unsubscribes and clears the joined flag.
 */
package com.tencent.cloud.tuikit.roomkit.viewmodel;

import android.text.TextUtils;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine;
import com.tencent.cloud.tuikit.roomkit.common.utils.TrtcCallBusinessUtil;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceState;
import com.tencent.cloud.tuikit.roomkit.model.manager.ConfideCallConnectHelper;

import java.util.HashMap;
import java.util.Map;

public class CallConnectedDetector implements ConferenceEventCenter.RoomEngineEventResponder {
    private static final String TAG      = "CallConnectedDetector";

    private final ConferenceState mConferenceState;

    /**
     * Keeps a repeated start() from subscribing to the event center a second time.
     */
    private boolean               mStarted         = false;
    /**
     * Gates the consultation check; it is set by the local enter event or by syncRoomState when
     * roomInfo already holds a room id.
     */
    private boolean               mLocalJoined     = false;

    public CallConnectedDetector(ConferenceState conferenceState) {
        this.mConferenceState = conferenceState;
    }

    public void start() {
        // A repeated start() skips subscribing but still resyncs and rechecks, so it can fire the
        // notification if the room was entered before this call.
        if (mStarted) {
            syncRoomState();
            if (isConsultationCall()) {
                checkConsultCallConnectedState();
            }
            return;
        }
        mStarted = true;
        subscribeEngineEvent();
        syncRoomState();
        if (isConsultationCall()) {
            checkConsultCallConnectedState();
        }
    }

    public void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        unsubscribeEngineEvent();
        // Cleared so that after a later start() the consultation check waits for a new enter event
        // or a roomInfo with a room id.
        mLocalJoined = false;
    }

    @Override
    public void onEngineEvent(ConferenceEventCenter.RoomEngineEvent event, Map<String, Object> params) {
        if (event == ConferenceEventCenter.RoomEngineEvent.LOCAL_USER_ENTER_ROOM) {
            mLocalJoined = true;
            if (isConsultationCall()) {
                checkConsultCallConnectedState();
            } else {
                requestConfideConnectCheck("after_enter");
            }
            return;
        }
        if (event == ConferenceEventCenter.RoomEngineEvent.REMOTE_USER_ENTER_ROOM) {
            if (isConsultationCall()) {
                checkConsultCallConnectedState();
            } else {
                requestConfideConnectCheck("onRemoteUserEnterRoom");
            }
            return;
        }
        // Rechecks once the user list for the entered room has loaded; non-consultation calls
        // ignore this event.
        if (event == ConferenceEventCenter.RoomEngineEvent.GET_USER_LIST_COMPLETED_FOR_ENTER_ROOM) {
            if (isConsultationCall()) {
                checkConsultCallConnectedState();
            }
            return;
        }
        if (event == ConferenceEventCenter.RoomEngineEvent.ROOM_USER_COUNT_CHANGED) {
            if (isConsultationCall()) {
                return;
            }
            // With null params the room id is "", which isRoomEventForActiveConfideCall rejects,
            // so no check is requested.
            requestConfideConnectCheckForRoom("onRoomUserCountChanged",
                    params != null ? (String) params.get("roomId") : "");
        }
    }

    private void subscribeEngineEvent() {
        ConferenceEventCenter eventCenter = ConferenceEventCenter.getInstance();
        eventCenter.subscribeEngine(ConferenceEventCenter.RoomEngineEvent.LOCAL_USER_ENTER_ROOM, this);
        eventCenter.subscribeEngine(ConferenceEventCenter.RoomEngineEvent.REMOTE_USER_ENTER_ROOM, this);
        eventCenter.subscribeEngine(ConferenceEventCenter.RoomEngineEvent.GET_USER_LIST_COMPLETED_FOR_ENTER_ROOM, this);
        eventCenter.subscribeEngine(ConferenceEventCenter.RoomEngineEvent.ROOM_USER_COUNT_CHANGED, this);
    }

    private void unsubscribeEngineEvent() {
        ConferenceEventCenter eventCenter = ConferenceEventCenter.getInstance();
        eventCenter.unsubscribeEngine(ConferenceEventCenter.RoomEngineEvent.LOCAL_USER_ENTER_ROOM, this);
        eventCenter.unsubscribeEngine(ConferenceEventCenter.RoomEngineEvent.REMOTE_USER_ENTER_ROOM, this);
        eventCenter.unsubscribeEngine(ConferenceEventCenter.RoomEngineEvent.GET_USER_LIST_COMPLETED_FOR_ENTER_ROOM,
                this);
        eventCenter.unsubscribeEngine(ConferenceEventCenter.RoomEngineEvent.ROOM_USER_COUNT_CHANGED, this);
    }

    private void syncRoomState() {
        TUIRoomDefine.RoomInfo roomInfo = mConferenceState.roomInfo;
        // A room id already present means the room was entered before start(), which covers an
        // enter event that fired before subscribing.
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.roomId)) {
            mLocalJoined = true;
        }
    }

    private void checkConsultCallConnectedState() {
        if (!mLocalJoined) {
            return;
        }
        // A count of 1 or less means the local user is alone; for example, a count of 2 lets the
        // notification proceed.
        if (mConferenceState.getTotalUserCount() <= 1) {
            return;
        }
        notifyConsultCallConnectedOnce();
    }

    /**
     * True only when the event's room id is non-empty and equals the active TRTC call id; an empty
     * id or missing call info yields false.
     */
    private boolean isRoomEventForActiveConfideCall(String endpointId) {
        if (TextUtils.isEmpty(endpointId) || mConferenceState.getCustomLogicData() == null
                || mConferenceState.getCustomLogicData().getTrtcCallInfo() == null) {
            return false;
        }
        String activeEndpointId = mConferenceState.getCustomLogicData().getTrtcCallInfo().getCallId();
        return !TextUtils.isEmpty(activeEndpointId) && TextUtils.equals(endpointId, activeEndpointId);
    }

    private void notifyConsultCallConnectedOnce() {
        // Returns false once the state has been marked, so several triggers, such as a remote
        // enter followed by a user-list load, notify only once per ConferenceState.
        if (!mConferenceState.markCallConnectedNotifiedIfNeeded()) {
            return;
        }
        int roomUserCount = mConferenceState.getTotalUserCount();
        Map<String, Object> params = new HashMap<>(1);
        params.put(KEY_ROOM_USER_COUNT, roomUserCount);
        ConferenceEventCenter.getInstance().notifyUIEvent("CALL_CONNECTED", params);
        ConferenceState.CallConnectedCallback callback = mConferenceState.getCallConnectedCallback();
        if (callback != null) {
            callback.onCallConnected(roomUserCount);
        }
    }

    /**
     * 统一触发 confide 接通判定，交由 ConfideCallConnectHelper.checkActiveConfideCall 处理。
     */
    private void requestConfideConnectCheck(String reason) {
        if (!shouldRequestConfideCheck()) {
            return;
        }
        // The result callback is left empty, so any reaction to the outcome is up to the helper.
        ConfideCallConnectHelper.checkActiveConfideCall(mConferenceState, TUIRoomEngine.sharedInstance(), reason,
                isConnected -> { });
    }

    private void requestConfideConnectCheckForRoom(String reason, String endpointId) {
        if (!shouldRequestConfideCheck()) {
            return;
        }
        if (!isRoomEventForActiveConfideCall(endpointId)) {
            return;
        }
        requestConfideConnectCheck(reason);
    }

    private boolean isConsultationCall() {
        return TrtcCallBusinessUtil.isConsultationCall();
    }

    private boolean shouldRequestConfideCheck() {
        // Confide checks run only outside consultation calls and only while a confide call session
        // is active.
        return !isConsultationCall() && TrtcCallBusinessUtil.isConfideCallSessionActive();
    }

    private static final String KEY_ROOM_USER_COUNT = "roomUserCount";
}
