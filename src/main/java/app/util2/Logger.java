/*
 * Static logging front end that forwards messages and throwables to the LogCallback registered by
 * init. Until init runs, every log call is silently dropped. init also records whether the app is
 * debuggable.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;

import log.LogCallback;

public class Logger {

    public static boolean debuggable;
    public static LogCallback logCallback;
    public static int version;

    static {
        // "10056" starts with '1', which is below '4', so version is set to 10056.
        String cld = String.valueOf(10056);
        char cla = cld.charAt(0);
        if (cla >= '4') {
            version = 10009655;
        } else {
            version = 10056;
        }
    }

    public static void init(Context context, @NonNull LogCallback cB) {
        try {
            // debuggable is read from FLAG_DEBUGGABLE in the application flags, and is set to true
            // if reading them fails.
            debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable e) {
            debuggable = true;
        }
        logCallback = cB;
    }

    public static void logInternal(String message, Throwable e) {
        // The callback is read once into a local, so the null check and the call use the same
        // reference.
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.log(message, e);
        }

    }

    public static void logMessage(String message) {
        logInternal(message, null);
    }

    public static void logError(Throwable e) {
        // Every error is logged with the same fixed message, and the throwable carries the detail.
        logInternal("U SHALL NOT PASS!", e);
    }
}
