/*
 * Pairs an integer permission status with an integer type code, immutably.
 */
package app.config.bean

data class ServiceSettingBean(
    val permissionStatus: Int,
    val type: Int
)
