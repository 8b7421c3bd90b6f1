/*
 * Turns an RTC room Event constant into a CallEvent of type RTC. Unlike the other event classes,
 * it keeps the constant as a public property.
 */
package com.welreno.zj.android.http

import api.CallEvent

class RtcEvent(val event: RtcEvent.Event) : CallEvent(
    EventType.RTC,
    event.name,
    event.desc,
    event.reportLevel
) {
    /**
     * The constants cover SDK init, joining and leaving, first frames, network and connection
     * changes, and errors.
     */
    enum class Event(val desc: String, @ReportLevel val reportLevel: Int) {
        initSdk("初始化SDK", ReportLevel.INFO),
        join("本地加入房间", ReportLevel.INFO),
        joinSuccess("加入房间成功", ReportLevel.DEBUG),
        joinFail("加入房间失败", ReportLevel.WARNING),
        remoteJoin("远端加入房间", ReportLevel.INFO),
        remoteJoinTimeout("远端加入超时", ReportLevel.INFO),
        leave("本地离开房间", ReportLevel.INFO),
        remoteLeave("远端离开房间", ReportLevel.INFO),
        localFirstFrame("本地音频首帧", ReportLevel.INFO),
        remoteFirstFrame("远端音频首帧", ReportLevel.INFO),
        networkTypeChanged("网络变化", ReportLevel.INFO),
        networkDownPoor("网络下行质量差", ReportLevel.INFO),
        networkUpPoor("网络上行质量差", ReportLevel.INFO),
        connectionChanged("连接状态变化", ReportLevel.INFO),
        /**
         * Only errorOccurred and microPermReject are reported at WARNING.
         */
        errorOccurred("错误发生", ReportLevel.WARNING),
        microPermReject("拒绝音频权限", ReportLevel.WARNING),
    }
}
