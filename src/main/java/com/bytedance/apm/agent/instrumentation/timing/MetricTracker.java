/*
 * Tracks one timed operation through the READY, SENT and COMPLETE states, writing the send time,
 * the response time and a finish duration into one metrics object. After finish has run, markSent
 * and recordResponse leave the timing unchanged, and finish computes the duration only once.
 */
package com.bytedance.apm.agent.instrumentation.timing;

import metrics.AudioPlayer2;

import config.MineView;
import config.WebViewCallbackClient2;

public final class MetricTracker {

    public static final WebViewCallbackClient2
            config = MineView.a();

    public AudioPlayer2 metrics = new AudioPlayer2();

    public TrackState state = TrackState.READY;

    public final void markSent(long timeStamp) {
        if (!isComplete()) {
            metrics.sendTiming.sentTime = timeStamp;
            state = TrackState.SENT;
            return;
        }
        // Already complete: the timing is left unchanged
        state.toString();
    }

    public final AudioPlayer2 finish() {
        // A start of zero or less counts as unset, so the start becomes now and the duration comes
        // out near 0 ms.
        if (metrics.finishTiming.start <= 0) {
            metrics.finishTiming.start = System.currentTimeMillis();
        }

        if (!isComplete()) {
            state = TrackState.COMPLETE;
            metrics.finishTiming.duration = System.currentTimeMillis() - metrics.finishTiming.start;
        }
        return metrics;
    }

    public final void recordResponse(long timeStamp) {
        if (!isComplete()) {
            metrics.sendTiming.responseTime = timeStamp;
            return;
        }
        // Already complete: the timing is left unchanged
        state.toString();
    }

    public final void setDescription(String description) {
        metrics.details.description = description;
    }

    public final boolean isComplete() {
        // COMPLETE is the last constant, so this holds only in that state.
        return state.ordinal() >= TrackState.COMPLETE.ordinal();
    }

    @Override
    public final String toString() {
        return metrics.toString();
    }

    /**
     * isComplete compares ordinals, so the order of these constants matters.
     */
    public enum TrackState {
        READY,
        SENT,
        COMPLETE
    }
}
