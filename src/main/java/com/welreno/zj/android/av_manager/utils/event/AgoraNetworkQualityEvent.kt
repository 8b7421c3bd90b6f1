package com.welreno.zj.android.av_manager.utils.event

/**
 * 用户网络质量，uid 0 为自己
 */
class AgoraNetworkQualityEvent(val uid: Int, val txQuality: Int, val rxQuality: Int)
