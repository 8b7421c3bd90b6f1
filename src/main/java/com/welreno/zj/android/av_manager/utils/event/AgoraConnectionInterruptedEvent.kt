package com.welreno.zj.android.av_manager.utils.event

/**
 * 连接中断
 */
class AgoraConnectionInterruptedEvent
