/*
 * Turns an IM or call-signalling Event constant into a CallEvent of type IM, passing the
 * constant's name, its description and its report level. The constants cover RTM login and logout,
 * call setup and responses, compensation messages, entering the call page, and heartbeat.
 */
package com.welreno.zj.android.http

import api.CallEvent

class IMEvent(event: IMEvent.Event) : CallEvent(
    EventType.IM,
    event.name,
    event.desc,
    event.reportLevel
) {
    enum class Event(val desc: String, @ReportLevel val reportLevel: Int) {
        rtmLogin("登录RTM", ReportLevel.DEBUG),
        rtmLogout("登出RTM", ReportLevel.DEBUG),
        loginSuccess("登录成功", ReportLevel.DEBUG),
        /**
         * Reported at WARNING, the highest level.
         */
        loginFail("登录失败", ReportLevel.WARNING),
        onlineStatusChange("在线状态变化", ReportLevel.INFO),

        startCall("开始呼叫", ReportLevel.DEBUG),
        onPeerReceived("到达对方", ReportLevel.DEBUG),
        onPeerAccepted("对方已接受", ReportLevel.DEBUG),
        onPeerRejected("对方已拒绝", ReportLevel.INFO),

        callSuccess("呼叫成功", ReportLevel.DEBUG),
        /**
         * This is the other WARNING constant here; its description marks a failed call.
         */
        callInvitationCallback("呼叫失败", ReportLevel.WARNING),

        callCancel("呼叫取消", ReportLevel.INFO),

        /**
         * These two cover sending and receiving a compensating IM message.
         */
        callNotificationSend("补偿im发送", ReportLevel.INFO),
        callNotificationReceived("补偿im收到", ReportLevel.INFO),

        callInvitationReceived("被叫收到通话邀请", ReportLevel.INFO),
        prepareEnterCallPage("准备进入通话界面", ReportLevel.DEBUG),
        hasEnterCallPage("已经进入通话界面", ReportLevel.DEBUG),
        imHeartbeat("心跳验证", ReportLevel.DEBUG),
    }
}
