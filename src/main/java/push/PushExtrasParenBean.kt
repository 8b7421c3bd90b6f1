package push

/**
 * @description 通知附加父bean
 */

data class PushExtrasParenBean<T>(
        var data: T,
        var type: String
)
