/*
 * Wraps android.util.Log behind a global debug switch. Each E/I/D/V/W/wtf call logs only when
 * debug is true, under the tag "ydl" or "ydl_" plus an extra tag, and prefixes the message with
 * the thread name and the caller's method, file and line. E(String) is the only method that also
 * hands the message to LogHelper, and it does so whether or not debug is set.
 */
package com.welreno.zj.android.utils;

import android.util.Log;

import com.welreno.zj.android.log.LogHelper;

public class LogUtil {
	// 控制是否输出日志内容
	public static boolean debug;
	/**
	 * Shared static fields are overwritten on each call; printLog takes the caller location from its own stack trace.
	 */
	private static String className;
	private static String methodName;
	private static int lineNumber;// 代码的行数
	/**
	 * This is public and mutable, so changing it affects the tag of every later call.
	 */
	public static String TAG = "ydl";

	private LogUtil() {
	}

	private static String printLog(String log) {
		String is_error;
		// Index 0 is printLog and index 1 is the LogUtil method, so index 2 is its caller.
		StackTraceElement st = new Throwable().getStackTrace()[2];
		// For a call from onCreate in MainActivity.java on the main thread, this gives "| main |
		// -->onCreate() |  (MainActivity.java:88) | msg".
		is_error = "| " + Thread.currentThread().getName() + " | -->" + st.getMethodName() + "() |  (" + st.getFileName() + ":"
				+ st.getLineNumber() + ") | " + log;
		return is_error;
	}

	private static void getMethodNames(StackTraceElement[] sts) {
		// Index 1 is the code that called the LogUtil method, because index 0 is that method,
		// where the Throwable was created.
		className = sts[1].getFileName();
		methodName = sts[1].getMethodName();
		lineNumber = sts[1].getLineNumber();// 这个方法就是获取行数的方法
	}

	public static void E(String msg) {
		if (debug) {
			getMethodNames(new Throwable().getStackTrace());
			Log.e(TAG, printLog(msg));
		}
		// Sits outside the debug check, so LogHelper receives every message passed to this
		// overload.
		LogHelper.Companion.getInstance().writeLogSync(msg);
	}

	public static void E(String TagEx, String msg) {
		if (debug) {
			getMethodNames(new Throwable().getStackTrace());
			Log.e(TAG + "_" + TagEx, printLog(msg));
		}
	}

	public static void I(String msg) {
		if (debug) {
			getMethodNames(new Throwable().getStackTrace());
			Log.i(TAG, printLog(msg));
		}
	}

	public static void I(String TagEx, String msg) {
		if (debug) {
			getMethodNames(new Throwable().getStackTrace());
			Log.i(TAG + "_" + TagEx, printLog(msg));
		}
	}

	public static void D(String msg) {
		if (debug) {
			getMethodNames(new Throwable().getStackTrace());
			Log.d(TAG, printLog(msg));
		}
	}

	public static void D(String TagEx, String msg) {
		if (debug) {
			getMethodNames(new Throwable().getStackTrace());
			Log.d(TAG + "_" + TagEx, printLog(msg));
		}
	}

	public static void V(String msg) {
		if (debug) {
			getMethodNames(new Throwable().getStackTrace());
			Log.v(TAG, printLog(msg));
		}
	}

	public static void V(String TagEx, String msg) {
		if (debug) {
			getMethodNames(new Throwable().getStackTrace());
			Log.v(TAG + "_" + TagEx, printLog(msg));
		}
	}

	public static void W(String msg) {
		if (debug) {
			getMethodNames(new Throwable().getStackTrace());
			Log.w(TAG, printLog(msg));
		}
	}

	public static void W(String TagEx, String msg) {
		if (debug) {
			getMethodNames(new Throwable().getStackTrace());
			Log.w(TAG + "_" + TagEx, printLog(msg));
		}
	}

	public static void wtf(String msg) {
		if (debug) {
			getMethodNames(new Throwable().getStackTrace());
			Log.wtf(TAG, printLog(msg));
		}
	}

	/**
	 * Substitutes placeholder text for a null message.
	 */
	public static String nullString(String str) {
		return (str == null) ? "error msg is null" : str;
	}

}
