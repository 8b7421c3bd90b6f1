/*
 * Defines the string event names used as tracking keys; the companion object holds them as
 * compile-time constants, so callers use them without creating an instance.
 */
package com.welreno.common.tools

interface BuryPointConstans {
    companion object {
        // 拨打视频前联系师傅按钮点击次数
        const val CALL_OPEN_VIDEO_EVENT = "call_open_video_event"
        // 视频通话主播挂断次数及时长
        const val CALL_CLOSE_VIDEO_EVENT = "call_close_video_event"
        // 拨打音频前联系师傅按钮点击次数
        const val CALL_OPEN_AUDIO_EVENT = "call_open_audio_event"
        // 音频通话主播挂断次数及时长
        const val CALL_CLOSE_AUDIO_EVENT = "call_close_audio_event"
        // chat界面刷新按钮点击次数
        const val REFRESH_MSG_LIST_EVENT = "refresh_msg_list_event"
        //通道掉线次数
        const val DROP_POINT_EVENT = "drop_point_event"
    }
}
