/*
 * Callback that delivers either a string result on success or an error message.
 */
package app.callback2;

public interface StringResultCallback {
    void onSuccess(String data);

    void onError(String msg);
}
