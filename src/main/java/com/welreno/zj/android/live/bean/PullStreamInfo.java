package com.welreno.zj.android.live.bean;

/**
 * Pull addresses of a live stream; rtmp is the one the player uses.
 */
public class PullStreamInfo {
    private String rtmp;

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }
}
