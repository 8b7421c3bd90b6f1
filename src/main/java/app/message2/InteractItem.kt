package app.message2

/**
 * One interaction row; isRead 1 is unread and 2 read, and it is the only field that changes.
 */
data class InteractItem(
    val id: Int,
    val type: Int,
    val relationId1: String?,
    var isRead: Int,
    val link: String?,
    val remark: String?,
    val createTimeStr: String?,
    val content: String?,
    val headImg: String?,
    val showName: String?
)
