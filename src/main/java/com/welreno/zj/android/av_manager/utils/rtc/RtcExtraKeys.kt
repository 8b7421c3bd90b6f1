/*
 * String keys for passing a call bean and an audio/video action as extras.
 */
package com.welreno.zj.android.av_manager.utils.rtc

class RtcExtraKeys {
    companion object {
        /**
         * 通话Bean
         */
        const val BEAN_EXTRA = "bean"
        /**
         * 音视频操作
         */
        const val ACTION_EXTRA = "action"
    }
}
