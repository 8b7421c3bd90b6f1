package event;

/** Text to add at the end of the open chat's input. */
public class AppendTextEvent {
    public final String text;

    public AppendTextEvent(String text) {
        this.text = text;
    }
}
