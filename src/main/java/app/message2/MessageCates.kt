package app.message2

/**
 * A chat user's category (message/v1/chat-users/uid-cates).
 */
data class MessageCates(
    val uid: String?,
    val cate: Int
)
