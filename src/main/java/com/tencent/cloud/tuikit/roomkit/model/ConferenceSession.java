/*
 * Builder for one join request: newInstance fixes the conference id and the chained setters choose
 * how the local user enters. join passes all of these, with the callback, to the shared
 * controller's enterRoom. The id goes on as given, without checks.
 */
package com.tencent.cloud.tuikit.roomkit.model;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.roomkit.model.manager.ConferenceController;

/**
 * One request to join a conference: its id, how the local user enters, and the result callback.
 */
public class ConferenceSession {
    private final String conferenceId;
    private boolean muteMicrophone;
    private boolean openCamera;
    /**
     * Defaults are microphone unmuted, camera off and sound on the speaker.
     */
    private boolean soundOnSpeaker = true;
    /**
     * When null, the join result is not reported; enterRoom checks for null before each call.
     */
    private TUIRoomDefine.ActionCallback actionCallback;

    private ConferenceSession(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public static ConferenceSession newInstance(String conferenceId) {
        return new ConferenceSession(conferenceId);
    }

    public ConferenceSession setMuteMicrophone(boolean mute) {
        muteMicrophone = mute;
        return this;
    }

    public ConferenceSession setOpenCamera(boolean open) {
        openCamera = open;
        return this;
    }

    public ConferenceSession setSoundOnSpeaker(boolean onSpeaker) {
        soundOnSpeaker = onSpeaker;
        return this;
    }

    public ConferenceSession setActionCallback(TUIRoomDefine.ActionCallback callback) {
        actionCallback = callback;
        return this;
    }

    /**
     * Each call starts a separate enterRoom with the current settings.
     */
    public void join() {
        ConferenceController.sharedInstance().enterRoom(conferenceId, muteMicrophone, openCamera, soundOnSpeaker,
                actionCallback);
    }
}
