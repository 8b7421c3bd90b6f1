/*
 * Callback receiving a result as a JSON string, used by setTeamGag.
 */
package com.netease.nim.uikit.session.toApp;

public interface MyCallBack {
	void onResult(String jsonResult);
}
