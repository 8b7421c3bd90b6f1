package com.welreno.zj.android.av_manager.utils.event

/**
 * 远端用户加入频道
 */
class AgoraUserJoinedEvent(val uid: Int, val elapsed: Int)
