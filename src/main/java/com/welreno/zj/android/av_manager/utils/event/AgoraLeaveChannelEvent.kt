package com.welreno.zj.android.av_manager.utils.event

import io.agora.rtc.IRtcEngineEventHandler

/**
 * 离开频道
 */
class AgoraLeaveChannelEvent(val stats: IRtcEngineEventHandler.RtcStats?)
