// Stand-in for the dou361 ijkplayer wrapper (not served; native ijkplayer): the player controller of an activity
// whose layout holds an IjkVideoView with the id video_view (and optionally an ImageView iv_trumb for the
// thumbnail). It keeps the play source and drives the video view's state. The options of the player's own
// control bar (scale type, menu, rotation, back, stream list, reconnect, touch) are accepted and not drawn.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.dou361.ijkplayer.listener.OnShowThumbnailListener;

public class PlayerView {
    private final Activity activity;
    private final IjkVideoView videoView;
    private String url;
    private boolean pausedByLifecycle;

    public PlayerView(Activity activity) {
        this.activity = activity;
        View view = find("video_view");
        this.videoView = view instanceof IjkVideoView ? (IjkVideoView) view : new IjkVideoView(activity);
    }

    private View find(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    public PlayerView setScaleType(int showType) {
        return this;
    }

    public PlayerView hideMenu(boolean isHide) {
        return this;
    }

    public PlayerView hideRotation(boolean isHide) {
        return this;
    }

    public PlayerView hideBack(boolean isHide) {
        return this;
    }

    public PlayerView hideSteam(boolean isHide) {
        return this;
    }

    public PlayerView setAutoReConnect(boolean isAutoReConnect, int connectTime) {
        return this;
    }

    public PlayerView forbidTouch(boolean forbidTouch) {
        return this;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        View thumbnail = find("iv_trumb");
        if (listener != null && thumbnail instanceof ImageView) listener.onShowThumbnail((ImageView) thumbnail);
        return this;
    }

    public PlayerView setPlaySource(String url) {
        this.url = url;
        return this;
    }

    public PlayerView startPlay() {
        if (url != null && !url.equals(videoView.getVideoPath())) videoView.setVideoPath(url);
        videoView.start();
        return this;
    }

    public PlayerView seekTo(int playtime) {
        videoView.seekTo(playtime);
        return this;
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void onPause() {
        pausedByLifecycle = videoView.isPlaying();
        videoView.pause();
    }

    public void onResume() {
        if (pausedByLifecycle) videoView.start();
        pausedByLifecycle = false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** In landscape (full screen) Back returns to portrait and is consumed; otherwise it is not. */
    public boolean onBackPressed() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }
}
