/*
 * Connects a one-to-one call screen (the fragment) to the shared ConferenceController state and
 * the ConferenceEventCenter. init subscribes to engine and UI events, then pushes the current mic,
 * speaker, small-window, remote-mic and countdown state into the fragment. release undoes the
 * subscriptions, so the two calls must be paired. Incoming events either refresh a fragment view
 * or close the call UI. User actions (hang up, mic, speaker, float window, join) go through the
 * controller singleton, whose ConferenceState is the one source of audio, role, room and user-list
 * data read here.
 */
package com.tencent.cloud.tuikit.roomkit.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.roomkit.ConferenceError;
import com.tencent.cloud.tuikit.roomkit.ConferenceObserver;
import com.tencent.cloud.tuikit.roomkit.ConferenceParams;
import com.tencent.cloud.tuikit.roomkit.ConfideTrtcFragment;
import com.tencent.cloud.tuikit.roomkit.R;
import com.tencent.cloud.tuikit.roomkit.common.utils.DrawOverlaysPermissionUtil;
import com.tencent.cloud.tuikit.roomkit.common.utils.RoomToast;
import com.tencent.cloud.tuikit.roomkit.common.utils.TrtcCallBusinessUtil;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter.RoomEngineEvent;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceSession;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceState;
import com.tencent.cloud.tuikit.roomkit.model.entity.UserEntity;
import com.tencent.cloud.tuikit.roomkit.model.manager.ConferenceController;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.trtc.TRTCStatistics;

import java.util.Map;

public class ConfideTrtcViewModel implements ConferenceEventCenter.RoomEngineEventResponder,
        ConferenceEventCenter.RoomKitUIEventResponder {

    private static final String TAG = "ConfideTrtcViewModel";

    private final ConfideTrtcFragment mFragment;
    /**
     * Set by the first hangUp and never cleared in this class, so any later hangUp on the same
     * instance returns at once. This matters when a remote leave and a user tap both reach hangUp.
     */
    private boolean                   mEndingCall;

    public ConfideTrtcViewModel(ConfideTrtcFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Subscribing comes before the sync calls, so state changes that fire after those calls read
     * the state still reach the fragment through onEngineEvent or onNotifyUIEvent.
     */
    public void init() {
        subscribeEvent();
        syncMicState();
        syncSpeakerState();
        syncSmallWindowVisible();
        syncRemoteMicStatus();
        ConferenceController.sharedInstance().syncConfideCountDownDisplay();
    }

    /**
     * Without this call the event center keeps this instance subscribed, and it keeps calling into
     * the fragment after the screen is gone.
     */
    public void release() {
        unSubscribeEvent();
    }

    public void cacheConferenceObserver(ConferenceObserver observer) {
        ConferenceController.sharedInstance().getConferenceState().setConferenceObserver(observer);
    }

    public void cacheCurrentActivity(Activity currentActivity) {
        // Only the activity's class is stored, not the instance itself.
        ConferenceController.sharedInstance().getConferenceState().setMainActivityClass(currentActivity.getClass());
    }

    /**
     * Three gates run in order, and each failure returns without entering the float window. A call
     * that is not connected shows a toast. Missing overlay permission triggers a permission
     * request, and the user has to call this again after granting it.
     */
    public void enterFloatWindow(Context context) {
        if (!TrtcCallBusinessUtil.isConfideTrtcCallConnected()) {
            RoomToast.toastShortMessageCenter(context.getString(R.string.tuiroomkit_confide_float_window_not_connected));
            return;
        }
        if (!DrawOverlaysPermissionUtil.isGrantedDrawOverlays()) {
            DrawOverlaysPermissionUtil.requestDrawOverlays();
            return;
        }
        ConferenceController.sharedInstance(context).enterFloatWindow();
    }

    /**
     * Silent variant of enterFloatWindow: every unmet condition returns without a toast or a
     * permission request. It also skips when the state already reports a float window, so it does
     * not enter twice.
     */
    public void tryAutoEnterFloatWindowOnDestroy(Context context) {
        if (context == null) {
            return;
        }
        if (!TrtcCallBusinessUtil.isConfideTrtcCallConnected()) {
            return;
        }
        if (ConferenceController.sharedInstance().getConferenceState().isInFloatWindow()) {
            return;
        }
        if (!DrawOverlaysPermissionUtil.isGrantedDrawOverlays()) {
            return;
        }
        // The application context is used because it outlives the activity being destroyed.
        ConferenceController.sharedInstance(context.getApplicationContext()).enterFloatWindow();
    }

    public void hangUp() {
        if (mEndingCall) {
            return;
        }
        mEndingCall = true;

        ConferenceState state = ConferenceController.sharedInstance().getConferenceState();
        TUIRoomDefine.Role role = state.userModel.getRole();
        // Calling equals on the constant means a null role counts as non-owner and takes the
        // exitRoom branch.
        boolean isOwner = TUIRoomDefine.Role.ROOM_OWNER.equals(role);
        if (isOwner) {
            ConferenceController.sharedInstance().destroyRoom(null);
        } else {
            ConferenceController.sharedInstance().exitRoom(null);
        }
    }

    /**
     * Covers three cases. If audio is streaming, it mutes. If the mic is open but not streaming,
     * it unmutes. If the mic is closed, it opens the mic. The fragment is not updated here; it
     * changes when LOCAL_AUDIO_STATE_CHANGED arrives and syncMicState runs.
     */
    public void toggleMicrophone() {
        ConferenceState state = ConferenceController.sharedInstance().getConferenceState();
        if (state.audioModel.isHasAudioStream()) {
            ConferenceController.sharedInstance().muteLocalAudio();
        } else if (state.audioModel.isMicOpen()) {
            ConferenceController.sharedInstance().unMuteLocalAudio(null);
        } else {
            ConferenceController.sharedInstance().openLocalMicrophone(null);
        }
    }

    public void toggleSpeaker() {
        ConferenceState state = ConferenceController.sharedInstance().getConferenceState();
        // Flips whatever route the state currently reports. The fragment's speaker view follows
        // from the LOCAL_AUDIO_ROUTE_CHANGED event, not from this call.
        ConferenceController.sharedInstance().setAudioRoute(!state.audioModel.isSoundOnSpeaker());
    }

    public void joinConference(String conferenceId, ConferenceParams params) {
        // Start the call-connected detector before joining the conference.
        ConferenceController.sharedInstance().ensureCallConnectedDetectorStarted();
        TUIRoomDefine.ActionCallback actionCallback = new TUIRoomDefine.ActionCallback() {
            @Override
            public void onError(TUICommonDefine.Error rtcError, String s) {
                // Unknown engine errors become FAILED, for which getMessageForError returns null,
                // so the toast gets no mapped text.
                ConferenceError error = transferError(rtcError);
                RoomToast.toastLongMessageCenter(getMessageForError(error));
                ConferenceObserver conferenceObserver = ConferenceController.sharedInstance()
                        .getConferenceState()
                        .getConferenceObserver();
                if (conferenceObserver != null) {
                    // The observer hears about both failure and success, with the same
                    // conferenceId the caller passed in.
                    conferenceObserver.onConferenceJoined(conferenceId, error);
                }
            }

            @Override
            public void onSuccess() {
                ConferenceObserver conferenceObserver = ConferenceController.sharedInstance()
                        .getConferenceState()
                        .getConferenceObserver();
                if (conferenceObserver != null) {
                    conferenceObserver.onConferenceJoined(conferenceId, ConferenceError.SUCCESS);
                }
            }
        };
        ConferenceState conferenceState = ConferenceController.sharedInstance().getConferenceState();
        // With an empty id and a room already held in state, the join is skipped and success is
        // reported at once. For example, id "" with roomId "123" gives the observer SUCCESS. If
        // both are empty, the code falls through and builds a session with the empty id.
        if (TextUtils.isEmpty(conferenceId) && !TextUtils.isEmpty(conferenceState.roomInfo.roomId)) {
            actionCallback.onSuccess();
            return;
        }
        ConferenceSession session = ConferenceSession.newInstance(conferenceId);
        // This path dereferences params, so params must be non-null whenever a real join happens.
        session.setMuteMicrophone(params.isMuteMicrophone())
                .setOpenCamera(params.isOpenCamera())
                .setSoundOnSpeaker(params.isSoundOnSpeaker())
                .setActionCallback(actionCallback)
                .join();
    }

    /**
     * Returns null for every error other than the four conference-id and name errors, including
     * SUCCESS and FAILED.
     */
    private String getMessageForError(ConferenceError error) {
        String toastMessage = null;
        Context context = ServiceInitializer.getAppContext();
        if (error == ConferenceError.CONFERENCE_ID_NOT_EXIST) {
            toastMessage = context.getString(R.string.tuiroomkit_toast_conference_id_not_exist);
        } else if (error == ConferenceError.CONFERENCE_ID_INVALID) {
            toastMessage = context.getString(R.string.tuiroomkit_toast_conference_id_invalid);
        } else if (error == ConferenceError.CONFERENCE_ID_OCCUPIED) {
            toastMessage = context.getString(R.string.tuiroomkit_toast_conference_id_occupied);
        } else if (error == ConferenceError.CONFERENCE_NAME_INVALID) {
            toastMessage = context.getString(R.string.tuiroomkit_toast_conference_name_invalid);
        }
        return toastMessage;
    }

    /**
     * Maps five engine codes one-to-one onto conference errors; every other code collapses to
     * FAILED.
     */
    private ConferenceError transferError(TUICommonDefine.Error rtcError) {
        ConferenceError error;
        if (rtcError == TUICommonDefine.Error.SUCCESS) {
            error = ConferenceError.SUCCESS;
        } else if (rtcError == TUICommonDefine.Error.ROOM_ID_NOT_EXIST) {
            error = ConferenceError.CONFERENCE_ID_NOT_EXIST;
        } else if (rtcError == TUICommonDefine.Error.ROOM_ID_INVALID) {
            error = ConferenceError.CONFERENCE_ID_INVALID;
        } else if (rtcError == TUICommonDefine.Error.ROOM_ID_OCCUPIED) {
            error = ConferenceError.CONFERENCE_ID_OCCUPIED;
        } else if (rtcError == TUICommonDefine.Error.ROOM_NAME_INVALID) {
            error = ConferenceError.CONFERENCE_NAME_INVALID;
        } else {
            error = ConferenceError.FAILED;
        }
        return error;
    }

    @Override
    public void onEngineEvent(RoomEngineEvent event, Map<String, Object> params) {
        if (event == RoomEngineEvent.LOCAL_AUDIO_STATE_CHANGED) {
            syncMicState();
        } else if (event == RoomEngineEvent.LOCAL_AUDIO_ROUTE_CHANGED) {
            syncSpeakerState();
        } else if (event == RoomEngineEvent.USER_NETWORK_QUALITY_CHANGED) {
            mFragment.userNetworkQualityChanged(params);
        } else if (event == RoomEngineEvent.ON_STATISTICS && params != null) {
            TRTCStatistics trtcStatistics = (TRTCStatistics) params.get("KEY_ON_STATISTICS");
            if (trtcStatistics != null) {
                mFragment.updateMediaBitrate(trtcStatistics);
            }
        } else if (event == RoomEngineEvent.USER_MIC_STATE_CHANGED) {
            handleRemoteMicStateChanged(params);
        } else if (event == RoomEngineEvent.REMOTE_USER_ENTER_ROOM) {
            mFragment.remoteUserEnterRoom(params);
            // Remote mic state is re-read after the fragment handles the new user, since that user
            // may be the peer whose mic indicator is shown.
            syncRemoteMicStatus();
        } else if (event == RoomEngineEvent.REMOTE_USER_LEAVE_ROOM) {
            mFragment.remoteUserLeaveRoom(params);
            // Hanging up only while the call session is active avoids ending a call that is
            // already over. A repeat still stops at the mEndingCall guard.
            if (shouldHangUpOnRemoteUserLeave()) {
                hangUp();
            }
        } else if (event == RoomEngineEvent.ROOM_DISMISSED
                || event == RoomEngineEvent.KICKED_OUT_OF_ROOM
                || event == RoomEngineEvent.KICKED_OFF_LINE
                || event == RoomEngineEvent.USER_SIG_EXPIRED) {
            // Server-side endings (dismissal, kick, offline, expired signature) all just close the
            // UI; no room call is made here.
            dismissCallUi("engineEvent:" + event);
        } else if (event == RoomEngineEvent.LOCAL_USER_EXIT_ROOM
                || event == RoomEngineEvent.LOCAL_USER_DESTROY_ROOM) {
            // Local exit or destroy, including those started by hangUp, also ends in closing the
            // UI, so hangUp itself never touches the fragment.
            dismissCallUi("engineEvent:" + event);
        }
    }

    @Override
    public void onNotifyUIEvent(String key, Map<String, Object> params) {
        // Entering the float window or dismissing the main activity both close this screen.
        if ("ENTER_FLOAT_WINDOW".equals(key) || "DISMISS_MAIN_ACTIVITY".equals(key)) {
            dismissCallUi("uiEvent:" + key);
        } else if ("CONFIDE_TIME_UP".equals(key)) {
            dismissCallUi("confideTimeUp");
        } else if ("CALL_CONNECTED".equals(key)) {
            // Once the call connects, the views hidden while unconnected (small window, network,
            // remote mic) are refreshed.
            syncSmallWindowVisible();
            syncRemoteMicStatus();
        } else if ("CONFIDE_COUNTDOWN_TICK".equals(key) && params != null) {
            Object remainObj = params.get("remainSeconds");
            // A tick whose remainSeconds is missing or not an Integer is dropped without updating
            // the countdown.
            if (remainObj instanceof Integer) {
                mFragment.updateCountDownTime((Integer) remainObj);
            }
        }
    }

    /**
     * Every event listed here must also appear in unSubscribeEvent, or release leaves this
     * instance registered.
     */
    private void subscribeEvent() {
        ConferenceEventCenter eventCenter = ConferenceEventCenter.getInstance();
        eventCenter.subscribeEngine(RoomEngineEvent.LOCAL_USER_DESTROY_ROOM, this);
        eventCenter.subscribeEngine(RoomEngineEvent.LOCAL_USER_EXIT_ROOM, this);
        eventCenter.subscribeEngine(RoomEngineEvent.ROOM_DISMISSED, this);
        eventCenter.subscribeEngine(RoomEngineEvent.KICKED_OUT_OF_ROOM, this);
        eventCenter.subscribeEngine(RoomEngineEvent.KICKED_OFF_LINE, this);
        eventCenter.subscribeEngine(RoomEngineEvent.USER_SIG_EXPIRED, this);
        eventCenter.subscribeEngine(RoomEngineEvent.REMOTE_USER_ENTER_ROOM, this);
        eventCenter.subscribeEngine(RoomEngineEvent.REMOTE_USER_LEAVE_ROOM, this);
        eventCenter.subscribeEngine(RoomEngineEvent.USER_NETWORK_QUALITY_CHANGED, this);
        eventCenter.subscribeEngine(RoomEngineEvent.ON_STATISTICS, this);
        eventCenter.subscribeEngine(RoomEngineEvent.USER_MIC_STATE_CHANGED, this);
        eventCenter.subscribeEngine(RoomEngineEvent.LOCAL_AUDIO_STATE_CHANGED, this);
        eventCenter.subscribeEngine(RoomEngineEvent.LOCAL_AUDIO_ROUTE_CHANGED, this);

        eventCenter.subscribeUIEvent("ENTER_FLOAT_WINDOW", this);
        eventCenter.subscribeUIEvent("DISMISS_MAIN_ACTIVITY", this);
        eventCenter.subscribeUIEvent("CALL_CONNECTED", this);
        eventCenter.subscribeUIEvent("CONFIDE_TIME_UP", this);
        eventCenter.subscribeUIEvent("CONFIDE_COUNTDOWN_TICK", this);
    }

    private void unSubscribeEvent() {
        ConferenceEventCenter eventCenter = ConferenceEventCenter.getInstance();
        eventCenter.unsubscribeEngine(RoomEngineEvent.LOCAL_USER_DESTROY_ROOM, this);
        eventCenter.unsubscribeEngine(RoomEngineEvent.LOCAL_USER_EXIT_ROOM, this);
        eventCenter.unsubscribeEngine(RoomEngineEvent.ROOM_DISMISSED, this);
        eventCenter.unsubscribeEngine(RoomEngineEvent.KICKED_OUT_OF_ROOM, this);
        eventCenter.unsubscribeEngine(RoomEngineEvent.KICKED_OFF_LINE, this);
        eventCenter.unsubscribeEngine(RoomEngineEvent.USER_SIG_EXPIRED, this);
        eventCenter.unsubscribeEngine(RoomEngineEvent.REMOTE_USER_ENTER_ROOM, this);
        eventCenter.unsubscribeEngine(RoomEngineEvent.REMOTE_USER_LEAVE_ROOM, this);
        eventCenter.unsubscribeEngine(RoomEngineEvent.USER_NETWORK_QUALITY_CHANGED, this);
        eventCenter.unsubscribeEngine(RoomEngineEvent.ON_STATISTICS, this);
        eventCenter.unsubscribeEngine(RoomEngineEvent.USER_MIC_STATE_CHANGED, this);
        eventCenter.unsubscribeEngine(RoomEngineEvent.LOCAL_AUDIO_STATE_CHANGED, this);
        eventCenter.unsubscribeEngine(RoomEngineEvent.LOCAL_AUDIO_ROUTE_CHANGED, this);

        eventCenter.unsubscribeUIEvent("ENTER_FLOAT_WINDOW", this);
        eventCenter.unsubscribeUIEvent("DISMISS_MAIN_ACTIVITY", this);
        eventCenter.unsubscribeUIEvent("CALL_CONNECTED", this);
        eventCenter.unsubscribeUIEvent("CONFIDE_TIME_UP", this);
        eventCenter.unsubscribeUIEvent("CONFIDE_COUNTDOWN_TICK", this);
    }

    private void syncMicState() {
        ConferenceState state = ConferenceController.sharedInstance().getConferenceState();
        // The mic shows as on only while an audio stream exists, not merely when the microphone is
        // open.
        mFragment.updateMicState(state.audioModel.isHasAudioStream());
    }

    private boolean shouldHangUpOnRemoteUserLeave() {
        // Remote leave leads to hang up only while the call session reports active.
        return TrtcCallBusinessUtil.isConfideCallSessionActive();
    }

    /**
     * Every path that closes the call screen goes through here to the fragment's onDismiss.
     */
    private void dismissCallUi(String reason) {
        mFragment.onDismiss();
    }

    private void syncSpeakerState() {
        ConferenceState state = ConferenceController.sharedInstance().getConferenceState();
        mFragment.updateSpeakerState(state.audioModel.isSoundOnSpeaker());
    }

    private void syncSmallWindowVisible() {
        // The small window and the network view share one flag, so they are always shown or hidden
        // together.
        boolean callConnected = TrtcCallBusinessUtil.isConfideTrtcCallConnected();
        mFragment.updateSmallWindowVisible(callConnected);
        mFragment.updateNetworkViewVisible(callConnected);
    }

    /**
     * When the call is not connected, this only hides the remote-mic indicator. Otherwise it shows
     * the indicator and pushes the peer's audio state to both fragment callbacks.
     */
    private void syncRemoteMicStatus() {
        if (!TrtcCallBusinessUtil.isConfideTrtcCallConnected()) {
            mFragment.updateRemoteMicVisible(false);
            return;
        }
        boolean hasAudio = queryRemoteMicOpen();
        mFragment.updateRemoteMicVisible(true);
        mFragment.updateRemoteMicState(hasAudio);
        mFragment.remoteMicStateChanged(hasAudio);
    }

    /**
     * Acts only when the call is connected and the changed user is the resolved remote peer. Any
     * other user, or a missing peer id, leaves the indicator as it is.
     */
    private void handleRemoteMicStateChanged(Map<String, Object> params) {
        if (!TrtcCallBusinessUtil.isConfideTrtcCallConnected() || params == null) {
            return;
        }
        Object userIndexObj = params.get("KEY_USER_POSITION");
        if (!(userIndexObj instanceof Integer)) {
            return;
        }
        int userIndex = (int) userIndexObj;
        // Position -1 is rejected before the state is read. Other out-of-range positions are
        // caught by the bounds check on allUserList below.
        if (userIndex == -1) {
            return;
        }

        ConferenceState state = ConferenceController.sharedInstance().getConferenceState();
        // Example: a position of 2 with a list of two users returns here, because valid indices
        // are 0 and 1.
        if (userIndex < 0 || userIndex >= state.allUserList.size()) {
            return;
        }
        UserEntity user = state.allUserList.get(userIndex);
        String remoteUserId = TrtcCallBusinessUtil.resolveConfideRemoteUserId();
        if (TextUtils.isEmpty(remoteUserId) || !TextUtils.equals(user.getUserId(), remoteUserId)) {
            return;
        }
        boolean hasAudio = user.isHasAudioStream();
        mFragment.updateRemoteMicVisible(true);
        mFragment.updateRemoteMicState(hasAudio);
        mFragment.remoteMicStateChanged(hasAudio);
    }

    /**
     * Linear search of allUserList by user id, using the first match. Returns false when the peer
     * id is empty or no user matches.
     */
    private boolean queryRemoteMicOpen() {
        String remoteUserId = TrtcCallBusinessUtil.resolveConfideRemoteUserId();
        if (TextUtils.isEmpty(remoteUserId)) {
            return false;
        }
        ConferenceState state = ConferenceController.sharedInstance().getConferenceState();
        for (UserEntity user : state.allUserList) {
            if (TextUtils.equals(user.getUserId(), remoteUserId)) {
                return user.isHasAudioStream();
            }
        }
        return false;
    }
}
