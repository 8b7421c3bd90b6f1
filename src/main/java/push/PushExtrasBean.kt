package push

/**
 * @description 通知附加信息
 */

data class PushExtrasBean(
        val relationId: String,
        val isOpen: String
)
