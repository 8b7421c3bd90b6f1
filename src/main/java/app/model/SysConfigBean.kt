/*
 * Mutable data class holding a non-null list of PositionBean and an optional ExtendInfoBean.
 */
package app.model

data class SysConfigBean(
    var positions: List<PositionBean>,
    var extend_info: ExtendInfoBean? //扩展信息
)
