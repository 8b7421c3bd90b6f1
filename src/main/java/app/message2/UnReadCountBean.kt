package app.message2

/** The unread notices and interactions of the message tab's title (chat/getNotifyCountMessage). */
data class UnReadCountBean(
    val notifyNum: Int,
    val interactNum: Int
)
