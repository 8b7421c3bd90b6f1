package com.welreno.zj.android.av_manager.utils.event

/**
 * 远端用户静音状态改变
 */
class AgoraUserMuteAudioEvent(val uid: Int, val muted: Boolean)
