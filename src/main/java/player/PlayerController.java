/*
 * Drives course audio with one lazily built MediaPlayer, shared through the static instance. play
 * lets the float views and play views veto the item, then playMusic resets the player and prepares
 * it asynchronously. onPrepared restores the saved progress, reports the duration and calls start,
 * which takes audio focus, applies the speed and starts a progress loop on the main thread. A
 * state field (idle, preparing, playing, paused) gates the calls that touch the player. Each event
 * goes to both listener lists through copies, so a listener may remove itself while it is being
 * notified.
 */
package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.obtenia.media.audio.enums.PlayModeEnum;
import com.obtenia.media.audio.manager.AudioFocusHelper;
import com.obtenia.media.audio.manager.MediaSessionManager;
import com.obtenia.media.audio.manager.NotifyManager;
import com.obtenia.media.audio.model.Music;

import java.util.ArrayList;
import java.util.List;

import app.util3.Logger;

/**
 * The course audio player: one MediaPlayer over a list of {@link Music}. It tells the play views
 * ({@link PlayViewCallback}) and the float view ({@link core.PlayViewCallback}) about loading,
 * progress, pause and completion, shows the pause notification and keeps the media session and
 * audio focus up to date.
 */
public class PlayerController {
    /**
     * Single shared player; getInstance returns this same object.
     */
    public static final PlayerController instance = new PlayerController();

    /**
     * playMusic moves from IDLE to PREPARING, start moves to PLAYING, pause to PAUSE and resume
     * back to PLAYING; completion, stop and a failed playMusic return to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    /**
     * Progress is reported about every 300 ms while playing, roughly three updates a second.
     */
    private static final long PROGRESS_INTERVAL = 300;

    /** Position (ms) of the last seek asked for; -1 before any seek. */
    public long touchSeekPos = -1;

    /**
     * setPlayList copies the caller's entries in, so later changes to the caller's list do not
     * reach it; getPlayList returns this list itself.
     */
    private final List<Music> playList = new ArrayList<>();
    private final List<PlayViewCallback> playListeners = new ArrayList<>();
    private final List<core.PlayViewCallback> viewCallbacks = new ArrayList<>();
    /**
     * Bound to the main looper, so the progress loop and its listener calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private AudioFocusHelper audioFocusHelper;
    private Music currentMusic;
    private PlayModeEnum playMode = PlayModeEnum.LIST_LOOP;
    /**
     * Index in playList of the item last played; next, previous and playPause step from it.
     */
    private int playPosition;
    private int state = STATE_IDLE;
    private float speed = 1f;

    /**
     * Reposts itself only while playing, so pause, stop or completion also end the loop at its
     * next run.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                long position = getCurrentPosition();
                for (PlayViewCallback listener : new ArrayList<>(playListeners)) {
                    // The duration is narrowed to int for the play views, while position stays
                    // long.
                    listener.onProgressUpdate((int) getDuration(), position);
                }
                for (core.PlayViewCallback callback : new ArrayList<>(viewCallbacks)) {
                    callback.onProgress(playPosition, position);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public static PlayerController getInstance() {
        return instance;
    }

    /**
     * Created on first use, together with the notification and media-session managers and the
     * audio focus helper. start and pause rely on this having run, and playMusic calls it before
     * any of them can be reached.
     */
    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            Context context = Utils.getApp();
            NotifyManager.Companion.getInstance().init(context);
            MediaSessionManager.Companion.getInstance().init(context);
            audioFocusHelper = new AudioFocusHelper(context);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> onPrepared());
            mediaPlayer.setOnCompletionListener(mp -> onCompletion());
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                for (PlayViewCallback listener : new ArrayList<>(playListeners)) listener.onBufferingUpdate(percent);
                for (core.PlayViewCallback callback : new ArrayList<>(viewCallbacks)) callback.onBufferingUpdate(percent);
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener; stop then resets the player to IDLE.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Logger.log("PlayerController error what=" + what + " extra=" + extra);
                stop();
                return true;
            });
        }
        return mediaPlayer;
    }

    /**
     * Duplicates are ignored, so a view that registers twice still gets one call per event.
     */
    public void addPlayListener(PlayViewCallback listener) {
        if (!playListeners.contains(listener)) playListeners.add(listener);
    }

    public void removePlayListener(PlayViewCallback listener) {
        playListeners.remove(listener);
    }

    public boolean hasPlayListener() {
        return !playListeners.isEmpty();
    }

    public void addPlayViewCallback(core.PlayViewCallback callback) {
        if (!viewCallbacks.contains(callback)) viewCallbacks.add(callback);
    }

    public void removePlayViewCallback(core.PlayViewCallback callback) {
        viewCallbacks.remove(callback);
    }

    public void setPlayList(List<Music> list) {
        playList.clear();
        playList.addAll(list);
    }

    public List<Music> getPlayList() {
        return playList;
    }

    public List<Music> getMusicList() {
        return playList;
    }

    /**
     * Negative or out-of-range positions give null instead of throwing; play and seekTo rely on
     * this.
     */
    public Music getMusicAt(int position) {
        return position >= 0 && position < playList.size() ? playList.get(position) : null;
    }

    public void setPlayMode(PlayModeEnum mode) {
        playMode = mode;
    }

    /** Plays the item at position, unless a view refuses it (not bought, or handled elsewhere). */
    public void play(int position) {
        Music music = getMusicAt(position);
        if (music == null) return;
        // Float views are asked first, then play views; the first false ends the call without
        // touching the current playback.
        for (core.PlayViewCallback callback : new ArrayList<>(viewCallbacks)) {
            if (!callback.onPlayItemChange(position)) return;
        }
        for (PlayViewCallback listener : new ArrayList<>(playListeners)) {
            if (!listener.onPreLoad(position)) return;
        }
        playMusic(music);
    }

    public void playMusic(Music music) {
        // An item with no path is ignored, and the current playback keeps running.
        if (music == null || music.getPath() == null) return;
        // playPosition follows the item only when it is in the list. An item from elsewhere still
        // plays, but next and previous continue from the old index.
        int index = playList.indexOf(music);
        if (index >= 0) playPosition = index;
        currentMusic = music;
        MediaPlayer player = getMediaPlayer();
        // Stops the previous item's progress loop before the player is reset.
        handler.removeCallbacks(progressTask);
        try {
            // reset returns the player to its idle state, so a new data source can be set whatever
            // state it was in before.
            player.reset();
            player.setDataSource(music.getPath());
            // The state is set before prepareAsync because onPrepared ignores any call outside
            // PREPARING.
            state = STATE_PREPARING;
            player.prepareAsync();
        } catch (Exception e) {
            Logger.log("PlayerController playMusic failed: " + e.getMessage());
            // On failure no listener is told and the state is IDLE, so a later playPause retries
            // play(playPosition).
            state = STATE_IDLE;
            return;
        }
        for (PlayViewCallback listener : new ArrayList<>(playListeners)) listener.onChange(music);
        for (core.PlayViewCallback callback : new ArrayList<>(viewCallbacks)) callback.onMusicLoaded(music);
        MediaSessionManager.Companion.getInstance().updateMetadata(music.getCoverPath() == null ? null : music);
    }

    private void onPrepared() {
        // A preparation that completes after stop has reset the state is dropped.
        if (state != STATE_PREPARING) return;
        if (currentMusic != null && currentMusic.getCurrentProgress() > 0) {
            // Saved progress is in seconds and MediaPlayer wants milliseconds, so a progress of 75
            // seeks to 75000 ms.
            mediaPlayer.seekTo((int) (currentMusic.getCurrentProgress() * 1000));
        }
        long duration = mediaPlayer.getDuration();
        if (currentMusic != null) currentMusic.setDuration(duration);
        for (PlayViewCallback listener : new ArrayList<>(playListeners)) listener.onPrepared(duration);
        for (core.PlayViewCallback callback : new ArrayList<>(viewCallbacks)) callback.onDurationChanged(duration);
        start();
    }

    private void start() {
        audioFocusHelper.requestFocus();
        // The speed is applied before each start, so a speed set while paused takes effect on
        // resume and on every new item.
        applySpeed();
        mediaPlayer.start();
        state = STATE_PLAYING;
        handler.post(progressTask);
        for (PlayViewCallback listener : new ArrayList<>(playListeners)) listener.scheduleIconRefresh();
        for (core.PlayViewCallback callback : new ArrayList<>(viewCallbacks)) callback.onPlay();
        MediaSessionManager.Companion.getInstance().updatePlaybackState();
    }

    private void onCompletion() {
        // The controller does not advance by itself on completion; the play mode is used only by
        // next and previous.
        state = STATE_IDLE;
        handler.removeCallbacks(progressTask);
        for (PlayViewCallback listener : new ArrayList<>(playListeners)) listener.onComplete();
        for (core.PlayViewCallback callback : new ArrayList<>(viewCallbacks)) callback.onComplete();
        MediaSessionManager.Companion.getInstance().updatePlaybackState();
    }

    public void play() {
        if (!isPlaying()) playPause();
    }

    public void pause() {
        pause(true);
    }

    /** abandonFocus is false when the focus was lost for a moment and playback resumes on its return. */
    public void pause(boolean abandonFocus) {
        if (!isPlaying()) return;
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(progressTask);
        if (abandonFocus) audioFocusHelper.abandonFocus();
        for (PlayViewCallback listener : new ArrayList<>(playListeners)) listener.showPlayIcon();
        for (core.PlayViewCallback callback : new ArrayList<>(viewCallbacks)) callback.onPause();
        // The notification is shown on pause and cancelled by stop.
        NotifyManager.Companion.getInstance().showPauseNotification(currentMusic);
        MediaSessionManager.Companion.getInstance().updatePlaybackState();
    }

    public void resume() {
        // Only a paused player resumes; in PREPARING or IDLE this does nothing.
        if (state == STATE_PAUSE) start();
    }

    public boolean canResume() {
        return state == STATE_PAUSE;
    }

    public void playPause() {
        if (isPlaying()) {
            pause();
        } else if (isPausing()) {
            resume();
        } else if (state == STATE_IDLE) {
            // From IDLE (nothing loaded, finished or stopped) the current item is played again
            // through play, so the vetoes apply and any saved progress is restored. While
            // preparing, nothing happens.
            play(playPosition);
        }
    }

    public void playOrPause() {
        playPause();
    }

    public void stop() {
        // Returns early when the player was never created and nothing is playing.
        if (state == STATE_IDLE && mediaPlayer == null) return;
        handler.removeCallbacks(progressTask);
        // reset drops the data source but keeps the player object for reuse.
        if (mediaPlayer != null) mediaPlayer.reset();
        state = STATE_IDLE;
        if (audioFocusHelper != null) audioFocusHelper.abandonFocus();
        for (PlayViewCallback listener : new ArrayList<>(playListeners)) listener.showPlayIcon();
        for (core.PlayViewCallback callback : new ArrayList<>(viewCallbacks)) callback.onPause();
        NotifyManager.Companion.getInstance().cancelNotification();
    }

    public void next() {
        if (playList.isEmpty()) return;
        play(nextPosition(1));
    }

    public void previous() {
        if (playList.isEmpty()) return;
        play(nextPosition(-1));
    }

    private int nextPosition(int step) {
        int size = playList.size();
        switch (playMode) {
            case SHUFFLE:
                // A uniform pick from 0 to size-1, which may land on the current item again.
                return (int) (Math.random() * size);
            case SINGLE_LOOP:
            case SINGLE:
                return playPosition;
            case LIST:
                // LIST clamps at the ends: with 5 items, step +1 from index 4 gives 4 again
                // instead of wrapping.
                return Math.max(0, Math.min(size - 1, playPosition + step));
            default:
                // LIST_LOOP and any other mode wrap around. With 5 items, +1 from 4 gives
                // (4+1+5)%5 = 0 and -1 from 0 gives (0-1+5)%5 = 4; adding size keeps the left side
                // non-negative.
                return (playPosition + step + size) % size;
        }
    }

    public void seekTo(int position) {
        seekTo(-1, position);
    }

    /** index -1 seeks within the item playing; another index plays that item from the position. */
    public void seekTo(int index, int position) {
        // Recorded even when the seek itself is dropped below.
        touchSeekPos = position;
        if (index >= 0 && index != playPosition) {
            Music music = getMusicAt(index);
            if (music == null) return;
            // Integer division stores whole seconds, matching onPrepared's multiply by 1000: 75500
            // ms stores 75, so the item starts at 75000 ms.
            music.setCurrentProgress(position / 1000);
            play(index);
        } else if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(Math.max(0, position));
            MediaSessionManager.Companion.getInstance().updatePlaybackState();
        }
    }

    public void seekToPosition(long position) {
        // Clamped to 0 through the duration, which is 0 unless playing or paused, so a seek in any
        // other state becomes 0 and is then dropped.
        seekTo(-1, (int) Math.min(Math.max(0, position), getDuration()));
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPaused() {
        return isPausing();
    }

    public long getCurrentPosition() {
        return isPlaying() || isPausing() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getPosition() {
        return (int) getCurrentPosition();
    }

    public long getDuration() {
        return isPlaying() || isPausing() ? mediaPlayer.getDuration() : 0;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public Music getCurrentMusic() {
        return currentMusic;
    }

    public Music getPlayMusic() {
        return currentMusic;
    }

    public Music getPlayingMusic() {
        return currentMusic;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        // While paused or preparing the speed is only stored, and the next start applies it.
        if (isPlaying()) applySpeed();
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Errors from getting or setting playback params are logged and swallowed; the stored speed is
     * tried again on the next start.
     */
    private void applySpeed() {
        try {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            mediaPlayer.setPlaybackParams(params.setSpeed(speed));
        } catch (Exception e) {
            Logger.log("PlayerController speed not applied: " + e.getMessage());
        }
    }
}
