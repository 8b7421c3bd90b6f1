/*
 * Shows toasts centered vertically on screen, with a short, long or caller-chosen duration.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

	public static void toastShort(Context mContext, String text) {
		Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
		// CENTER_VERTICAL with zero offsets puts the toast mid-screen instead of the default
		// position near the bottom.
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
	}

	public static void toastLong(Context mContext, String text) {
		Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
	}

	public static void toastTime(Context mContext, String text, int time) {
		Toast mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
		mToast.setText(text);
		// time goes straight to setDuration, which takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG
		// rather than milliseconds.
		mToast.setDuration(time);
		mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		mToast.show();
	}

}
