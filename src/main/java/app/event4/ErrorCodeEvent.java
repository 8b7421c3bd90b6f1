/*
 * Carries one int error code, given at construction.
 */
package app.event4;

public class ErrorCodeEvent {
    public int errCode;

    public ErrorCodeEvent(int errCode) {
        this.errCode = errCode;
    }
}
