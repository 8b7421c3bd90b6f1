/*
 * Carries an int offset; the no-argument constructor leaves it at 0.
 */
package app.event4;

public class OffsetEvent {
    public int offset;
    public OffsetEvent(int offset) {
        this.offset = offset;
    }

    public OffsetEvent() {

    }
}
