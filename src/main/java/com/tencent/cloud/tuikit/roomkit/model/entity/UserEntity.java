/*
 * One room member, listed by the controller's user-list refresh. The id is fixed at construction,
 * and the setter can change the audio flag later.
 */
package com.tencent.cloud.tuikit.roomkit.model.entity;

/**
 * A user in the conference and whether their audio is on.
 */
public class UserEntity {
    private final String userId;
    private boolean hasAudioStream;

    public UserEntity(String userId, boolean hasAudioStream) {
        this.userId = userId;
        this.hasAudioStream = hasAudioStream;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isHasAudioStream() {
        return hasAudioStream;
    }

    public void setHasAudioStream(boolean hasAudioStream) {
        this.hasAudioStream = hasAudioStream;
    }
}
