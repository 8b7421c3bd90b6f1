/*
 * Callback used by fetchAiReply, reporting a boolean outcome and, separately, a dismissal.
 */
package app.chat3;

public interface MessageCallback {
    void onResult(boolean success);
    void onDismiss();
}
