/*
 * Static registry through which the host app hands callbacks to the UI kit. It holds one
 * P2PMoreListener, read with getL and cleared with recycleL, and one SendRecommend hook that
 * sendAssistant forwards to. Both stay null until set, so callers of getL must check for null.
 */
package com.netease.nim.uikit;

import android.app.Activity;

import com.netease.nim.uikit.session.toApp.P2PMoreListener;

import java.util.List;

public class DeliveryListener {
	private static P2PMoreListener pl;
	public static boolean shouldHideRecommend = false;
	public static List<String> popList;

	public static P2PMoreListener getL() {
		return pl;
	}

	public static void setL(P2PMoreListener l) {
		DeliveryListener.pl = l;
	}
	public static void recycleL() {
		pl = null;
	}

	private static SendRecommend sendRecommend;

	public static void setSendRecommend(SendRecommend sendRecommend) {
		DeliveryListener.sendRecommend = sendRecommend;
	}

	public static void sendAssistant(Activity context, String doctor_id) {
		if (sendRecommend != null) {
			sendRecommend.senRecommend(context, doctor_id);
		}
	}

	public interface SendRecommend {
		void senRecommend(Activity context, String doctor_id);
	}

}
