/*
 * Carries one int error code, with the same shape as ErrorCodeEvent.
 */
package app.event4;

public class ErrorEvent {

    public int errCode;

    public ErrorEvent(int errCode) {
        this.errCode = errCode;
    }
}
