// Stand-in for the dou361 ijkplayer wrapper (not served; native ijkplayer): a frame that keeps the video path,
// the play/pause state and the position; nothing is decoded, so the position moves only by seekTo.
package com.dou361.ijkplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {
    private String path;
    private boolean playing;
    private int position;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
        this.position = 0;
    }

    public String getVideoPath() {
        return path;
    }

    public void start() {
        if (path != null) playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        path = null;
        position = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int msec) {
        position = Math.max(0, msec);
    }

    public int getCurrentPosition() {
        return position;
    }
}
