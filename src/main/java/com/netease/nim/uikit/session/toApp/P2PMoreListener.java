/*
 * Callbacks the host app implements so the chat UI can reach app features: H5 pages, current user
 * info and type, team muting with a MyCallBack result, pause and resume hooks, and a key-value
 * temp store. DeliveryListener can hold one instance.
 */
package com.netease.nim.uikit.session.toApp;

import android.app.Activity;
import android.content.Context;

public interface P2PMoreListener {

	/**
	 * 点击更多按钮进行操作
	 */
	void clickMoreIcon(Activity activity);

	/**
	 * 清除聊天列表中最后一条数据
	 *
	 */
	void clear(String infoId);

	/**
	 * 音频清除角标
	 *
	 */
	void audio(Activity activity);

	/**
	 * 群聊历史消息提示
	 */
	void chatTeamHistoryTip(Activity activity);

	/**
	 * 打开H5页面
	 */
	void h5ActivityStart(Context context, String url, boolean isDoPost);

	/**
	 * 新开H5页面
	 */
	void h5NewActivity(Context context, String url);

	/* 获取当前用户信息
	 * */
	public ChatInfo getChatInfo();

	/**
	 * 获取用户类型
	 */
	int getUserType();

	/**
	 * 设置群禁言
	 */
	void setTeamGag(Activity context, String tid, int ext, int mode, MyCallBack myCallBack);
	void receiveMoneyH5(Activity context);

	void pauseUm(Activity context);
	void resumeUm(Activity context);

	String getImTempData(String key);

	void saveImTempData(String key, String value);

}
