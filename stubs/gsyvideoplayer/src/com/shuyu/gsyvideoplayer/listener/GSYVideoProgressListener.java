// Stand-in for GSYVideoPlayer (not served; native ijkplayer): progress ticks (percent, buffered percent, ms, ms).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
