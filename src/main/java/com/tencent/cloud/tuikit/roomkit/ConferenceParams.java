/*
 * Settings holder with one getter and setter per field and no validation, and nothing in this
 * class applies the values. An untouched instance means the microphone is not muted, the camera is
 * off and sound plays on the speaker. Microphone, camera and messages are allowed for every user,
 * seat control is off and the name is null.
 */
package com.tencent.cloud.tuikit.roomkit;

/**
 * How the local user enters a conference.
 */
public class ConferenceParams {
    /**
     * Unlike the allow-for-all flags, false is the permissive value here: the microphone is not
     * muted on entry.
     */
    private boolean muteMicrophone;
    private boolean openCamera;
    /**
     * True by default, the same as ConferenceSession's speaker default.
     */
    private boolean soundOnSpeaker = true;
    private String name;
    private boolean enableMicrophoneForAllUser = true;
    private boolean enableCameraForAllUser = true;
    private boolean enableMessageForAllUser = true;
    private boolean enableSeatControl;

    public boolean isMuteMicrophone() {
        return muteMicrophone;
    }

    public void setMuteMicrophone(boolean muteMicrophone) {
        this.muteMicrophone = muteMicrophone;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    public boolean isSoundOnSpeaker() {
        return soundOnSpeaker;
    }

    public void setSoundOnSpeaker(boolean soundOnSpeaker) {
        this.soundOnSpeaker = soundOnSpeaker;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnableMicrophoneForAllUser() {
        return enableMicrophoneForAllUser;
    }

    public void setEnableMicrophoneForAllUser(boolean enable) {
        enableMicrophoneForAllUser = enable;
    }

    public boolean isEnableCameraForAllUser() {
        return enableCameraForAllUser;
    }

    public void setEnableCameraForAllUser(boolean enable) {
        enableCameraForAllUser = enable;
    }

    public boolean isEnableMessageForAllUser() {
        return enableMessageForAllUser;
    }

    public void setEnableMessageForAllUser(boolean enable) {
        enableMessageForAllUser = enable;
    }

    public boolean isEnableSeatControl() {
        return enableSeatControl;
    }

    public void setEnableSeatControl(boolean enable) {
        enableSeatControl = enable;
    }
}
