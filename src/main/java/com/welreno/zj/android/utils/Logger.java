/*
 * Wraps android.util.Log at the verbose, debug, info, warn, error and wtf levels. Each message is
 * prefixed with the thread name and the caller's method, file and line. Untagged calls log under
 * TAG, and tagged calls log under TAG joined to their own tag. The one-argument error call also
 * passes the raw message to the app's log manager.
 */
package com.welreno.zj.android.utils;

import android.util.Log;

import app.log.ExpertLogManager;


/**
 * Static logger. enabled starts false, so nothing is recorded until it is set. Caller file, method
 * and line are kept in shared static fields; formatMessage takes the caller location from its own
 * stack trace.
 */
public class Logger {

    /**
     * These three fields hold the caller location from the most recent enabled call. They are
     * shared by all threads, and each new log call overwrites them.
     */
    public static String fileName;
    public static String methodName;
    public static int lineNumber;

    /**
     * 是否开启log
     */
    public static boolean enabled;

    /**
     * The tagged variants build their tag as TAG, then an underscore, then the given tag. For
     * example, the tag net becomes ydl_net.
     */
    public static String TAG = "ydl";

    public Logger() {

    }

    public static void v(String message) {
        if (enabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.v(TAG, formatMessage(message));
        }

    }

    public static void v(String tag, String message) {
        if (enabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.v(new StringBuilder().append(TAG).append("_").append(tag).toString(), formatMessage(message));
        }

    }

    /**
     * The message goes to ExpertLogManager even when enabled is false, and it goes unformatted.
     * The tagged e overload does not forward anything to ExpertLogManager.
     */
    public static void e(String message) {
        if (enabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.e(TAG, formatMessage(message));
        }
        ExpertLogManager.Companion.getInstance().writeLogAsync(message);
    }

    public static void e(String tag, String message) {
        if (enabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.e(new StringBuilder().append(TAG).append("_").append(tag).toString(), formatMessage(message));
        }
    }

    public static void d(String message) {
        if (enabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.d(TAG, formatMessage(message));
        }
    }

    public static void d(String tag, String message) {
        if (enabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.d(new StringBuilder().append(TAG).append("_").append(tag).toString(), formatMessage(message));
        }
    }

    public static void i(String message) {
        if (enabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.i(TAG, formatMessage(message));
        }
    }

    public static void i(String tag, String message) {
        if (enabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.i(new StringBuilder().append(TAG).append("_").append(tag).toString(), formatMessage(message));
        }
    }

    public static void w(String message) {
        if (enabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.w(TAG, formatMessage(message));
        }
    }


    public static void w(String tag, String message) {
        if (enabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.w(new StringBuilder().append(TAG).append("_").append(tag).toString(), formatMessage(message));
        }
    }

    /**
     * The array comes from a Throwable created inside a Logger level method. Index 0 is that
     * method, so index 1 is the code that called the logger.
     */
    public static void recordCaller(StackTraceElement[] stackTraceElements) {
        fileName = stackTraceElements[1].getFileName();
        methodName = stackTraceElements[1].getMethodName();
        lineNumber = stackTraceElements[1].getLineNumber();
    }

    public static void wtf(String formatted) {
        if (enabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.wtf(TAG, formatMessage(formatted));
        }
    }

    /**
     * Returns the message unchanged unless it is null, in which case it returns a fixed substitute
     * text. None of the log methods here call it.
     */
    public static String nullToMessage(String message) {
        String msg = message;
        if (message == null) {
            msg = "error msg is null";
        }
        return msg;
    }

    /**
     * 构造打印信息
     *
     * @param message
     * @return
     */
    public static String formatMessage(String message) {
        // Index 0 is formatMessage and index 1 is the Logger method, so index 2 is its caller.
        StackTraceElement st = new Throwable().getStackTrace()[2];
        StringBuilder builder = new StringBuilder();
        builder.append("| ")
                .append(Thread.currentThread().getName())
                .append(" | -->")
                .append(st.getMethodName())
                .append("() | ")
                .append(" (")
                .append(st.getFileName())
                .append(":")
                .append(st.getLineNumber())
                .append(") | ")
                .append(message);
        return builder.toString();
    }
}
