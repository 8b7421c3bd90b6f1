package app.assistant

/**
 * AI支持情况
 */
data class AIAssistantSupportInfo(
    /**
     * 当前用户是否支持使用AI助手功能
     */
    val enabled: Boolean,

    /**
     * 当前接入点是否支持AI自动回复功能
     */
    val supportAutoReply: Boolean,

    /**
     * 当前接入点是否支持AI辅助回复功能
     */
    val supportRecommendReply: Boolean
)
