/*
 * Mutable record with Long start and end times; closed and content are nullable.
 */
package app.model

data class LauncherADvsBean(
        var adsense_id: String,
        var display: String,
        var closed: LauncherClosedBean?,
        var content: LauncherContentBean?,
        var start_time: Long,
        var end_time: Long,
        var id: String
)
