package com.welreno.zj.android.av_manager.utils.event

/**
 * 远端用户离开频道
 */
class AgoraUserOfflineEvent(val uid: Int, val elapsed: Int)
