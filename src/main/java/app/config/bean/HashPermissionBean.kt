/*
 * Wraps the list of ServiceSettingBean entries as one immutable value.
 */
package app.config.bean

data class HashPermissionBean(
    val doctorServiceSwitchUnionRespDtos: List<ServiceSettingBean>
)
