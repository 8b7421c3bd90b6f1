package com.tencent.cloud.tuikit.roomkit;

/**
 * Result of joining a conference.
 */
public enum ConferenceError {
    SUCCESS, FAILED, CONFERENCE_ID_NOT_EXIST, CONFERENCE_ID_INVALID, CONFERENCE_ID_OCCUPIED, CONFERENCE_NAME_INVALID
}
