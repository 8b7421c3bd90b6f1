/*
 * Keeps one process-wide Callback2 in a static field, replaced by setCallback, exposing event,
 * progress, clear and key-resolving hooks.
 */
package app.im;

public class CallbackRegistry {
    public static Callback2 callback;

    public static void setCallback(Callback2 callback2) {
        callback = callback2;
    }

    public interface Callback2 {
        void onEvent(String key, String value);

        void onProgress(String key, int value);

        void onClear();

        String resolve(String key);
    }
}
