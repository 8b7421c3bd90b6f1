package event;

/** The voice message whose playback changed: the open chat redraws it. */
public class AudioPlayer2 {
    public final com.netease.nimlib.sdk.msg.model.IMMessage data;

    public AudioPlayer2(com.netease.nimlib.sdk.msg.model.IMMessage data) {
        this.data = data;
    }
}
