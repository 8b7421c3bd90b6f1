/*
 * Carries one int timeout value, set at construction; no unit is fixed here.
 */
package app.event4;

public class TimeoutEvent {
    public int timeout;

    public TimeoutEvent(int timeout) {
        this.timeout = timeout;
    }
}
