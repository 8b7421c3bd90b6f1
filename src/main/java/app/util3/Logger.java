/*
 * Writes messages to logcat at info, debug, verbose, warn or error level, and String.valueOf turns
 * each message into text, so null logs as "null". Methods without a tag use "ydl". Tagged methods
 * go through tag(), so "net" logs as "ydl_net". Several names are synonyms for the same call: log,
 * logMessage, info and i log at info level, debug and d at debug level, and error and e at error
 * level.
 */
package app.util3;

import android.util.Log;

/** Logcat logging under the "ydl" tag, or "ydl_" plus the given tag. */
public class Logger {
    public static final String TAG = "ydl";

    /**
     * String concatenation turns a null tag into "ydl_null".
     */
    private static String tag(String tag) {
        return TAG + "_" + tag;
    }

    public static void log(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String tag, Object message) {
        Log.i(tag(tag), String.valueOf(message));
    }

    public static void logWithTag(String tag, Object message) {
        Log.i(tag(tag), String.valueOf(message));
    }

    public static void logMessage(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * Events always go under "ydl_event" at info level, whatever the caller.
     */
    public static void logEvent(String event) {
        Log.i(tag("event"), event);
    }

    public static void info(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String tag, Object message) {
        Log.i(tag(tag), String.valueOf(message));
    }

    public static void i(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void i(String tag, Object message) {
        Log.i(tag(tag), String.valueOf(message));
    }

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, Object message) {
        Log.d(tag(tag), String.valueOf(message));
    }

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, Object message) {
        Log.d(tag(tag), String.valueOf(message));
    }

    public static void verbose(Object message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void warn(String tag, Object message) {
        Log.w(tag(tag), String.valueOf(message));
    }

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String tag, Object message) {
        Log.e(tag(tag), String.valueOf(message));
    }

    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, Object message) {
        Log.e(tag(tag), String.valueOf(message));
    }

    /** Written whatever the build: failures worth keeping in the log file. */
    public static void f(Object message) {
        // Uses the fixed tag "ydl_f" at error level.
        Log.e(tag("f"), String.valueOf(message));
    }
}
