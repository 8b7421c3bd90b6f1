/*
 * Sends log messages to LLog at each level, adding the prefix "SDK-" to every tag; untagged
 * variants use "LLFace". A single static enabled flag, true by default, gates every method, and
 * setEnabled switches all logging on or off at once.
 */
package app.face;

import com.lianlian.face.LLog;

public class LogUtils2 {
    public static final String TAG = "LLFace";
    /**
     * Read on each call, so a change through setEnabled takes effect for the next message.
     */
    public static boolean enabled;
    public static final String PREFIX = "SDK-";

    static {
        LogUtils2.enabled = true;
    }

    public static void logDebug(String message) {
        if (LogUtils2.enabled) {
            LLog.d(PREFIX + "LLFace", message);
        }
    }

    public static void logDebugTagged(String tag, String message) {
        if (LogUtils2.enabled) {
            LLog.d(PREFIX + tag, message);
        }
    }

    public static void logError(String message) {
        if (LogUtils2.enabled) {
            LLog.e(PREFIX + "LLFace", message);
        }
    }

    public static void logErrorTagged(String tag, String message) {
        if (LogUtils2.enabled) {
            LLog.e(PREFIX + tag, message);
        }
    }

    public static void logInfo(String message) {
        if (LogUtils2.enabled) {
            LLog.i(PREFIX + "LLFace", message);
        }
    }

    public static void logInfoTagged(String tag, String message) {
        if (LogUtils2.enabled) {
            LLog.i(PREFIX + tag, message);
        }
    }

    public static void logWarn(String message) {
        if (LogUtils2.enabled) {
            LLog.w(PREFIX + "LLFace", message);
        }
    }

    public static void logWarnTagged(String tag, String message) {
        if (LogUtils2.enabled) {
            LLog.w(PREFIX + tag, message);
        }
    }

    public static void logVerbose(String message) {
        if (LogUtils2.enabled) {
            LLog.v(PREFIX + "LLFace", message);
        }
    }

    public static void logVerboseTagged(String tag, String message) {
        if (LogUtils2.enabled) {
            LLog.v(PREFIX + tag, message);
        }
    }

    public static void setEnabled(boolean enabled) {
        LogUtils2.enabled = enabled;
    }
}
