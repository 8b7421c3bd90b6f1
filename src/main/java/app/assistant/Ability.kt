package app.assistant

/**
 * AI助手能力项
 */
data class Ability(
    val description: String,
    var enabled: Boolean,
    val id: String,
    val link: String,
    val name: String,
    val status: String
)
