/*
 * Defines the stages of a call's life, each with a string status code and a readable description.
 * The codes rise from dialing through connection to hang-up, and 99 marks a custom event.
 */
package com.obtenia.trtc.bean

/**
 * The codes are strings, so compare them as text; CALLEE_ACCEPT's "-1124" does not follow the
 * ascending order of the others.
 */
enum class TRTCCallStatus(val statusCode: String, val description: String) {
    /**
     * 开始拨打
     */
    CALLING_START("10", "开始拨打"),
    /**
     * 拨打方发送腾讯信令成功
     */
    CALLING_SEND_MESSAGE_SUCCESS("20", "拨打方发送腾讯信令成功"),
    /**
     * 被叫接收到信令到达通话页面
     */
    CALLEE_ENTER_PAGE("30", "被叫唤起通话页面"),
    /**
     * 主叫取消呼叫
     */
    CALLING_CANCEL("32", "主叫取消呼叫"),
    /**
     * 被叫拒绝
     */
    CALLEE_REFUSE("33", "被叫拒绝"),
    /**
     * 呼叫超时未接听
     */
    CALLING_TIMEOUT("34", "呼叫超时未接听"),
    /**
     * 通话已接通
     */
    CALL_CONNECTED("40", "通话已接通"),
    /**
     * 通话时间用完
     */
    CALL_TIME_UP("50", "通话时间用完"),
    /**
     * 主叫挂断
     */
    CALLER_HUNG_UP("51", "主叫挂断"),
    /**
     * 被叫挂断
     */
    CALLEE_HUNG_UP("52", "被叫挂断"),
    /**
     * 呼叫自定义事件
     */
    CALL_CUSTOM("99", "呼叫自定义事件"),
    /**
     * 被叫接听
     */
    CALLEE_ACCEPT("-1124", "被叫接听")
}
