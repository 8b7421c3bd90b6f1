package com.welreno.zj.android.av_manager.utils.event

/**
 * 自己加入频道成功
 */
class AgoraJoinChannelSuccessEvent(val channel: String?, val uid: Int, val elapsed: Int)
