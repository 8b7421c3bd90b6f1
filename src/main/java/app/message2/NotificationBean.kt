package app.message2

/**
 * One notice category of the message tab (message/v1/notices/cates): its type, icon, title, the
 * latest message's time and text, the unread count, and the link type 13 opens.
 */
data class NotificationBean(
    val mtype: Int,
    val head: String?,
    val title: String?,
    val time: String?,
    val content: String?,
    var num: Int,
    val link: String?
)
