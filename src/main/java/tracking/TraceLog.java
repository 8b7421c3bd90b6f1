/*
 * Logging facade with a tag and enabled flag; both log methods produce no output.
 */
package tracking;

import android.text.TextUtils;

public class TraceLog {
    public static final String TAG = "[tracepoint]";
    /**
     * Set from BuryPointHelper.setConfig, but not read here.
     */
    public static boolean enabled;

    public static void logError(String msg) {
        TextUtils.isEmpty(msg);
    }

    public static void logInfo(String msg) {
    }

}
