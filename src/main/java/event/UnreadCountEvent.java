package event;

/** The count of unread chat messages, shown in the open chat's title bar. */
public class UnreadCountEvent {
    public final int count;

    public UnreadCountEvent(int count) {
        this.count = count;
    }
}
