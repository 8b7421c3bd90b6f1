/*
 * A fragment that builds a plain vertical list of text buttons in code and drives the shared
 * ConferenceController singleton. Clicks change local audio or leave the room, and the labels
 * follow the controller's state. It joins through ConferenceSession and turns the engine's result
 * into a ConferenceError for the observer kept in ConferenceState. Between onViewCreated and
 * onDestroyView it listens to a fixed set of engine events and runs a once-a-second timer on the
 * main thread, and any subscribed event that ends the local user's stay closes the hosting
 * activity.
 */
package com.tencent.cloud.tuikit.roomkit;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.cloud.tuikit.roomkit.model.data.CustomLogicData;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter.RoomEngineEvent;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceSession;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceState;
import com.tencent.cloud.tuikit.roomkit.model.manager.ConferenceController;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;

import java.util.Map;

/**
 * The conference screen of a consultation video room: the time in the room, the microphone and speaker
 * switches, the consultation note and hang up. It joins the conference it is given and tells the page
 * through ConferenceMainCallback and the ConferenceObserver.
 */
public class ConferenceMainFragment extends Fragment implements ConferenceEventCenter.RoomEngineEventResponder {

    /**
     * Set by the host page. This class calls only the microphone, speaker, network quality and
     * note methods, and it skips each call while no callback is set.
     */
    public interface ConferenceMainCallback {
        void onLocalCameraStateChanged(boolean isOpenCamera);

        void onLocalMicStateChanged(boolean isOpenMic);

        void onLocalSpeakerStateChanged(boolean isOpenSpeaker);

        void onRemoteCameraStateChanged(String userId, boolean isOpenCamera);

        void onRemoteMicStateChanged(String userId, boolean isOpenMic);

        void onUserNetworkQualityChanged(Map<String, Object> params);

        void onConsultationNotesClicked();
    }

    /**
     * onViewCreated subscribes from this same array and onDestroyView unsubscribes from it, so the
     * two stay paired. Every entry except network quality and the two audio events closes the
     * activity in onEngineEvent.
     */
    private static final RoomEngineEvent[] EVENTS = {RoomEngineEvent.LOCAL_USER_EXIT_ROOM,
            RoomEngineEvent.LOCAL_USER_DESTROY_ROOM, RoomEngineEvent.ROOM_DISMISSED, RoomEngineEvent.KICKED_OUT_OF_ROOM,
            RoomEngineEvent.KICKED_OFF_LINE, RoomEngineEvent.USER_SIG_EXPIRED, RoomEngineEvent.USER_NETWORK_QUALITY_CHANGED,
            RoomEngineEvent.LOCAL_AUDIO_STATE_CHANGED, RoomEngineEvent.LOCAL_AUDIO_ROUTE_CHANGED};

    private ConferenceMainCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** When the local user's time in the room started, as the server counts it. */
    private long joinedAtMs = System.currentTimeMillis();
    private TextView tvTime;
    private TextView tvMic;
    private TextView tvSpeaker;
    /**
     * Each run shows the whole seconds since joinedAtMs and posts itself again one second later,
     * so 125,400 ms elapsed becomes 125 before formatting. It stops once tvTime is null.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (tvTime != null) {
                tvTime.setText(DateTimeUtil.formatSecondsTo00((int) ((System.currentTimeMillis() - joinedAtMs) / 1000)));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public ConferenceMainFragment() {
    }

    /**
     * Stores the data on the controller's shared state, not in the fragment, so it outlives this
     * fragment, and ConferenceState.reset does not clear it.
     */
    public ConferenceMainFragment(CustomLogicData customLogicData) {
        ConferenceController.sharedInstance().getConferenceState().setCustomLogicData(customLogicData);
    }

    public void setConferenceMainCallback(ConferenceMainCallback callback) {
        this.callback = callback;
    }

    public void setConferenceObserver(ConferenceObserver observer) {
        ConferenceController.sharedInstance().getConferenceState().setConferenceObserver(observer);
    }

    public void joinConference(String conferenceId) {
        // The detector starts before each join. The join uses ConferenceSession's defaults:
        // microphone on, camera off and sound on the speaker.
        ConferenceController.sharedInstance().ensureCallConnectedDetectorStarted();
        ConferenceSession.newInstance(conferenceId).setActionCallback(new TUIRoomDefine.ActionCallback() {
            @Override
            public void onSuccess() {
                report(conferenceId, ConferenceError.SUCCESS);
            }

            @Override
            public void onError(TUICommonDefine.Error error, String message) {
                // Only two engine errors get their own value, so ROOM_ID_NOT_EXIST becomes
                // CONFERENCE_ID_NOT_EXIST and every other error becomes FAILED.
                report(conferenceId, error == TUICommonDefine.Error.ROOM_ID_NOT_EXIST ? ConferenceError.CONFERENCE_ID_NOT_EXIST
                        : error == TUICommonDefine.Error.ROOM_ID_INVALID ? ConferenceError.CONFERENCE_ID_INVALID : ConferenceError.FAILED);
            }
        }).join();
    }

    /** The server's count of seconds the conference has run. */
    public void updateServerJoinTime(long durationSeconds) {
        // Moves the start back so the next tick shows the server's count: 90 seconds sets
        // joinedAtMs to now minus 90,000 ms.
        joinedAtMs = System.currentTimeMillis() - durationSeconds * 1000L;
    }

    private void report(String conferenceId, ConferenceError error) {
        // The observer is read when the result arrives, so one set after joinConference still
        // hears it. With none set, the result is dropped.
        ConferenceObserver observer = ConferenceController.sharedInstance().getConferenceState().getConferenceObserver();
        if (observer != null) observer.onConferenceJoined(conferenceId, error);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tvTime = text(root, "00:00");
        tvMic = text(root, "");
        tvSpeaker = text(root, "");
        TextView tvNotes = text(root, "咨询小记");
        TextView tvHangUp = text(root, "挂断");
        ConferenceState state = ConferenceController.sharedInstance().getConferenceState();
        // The controller updates the state before it returns, so the callback below gets the new
        // value. The change also fires LOCAL_AUDIO_STATE_CHANGED, which on the main thread reaches
        // onEngineEvent at once and redraws both labels.
        tvMic.setOnClickListener(v -> {
            if (state.audioModel.isHasAudioStream()) {
                ConferenceController.sharedInstance().muteLocalAudio();
            } else {
                ConferenceController.sharedInstance().openLocalMicrophone(null);
            }
            if (callback != null) callback.onLocalMicStateChanged(state.audioModel.isHasAudioStream());
        });
        tvSpeaker.setOnClickListener(v -> {
            ConferenceController.sharedInstance().setAudioRoute(!state.audioModel.isSoundOnSpeaker());
            if (callback != null) callback.onLocalSpeakerStateChanged(state.audioModel.isSoundOnSpeaker());
        });
        tvNotes.setOnClickListener(v -> {
            if (callback != null) callback.onConsultationNotesClicked();
        });
        // The owner destroys the room and anyone else only leaves it. On success the matching
        // event closes the activity through onEngineEvent. On failure the null callback hears
        // nothing and the page stays open.
        tvHangUp.setOnClickListener(v -> {
            if (TUIRoomDefine.Role.ROOM_OWNER.equals(state.userModel.getRole())) {
                ConferenceController.sharedInstance().destroyRoom(null);
            } else {
                ConferenceController.sharedInstance().exitRoom(null);
            }
        });
        // Sets the labels from the current state, because no audio event arrives until something
        // changes.
        syncAudio();
        return root;
    }

    private static TextView text(LinearLayout root, String value) {
        TextView view = new TextView(root.getContext());
        view.setText(value);
        view.setTextColor(Color.WHITE); // the room's page is dark
        view.setPadding(48, 24, 48, 24);
        root.addView(view);
        return view;
    }

    private void syncAudio() {
        ConferenceState state = ConferenceController.sharedInstance().getConferenceState();
        tvMic.setText(state.audioModel.isHasAudioStream() ? R.string.tuiroomkit_confide_mic_on : R.string.tuiroomkit_confide_mic_off);
        tvSpeaker.setText(state.audioModel.isSoundOnSpeaker() ? R.string.tuiroomkit_confide_speaker_on : R.string.tuiroomkit_confide_speaker_off);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // subscribeEngine drops duplicates, so a recreated view does not get each event twice.
        for (RoomEngineEvent event : EVENTS) ConferenceEventCenter.getInstance().subscribeEngine(event, this);
        handler.post(tick);
    }

    @Override
    public void onDestroyView() {
        for (RoomEngineEvent event : EVENTS) ConferenceEventCenter.getInstance().unsubscribeEngine(event, this);
        handler.removeCallbacks(tick);
        // Clearing tvTime stops a tick that is already running from posting itself again.
        tvTime = null;
        super.onDestroyView();
    }

    @Override
    public void onEngineEvent(RoomEngineEvent event, Map<String, Object> params) {
        if (event == RoomEngineEvent.USER_NETWORK_QUALITY_CHANGED) {
            // Network quality maps go to the host unchanged, and a null map is not forwarded.
            if (callback != null && params != null) callback.onUserNetworkQualityChanged(params);
        } else if (event == RoomEngineEvent.LOCAL_AUDIO_STATE_CHANGED || event == RoomEngineEvent.LOCAL_AUDIO_ROUTE_CHANGED) {
            // Skips an audio event that is delivered before the view exists.
            if (tvMic != null) syncAudio();
        } else if (getActivity() != null) {
            // The conference is over for the local user: the room page closes.
            getActivity().finish();
        }
    }
}
