package app.model

/**
 * positions is non-null but may be empty, and extend_info may be null.
 */
data class SysConfigBean(
    var positions: List<Position>,
    var extend_info: ExtendInfo? //扩展信息
)
