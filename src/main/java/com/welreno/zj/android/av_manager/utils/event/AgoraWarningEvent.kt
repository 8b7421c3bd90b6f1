package com.welreno.zj.android.av_manager.utils.event

/**
 * 声网警告回调
 */
class AgoraWarningEvent(val warn: Int)
