package rtcevent

/**
 * 连麦Activity 远端用户离开当前频道
 */
class UserOffline(val uid: Int, val reason: Int)
