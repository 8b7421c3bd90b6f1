package app.event4;

/**
 * Posted when an album page enters (true) or leaves (false) sort mode.
 */
public class SortModeEvent {
    public boolean isSortMode;

    public SortModeEvent(boolean isSortMode) {
        this.isSortMode = isSortMode;
    }
}
