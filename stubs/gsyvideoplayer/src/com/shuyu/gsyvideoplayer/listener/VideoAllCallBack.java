// Stand-in for GSYVideoPlayer (not served; native ijkplayer): player events; objects[0] is the title and
// objects[1] the player concerned.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    default void onStartPrepared(String url, Object... objects) {
    }

    default void onPrepared(String url, Object... objects) {
    }

    default void onClickStop(String url, Object... objects) {
    }

    default void onClickResume(String url, Object... objects) {
    }

    default void onClickSeekbar(String url, Object... objects) {
    }

    default void onClickSeekbarFullscreen(String url, Object... objects) {
    }

    default void onAutoComplete(String url, Object... objects) {
    }

    default void onEnterFullscreen(String url, Object... objects) {
    }

    default void onQuitFullscreen(String url, Object... objects) {
    }
}
