/*
 * An immutable pair of flags named hasProducts and hasSchedule.
 */
package app.config.bean

data class PopupConfigBean(
    val hasProducts: Boolean,
    val hasSchedule: Boolean
)
