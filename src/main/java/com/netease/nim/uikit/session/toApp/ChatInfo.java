/*
 * Plain holder for the current user's accid and a doctor_id, exposed both as public fields and
 * through getters and setters.
 */
package com.netease.nim.uikit.session.toApp;

public class ChatInfo {
	public  String accid;  //当前用户ID
	public String doctor_id;
	/**
	 * 获取当前用户ID
	 */
	public String getAccid() {
		return accid;
	}
	/**
	 * 设置当前用户ID
	 */
	public void setAccid(String accid) {
		this.accid = accid;
	}

	public String getDoctor_id() {
		return doctor_id;
	}

	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	
	}
