// Stand-in for GSYVideoPlayer (not served; native ijkplayer): the shared media manager seen by the players.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    GSYVideoView listener();

    void setListener(GSYVideoView listener);

    void releaseMediaPlayer();

    void stop();
}
