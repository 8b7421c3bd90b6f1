/*
 * Holds one static M implementation, set with setM and read from mm directly; it is null until
 * set.
 */
package com.netease.nim.uikit;

public class MsgReceiverNI {

	public interface M{
		void updataUm(String accid,int receiverType);
		void upadtaMsg(String accid,String msg);
		String getMsg(String accid);
		void refresh();
	}
	public static M mm;

	public static void setM(M mm) {
		MsgReceiverNI.mm = mm;
	}
}
