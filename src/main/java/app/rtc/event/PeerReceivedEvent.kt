package app.rtc.event

/**
 * 连麦Activity 被叫已收到呼叫邀请
 */
class PeerReceivedEvent
