package app.assistant

/**
 * 反馈菜单项bean
 */
data class Feedback(val description: String, val link: String, val title: String)
