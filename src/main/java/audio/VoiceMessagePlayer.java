/*
 * Holds one process-wide player, built from the application context so that no activity is kept
 * alive. play first stops any current playback. It then records the message in playing and builds
 * an AudioPlayer for the message's file attachment. stop clears both, so getPlayingMessage returns
 * null when nothing is playing.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Plays the voice messages of the chats, one at a time: starting one stops the one playing. */
public class VoiceMessagePlayer {
    private static VoiceMessagePlayer instance;
    private final Context context;
    private AudioPlayer player;
    private IMMessage playing;

    private VoiceMessagePlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VoiceMessagePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceMessagePlayer(context);
        }
        return instance;
    }

    /** Plays the message's voice file after delayMillis (0 at once); listener may be null. */
    public void play(long delayMillis, IMMessage message, OnPlayListener listener) {
        stop();
        // A null message, or one without a file attachment, leaves nothing playing because stop
        // has already run.
        if (message == null || !(message.getAttachment() instanceof FileAttachment)) {
            return;
        }
        playing = message;
        player = new AudioPlayer(context, ((FileAttachment) message.getAttachment()).getPath(), listener);
        if (delayMillis > 0) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
                // The delayed start is dropped if stop or another play has replaced the message in
                // the meantime.
                if (playing == message && player != null) player.start(AudioManager.STREAM_MUSIC);
            }, delayMillis);
        } else {
            player.start(AudioManager.STREAM_MUSIC);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player = null;
        }
        playing = null;
    }

    public IMMessage getPlayingMessage() {
        return playing;
    }
}
