// Stand-in for the NetEase NIM SDK (not served; native code): plays an audio file with android.media.MediaPlayer.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

public class AudioPlayer {
    private final String path;
    private final OnPlayListener listener;
    private MediaPlayer player;

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    /**
     * This stub never calls onPlaying or onInterrupt, so listeners get no playback position; the
     * NIM SDK player reports progress through onPlaying while audio plays.
     */
    public void start(int audioStreamType) {
        stop();
        MediaPlayer p = new MediaPlayer();
        player = p;
        try {
            p.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(audioStreamType).build());
            p.setDataSource(path);
            p.setOnCompletionListener(mp -> {
                stop();
                if (listener != null) listener.onCompletion();
            });
            p.setOnErrorListener((mp, what, extra) -> {
                stop();
                if (listener != null) listener.onError("play error " + what);
                return true;
            });
            p.prepare();
            if (listener != null) listener.onPrepared();
            p.start();
        } catch (Exception e) {
            stop();
            if (listener != null) listener.onError(String.valueOf(e.getMessage()));
        }
    }

    public void stop() {
        MediaPlayer p = player;
        player = null;
        if (p != null) {
            try {
                p.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            p.release();
        }
    }
}
