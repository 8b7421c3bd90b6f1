/*
 * Prints h-net log lines to standard output with the tag in front, but only after setPrint(true);
 * printing is off by default.
 */
package com.obtenia.hnet;

public class LogUtil {

    private static boolean isPrint;

    private static final String TAG = "[h-net]";

    public static void setPrint(boolean print) {
        isPrint = print;
    }

    public static void i(String msg) {
        if (isPrint) {
            System.out.println(TAG + msg);
        }
    }

}
