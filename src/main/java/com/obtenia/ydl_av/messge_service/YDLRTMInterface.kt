package com.obtenia.ydl_av.messge_service

import android.content.Context

import com.obtenia.ydl_av.messge_service.callback.CallListener
import com.obtenia.ydl_av.messge_service.callback.CancelCallStatusListener
import com.obtenia.ydl_av.messge_service.callback.ChannelListener
import com.obtenia.ydl_av.messge_service.callback.ChannelMemberCountCallback
import com.obtenia.ydl_av.messge_service.callback.InitListener
import com.obtenia.ydl_av.messge_service.callback.LoginCallback
import com.obtenia.ydl_av.messge_service.callback.SetLogFileCallback
import com.obtenia.ydl_av.messge_service.callback.UserOnlineCallback
import com.obtenia.ydl_av.messge_service.request.LoginParam

/**
 * 集成 Agora RTM 消息系统 的接口定义
 */
interface YDLRTMInterface {

    /**
     * 初始化RTM SDK实例
     */
    fun init(context: Context, appId: String?, listener: InitListener?)

    /**
     * 通话监听
     */
    fun setCallListener(listener: CallListener?)

    /**
     * 登录
     */
    fun login(
        param: LoginParam?,
        callback: LoginCallback?
    )

    /**
     * 登出
     */
    fun logout(
        callback: LoginCallback?
    )

    /**
     * 创建频道，调用加入频道之前预先准备
     */
    fun createChannelManager(
        channelId: String?,
        listener: ChannelListener?
    ): ChannelManager

    /**
     * 根据用户 id 主动查询用户在线状态
     */
    fun queryUserOnlineStatus(
        userId: String,
        callback: UserOnlineCallback?
    )


    /**
     * 根据频道 id 获取频道内人数
     */
    fun getChannelMemberCount(
        channelId: String?,
        callback: ChannelMemberCountCallback?
    )

    /**
     * 发起呼叫
     */
    fun call(toUid: String?, channelId: String?, content: String?);

    /**
     * 接受呼叫
     */
    fun acceptCall(channelId: String?)

    /**
     * 拒绝呼叫
     */
    fun refuseCall(channelId: String?)


    /**
     * 取消呼叫
     */
    fun cancelCall(calleed: String?, channelId: String?, listener: CancelCallStatusListener?)

    /**
     * 设置日志存放路径
     */
    fun setLogFilePath(filePath: String?, callback: SetLogFileCallback?)

    /**
     * 获取sdk版本
     */
    fun getSdkVersion(): String
}
