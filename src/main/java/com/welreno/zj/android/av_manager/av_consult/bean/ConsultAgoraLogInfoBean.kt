/*
 * Holds the details of one consult call, such as the expert's avatar and name, channel, remaining
 * time, listener and the call and listen ids, as nullable constructor properties.
 */
package com.welreno.zj.android.av_manager.av_consult.bean

class ConsultAgoraLogInfoBean(
        private var expertHeadUrl: String? = null,               //专家头像
        private var expertName: String? = null,                  //专家姓名
        private var channelId: String? = null,                   //频道号
        private var remainTime: String? = null,                  //剩余时间
        private var listenerUid: String? = null,                 //倾听者编号
        private var totalDuration: Int? = 0,
        private var callId: String? = null,
        private var listenId: String? = null
)
