package event;

/** The voice message whose playback changed: the open chat redraws it. */
public class AudioPlayerEvent {
    public final com.netease.nimlib.sdk.msg.model.IMMessage data;

    public AudioPlayerEvent(com.netease.nimlib.sdk.msg.model.IMMessage data) {
        this.data = data;
    }
}
