package com.welreno.zj.android.av_manager.utils.event

/**
 * 网络连接状态改变
 */
class AgoraConnectionStateChangedEvent(val state: Int, val reason: Int)
