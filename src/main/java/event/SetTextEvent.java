package event;

/** Text that replaces the open chat's input. */
public class SetTextEvent {
    public final String text;

    public SetTextEvent(String text) {
        this.text = text;
    }
}
