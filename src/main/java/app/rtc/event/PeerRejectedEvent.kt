package app.rtc.event

/**
 * 连麦Activity 被叫拒绝了呼叫邀请
 */
class PeerRejectedEvent
