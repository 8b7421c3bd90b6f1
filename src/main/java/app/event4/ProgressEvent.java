/*
 * Carries one int progress value, set at construction.
 */
package app.event4;

public class ProgressEvent {
    public int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
