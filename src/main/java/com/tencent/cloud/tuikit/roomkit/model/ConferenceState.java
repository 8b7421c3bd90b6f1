/*
 * Mutable holder of everything about the current conference, shared by reference through
 * ConferenceController.getConferenceState(). The room info, local role and audio flags are public
 * fields that the controller writes on entering and the screens read directly. The observer,
 * custom data and confide listeners and flags go through accessors. Only
 * markCallConnectedNotifiedIfNeeded takes a lock; the other fields are read and written without
 * one.
 */
package com.tencent.cloud.tuikit.roomkit.model;

import com.tencent.cloud.tuikit.roomkit.model.data.ConfideCountDownState;
import com.tencent.cloud.tuikit.roomkit.model.data.CustomLogicData;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.roomkit.ConferenceObserver;
import com.tencent.cloud.tuikit.roomkit.model.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the conference the local user is in: the room, the local user and audio, the users in the
 * room, and the confide call's business data and connect/countdown flags.
 */
public class ConferenceState {

    public interface CallConnectedCallback {
        void onCallConnected(int roomUserCount);
    }

    public interface ConfideLocalJoinCheckListener {
        void onLocalJoinCheckComplete(boolean connected);
    }

    /**
     * Describes only the local user. enterRoom sets userId and role, and role starts as
     * GENERAL_USER and returns to it on reset. ROOM_OWNER decides whether hang up destroys the
     * room or only leaves it.
     */
    public static class UserModel {
        public String userId;
        public TUIRoomDefine.Role role = TUIRoomDefine.Role.GENERAL_USER;

        public TUIRoomDefine.Role getRole() {
            return role;
        }
    }

    /**
     * micOpen and hasAudioStream are kept apart: muting clears only hasAudioStream and leaves
     * micOpen as it was. soundOnSpeaker starts true.
     */
    public static class AudioModel {
        public boolean micOpen;
        public boolean hasAudioStream;
        public boolean soundOnSpeaker = true;

        public boolean isMicOpen() {
            return micOpen;
        }

        public boolean isHasAudioStream() {
            return hasAudioStream;
        }

        public boolean isSoundOnSpeaker() {
            return soundOnSpeaker;
        }
    }

    /**
     * Replaced as a whole on each successful enter and on reset, so read it each time instead of
     * keeping a reference.
     */
    public TUIRoomDefine.RoomInfo roomInfo = new TUIRoomDefine.RoomInfo();
    public final UserModel userModel = new UserModel();
    public final AudioModel audioModel = new AudioModel();
    /**
     * Rebuilt by the controller's user-list refresh; getTotalUserCount is its size.
     */
    public final List<UserEntity> allUserList = new ArrayList<>();

    private CustomLogicData customLogicData;
    private ConferenceObserver conferenceObserver;
    private Class<?> mainActivityClass;
    private boolean inFloatWindow;
    private CallConnectedCallback callConnectedCallback;
    private ConfideLocalJoinCheckListener confideLocalJoinCheckListener;
    /**
     * Final: clearConfideCountDownState and reset clear this one object in place, so anyone
     * holding it sees the cleared values.
     */
    private final ConfideCountDownState confideCountDownState = new ConfideCountDownState();
    private Runnable confideTimeUpCallback;
    private boolean confideBothPartiesInRoom;
    /**
     * Lets the connected notice go out once for each stay in a room; reset sets it back to false.
     */
    private boolean callConnectedNotified;

    public CustomLogicData getCustomLogicData() {
        return customLogicData;
    }

    public void setCustomLogicData(CustomLogicData customLogicData) {
        this.customLogicData = customLogicData;
    }

    public ConferenceObserver getConferenceObserver() {
        return conferenceObserver;
    }

    public void setConferenceObserver(ConferenceObserver conferenceObserver) {
        this.conferenceObserver = conferenceObserver;
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    public void setMainActivityClass(Class<?> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    public boolean isInFloatWindow() {
        return inFloatWindow;
    }

    public void setInFloatWindow(boolean inFloatWindow) {
        this.inFloatWindow = inFloatWindow;
    }

    public CallConnectedCallback getCallConnectedCallback() {
        return callConnectedCallback;
    }

    public void setCallConnectedCallback(CallConnectedCallback callback) {
        callConnectedCallback = callback;
    }

    public ConfideLocalJoinCheckListener getConfideLocalJoinCheckListener() {
        return confideLocalJoinCheckListener;
    }

    public void setConfideLocalJoinCheckListener(ConfideLocalJoinCheckListener listener) {
        confideLocalJoinCheckListener = listener;
    }

    public void clearConfideLocalJoinCheckListener() {
        confideLocalJoinCheckListener = null;
    }

    public ConfideCountDownState getConfideCountDownState() {
        return confideCountDownState;
    }

    public void clearConfideCountDownState() {
        confideCountDownState.clear();
    }

    public Runnable getConfideTimeUpCallback() {
        return confideTimeUpCallback;
    }

    public boolean isConfideBothPartiesInRoom() {
        return confideBothPartiesInRoom;
    }

    public void setConfideBothPartiesInRoom(boolean inRoom) {
        confideBothPartiesInRoom = inRoom;
    }

    public boolean isCallConnectedNotified() {
        return callConnectedNotified;
    }

    /** True the first time it is called for a call, false afterwards, so "connected" is told once. */
    public synchronized boolean markCallConnectedNotifiedIfNeeded() {
        // The check and the set happen under one lock, so when two threads race, exactly one of
        // them gets true.
        if (callConnectedNotified) return false;
        callConnectedNotified = true;
        return true;
    }

    public int getTotalUserCount() {
        return allUserList.size();
    }

    /** Back to no room: called when the local user has left. */
    public void reset() {
        // The room info, role, user list and flags go back to their start values, but
        // customLogicData, the observer, the main activity class, the listeners, userModel.userId
        // and the audioModel fields stay until something overwrites them.
        roomInfo = new TUIRoomDefine.RoomInfo();
        userModel.role = TUIRoomDefine.Role.GENERAL_USER;
        allUserList.clear();
        inFloatWindow = false;
        confideBothPartiesInRoom = false;
        callConnectedNotified = false;
        confideCountDownState.clear();
    }
}
