package com.welreno.zj.android.av_manager.utils.event

/**
 * 声网错误回调
 */
class AgoraErrorEvent(val err: Int)
