package app.face;

/**
 * Debug-level log of the recognition screens, written through LogUtils2.
 */
public class DebugLogger {
    public static void logDebug(String message) {
        LogUtils2.logDebug(message);
    }
}
