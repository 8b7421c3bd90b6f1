/*
 * Fixed tag strings for grouping log entries by area, so the same category is always written with
 * the same spelling.
 */
package app.log

object LogTags {
    const val API = "API"//接口
    const val AGORA = "Agora"
    const val LOGIN = "Login"
    const val WEB = "Web"
    const val PAY = "Pay"
    const val YUN_XIN = "YunXin"
    const val RTM = "Rtm"
    const val NET_STATUS = "NetStatus"
    const val OTHER = "Other"
    const val FOREGROUND_SERVICE = "FOREGROUND_SERVICE"
    const val LIVE = "LIVE"
    const val MAP = "MAP"
    const val CALENDAR = "CALENDAR"
    const val PUSH = "PUSH"
    const val PERMISSION = "PERMISSION"
    const val COURSES = "COURSES"
    const val TRTC_IM = "TRTC_IM"
    const val TRTC = "TRTC"
    const val TRTC_SIGNAL = "TRTC_SIGNAL"
}
