package app.event4;

/**
 * Posted when the workbench's Flutter page releases (true) or requests (false) the scroll focus.
 */
public class ScrollFocusEvent {
    public boolean enabled;

    public ScrollFocusEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
