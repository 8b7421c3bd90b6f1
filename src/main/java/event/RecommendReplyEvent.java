package event;

/** An AI-suggested reply for the open chat: it goes into the input. */
public class RecommendReplyEvent {
    public final String reply;

    public RecommendReplyEvent(String reply) {
        this.reply = reply;
    }
}
