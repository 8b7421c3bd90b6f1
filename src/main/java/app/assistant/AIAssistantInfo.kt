package app.assistant

/**
 * AI助手信息
 */
data class AIAssistantInfo(
    val abilities: List<Ability>,
    val feedback: Feedback,
    val header: Header
)
