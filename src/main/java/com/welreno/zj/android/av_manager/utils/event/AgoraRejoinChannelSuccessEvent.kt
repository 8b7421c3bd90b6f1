package com.welreno.zj.android.av_manager.utils.event

/**
 * 重新加入频道成功
 */
class AgoraRejoinChannelSuccessEvent(val channel: String?, val uid: Int, val elapsed: Int)
