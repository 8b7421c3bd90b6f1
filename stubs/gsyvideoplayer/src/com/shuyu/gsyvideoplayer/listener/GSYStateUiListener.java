// Stand-in for GSYVideoPlayer (not served; native ijkplayer): told each state the player's UI enters.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
