/*
 * Prints network log lines to standard output, prefixed with the tag, only while debugEnabled is
 * set; it starts out false.
 */
package net.jalvovia;

public class NetLogger {
    public static final String TAG = "[h-net]";
    public static boolean debugEnabled;

    public static void log(String message) {
        if (debugEnabled) {
            System.out.println(TAG + message);
        }
    }

    public static void setDebugEnabled(boolean flag) {
        debugEnabled = flag;
    }
}
