package com.tencent.cloud.tuikit.roomkit;

/**
 * What a conference page hears about its conference; override the events of interest.
 */
public abstract class ConferenceObserver {
    /** The join ended, with SUCCESS or the reason it failed. */
    public void onConferenceJoined(String conferenceId, ConferenceError error) {
    }

    /** The conference was ended by its owner. */
    public void onConferenceFinished(String conferenceId) {
    }
}
