/*
 * Wraps a single PullStreamInfo under the field pull; it is null until set.
 */
package com.welreno.zj.android.live.bean;

public class PullStreamWrapper {

    private PullStreamInfo pull;

    public PullStreamInfo getPull() {
        return pull;
    }

    public void setPull(PullStreamInfo pull) {
        this.pull = pull;
    }
}
