package app.model

/**
 * One launch ad of campaign/touch/ssp/v1/advs/launcher/availables: the image and jump target in
 * content, the seconds to stay in closed.
 */
data class LauncherAd(
    var id: String?,
    var end_time: Long?,
    var content: LauncherContentBean?,
    var closed: LauncherClosedBean?
)
