/*
 * Process-wide singleton that drives the room engine for the local user and mirrors the results
 * into one ConferenceState. Entering fills the room info, role and audio flags and announces
 * LOCAL_USER_ENTER_ROOM. It then loads the user list before announcing
 * GET_USER_LIST_COMPLETED_FOR_ENTER_ROOM and reporting success. Exit and destroy both go through
 * LeaveCallback, which stops the detector and countdown and resets the state before announcing the
 * leave. Local audio and route changes only update the state and announce an event, with no engine
 * call in this class.
 */
package com.tencent.cloud.tuikit.roomkit.model.manager;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine;
import com.tencent.cloud.tuikit.roomkit.ConferenceObserver;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter.RoomEngineEvent;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceState;
import com.tencent.cloud.tuikit.roomkit.model.entity.UserEntity;
import com.tencent.cloud.tuikit.roomkit.viewmodel.CallConnectedDetector;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the local user's conference through the room engine and keeps ConferenceState up to date; every
 * change is announced through ConferenceEventCenter.
 */
public class ConferenceController {
    private static ConferenceController sInstance;

    private final ConferenceState conferenceState = new ConferenceState();
    /**
     * Shares this controller's state. ensureCallConnectedDetectorStarted starts it, and a
     * successful leave stops it.
     */
    private final CallConnectedDetector callConnectedDetector = new CallConnectedDetector(conferenceState);
    private final ConfideCountDownManager confideCountDownManager;
    private Context context;

    private ConferenceController() {
        confideCountDownManager = new ConfideCountDownManager(this, conferenceState);
    }

    public static synchronized ConferenceController sharedInstance() {
        if (sInstance == null) sInstance = new ConferenceController();
        return sInstance;
    }

    /**
     * Returns the same singleton. A non-null context replaces the stored one with its application
     * context, so an Activity passed here is not kept, and null leaves the stored one as it was.
     */
    public static ConferenceController sharedInstance(Context context) {
        ConferenceController controller = sharedInstance();
        if (context != null) controller.context = context.getApplicationContext();
        return controller;
    }

    public ConferenceState getConferenceState() {
        return conferenceState;
    }

    public TUIRoomEngine getRoomEngine() {
        return TUIRoomEngine.sharedInstance();
    }

    public void ensureCallConnectedDetectorStarted() {
        callConnectedDetector.start();
    }

    public void syncConfideCountDownDisplay() {
        confideCountDownManager.syncDisplayIfActive();
    }

    /** Enters the room; the local user then has the room's users listed in the state. */
    public void enterRoom(String roomId, boolean muteMicrophone, boolean openCamera, boolean soundOnSpeaker,
                          TUIRoomDefine.ActionCallback callback) {
        // Nothing in the state changes until the engine reports success. On error only the
        // caller's callback hears of it, and no event is announced.
        getRoomEngine().enterRoom(roomId, new TUIRoomDefine.GetRoomInfoCallback() {
            @Override
            public void onSuccess(TUIRoomDefine.RoomInfo roomInfo) {
                conferenceState.roomInfo = roomInfo;
                conferenceState.userModel.userId = TUILogin.getUserId();
                // The user is owner when the room's owner id equals the logged-in user id.
                // TextUtils.equals also counts two nulls as equal.
                conferenceState.userModel.role = TextUtils.equals(roomInfo.ownerId, TUILogin.getUserId())
                        ? TUIRoomDefine.Role.ROOM_OWNER : TUIRoomDefine.Role.GENERAL_USER;
                // Both flags start as the opposite of muteMicrophone, so entering muted gives
                // micOpen false and hasAudioStream false.
                conferenceState.audioModel.micOpen = !muteMicrophone;
                conferenceState.audioModel.hasAudioStream = !muteMicrophone;
                conferenceState.audioModel.soundOnSpeaker = soundOnSpeaker;
                notifyEngine(RoomEngineEvent.LOCAL_USER_ENTER_ROOM, roomParams());
                // Success is reported only after the list loads, but refreshUserList calls done on
                // error too. So success can arrive with the list left as it was.
                refreshUserList(() -> {
                    notifyEngine(RoomEngineEvent.GET_USER_LIST_COMPLETED_FOR_ENTER_ROOM, roomParams());
                    if (callback != null) callback.onSuccess();
                });
            }

            @Override
            public void onError(TUICommonDefine.Error error, String message) {
                if (callback != null) callback.onError(error, message);
            }
        });
    }

    public void exitRoom(TUIRoomDefine.ActionCallback callback) {
        // The params are taken before leaving, while roomInfo still holds the room. LeaveCallback
        // resets the state first, so building them afterwards would give the reset room info's id.
        Map<String, Object> params = roomParams();
        getRoomEngine().exitRoom(true, new LeaveCallback(callback, RoomEngineEvent.LOCAL_USER_EXIT_ROOM, params));
    }

    public void destroyRoom(TUIRoomDefine.ActionCallback callback) {
        Map<String, Object> params = roomParams();
        getRoomEngine().destroyRoom(new LeaveCallback(callback, RoomEngineEvent.LOCAL_USER_DESTROY_ROOM, params));
    }

    public void muteLocalAudio() {
        conferenceState.audioModel.hasAudioStream = false;
        notifyEngine(RoomEngineEvent.LOCAL_AUDIO_STATE_CHANGED, roomParams());
    }

    /**
     * After the event is announced, the callback is told success at once; there is no failure
     * path.
     */
    public void unMuteLocalAudio(TUIRoomDefine.ActionCallback callback) {
        conferenceState.audioModel.hasAudioStream = true;
        notifyEngine(RoomEngineEvent.LOCAL_AUDIO_STATE_CHANGED, roomParams());
        if (callback != null) callback.onSuccess();
    }

    /**
     * Sets micOpen, then unMuteLocalAudio sets hasAudioStream and announces the change, so both
     * flags end up true.
     */
    public void openLocalMicrophone(TUIRoomDefine.ActionCallback callback) {
        conferenceState.audioModel.micOpen = true;
        unMuteLocalAudio(callback);
    }

    public void setAudioRoute(boolean soundOnSpeaker) {
        conferenceState.audioModel.soundOnSpeaker = soundOnSpeaker;
        notifyEngine(RoomEngineEvent.LOCAL_AUDIO_ROUTE_CHANGED, roomParams());
    }

    /** The call page gives way to the small window; the call goes on. */
    public void enterFloatWindow() {
        // Only sets the flag and sends the ENTER_FLOAT_WINDOW UI event with the room id; the room
        // and the audio stay as they are.
        conferenceState.setInFloatWindow(true);
        ConferenceEventCenter.getInstance().notifyUIEvent("ENTER_FLOAT_WINDOW", roomParams());
    }

    private void refreshUserList(Runnable done) {
        getRoomEngine().getUserList(0L, new TUIRoomDefine.GetUserListCallback() {
            @Override
            public void onSuccess(TUIRoomDefine.UserListResult result) {
                // The list is cleared only on success, so a failed load keeps the previous
                // entries.
                conferenceState.allUserList.clear();
                for (TUIRoomDefine.UserInfo user : result.userInfoList) {
                    boolean self = TextUtils.equals(user.userId, conferenceState.userModel.userId);
                    // Remote users are always listed with audio on, and the local user gets the
                    // current hasAudioStream. Entering muted lists the local user as false and
                    // everyone else as true.
                    conferenceState.allUserList.add(new UserEntity(user.userId, !self || conferenceState.audioModel.hasAudioStream));
                }
                done.run();
            }

            @Override
            public void onError(TUICommonDefine.Error error, String message) {
                done.run();
            }
        });
    }

    private Map<String, Object> roomParams() {
        Map<String, Object> params = new HashMap<>(2);
        // A null roomInfo gives an empty id; otherwise the stored id is passed as it is.
        params.put("roomId", conferenceState.roomInfo == null ? "" : conferenceState.roomInfo.roomId);
        return params;
    }

    private void notifyEngine(RoomEngineEvent event, Map<String, Object> params) {
        ConferenceEventCenter.getInstance().notifyEngineEvent(event, params);
    }

    /**
     * Serves both exit and destroy: event picks which leave is announced, and params are the
     * values captured before leaving.
     */
    private class LeaveCallback implements TUIRoomDefine.ActionCallback {
        private final TUIRoomDefine.ActionCallback callback;
        private final RoomEngineEvent event;
        private final Map<String, Object> params;

        LeaveCallback(TUIRoomDefine.ActionCallback callback, RoomEngineEvent event, Map<String, Object> params) {
            this.callback = callback;
            this.event = event;
            this.params = params;
        }

        @Override
        public void onSuccess() {
            String roomId = (String) params.get("roomId");
            ConferenceObserver observer = conferenceState.getConferenceObserver();
            // The detector and countdown stop and the state resets before the announcement, so
            // subscribers that read the state see no room. The room id they need is in params.
            callConnectedDetector.stop();
            confideCountDownManager.stop();
            conferenceState.reset();
            notifyEngine(event, params);
            // Only the owner's destroy reports the conference as finished to the observer; a plain
            // exit does not.
            if (event == RoomEngineEvent.LOCAL_USER_DESTROY_ROOM && observer != null) {
                observer.onConferenceFinished(roomId);
            }
            if (callback != null) callback.onSuccess();
        }

        @Override
        public void onError(TUICommonDefine.Error error, String message) {
            // On failure nothing is stopped or reset and no event is announced. Only the caller
            // hears of it, and hang up passes null.
            if (callback != null) callback.onError(error, message);
        }
    }
}
