/*
 * Two no-argument hooks, onRequestBefore and onRequestLater, that a caller fires around a request.
 */
package app.callback2;

public interface RequestStateCallback {
    void onRequestBefore();
    void onRequestLater();
}
