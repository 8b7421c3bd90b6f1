// Stand-in for GSYVideoPlayer (not served; native ijkplayer): the one media manager; it knows which player owns
// the media (its listener). Nothing is decoded.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYVideoView listener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    @Override
    public GSYVideoView listener() {
        return listener;
    }

    @Override
    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    /** The media is released: no player owns it any more. */
    @Override
    public void releaseMediaPlayer() {
        listener = null;
    }

    /** Playback stops: the owning player pauses. */
    @Override
    public void stop() {
        if (listener != null) listener.onVideoPause();
    }
}
