/*
 * Packs a batch of event records with device and network details about the sender into one value.
 */
package app.event3

/**
 * Only time and events must be given; wifi defaults to -1, other numbers to 0, and strings to
 * empty.
 */
data class NewEventApiParams(
    val time: Long,
    val ip:String = "",
    val before_event: NewEventBean? = null,
    val os: String = "",
    val os_version: String = "",
    val manufacturer: String = "",
    val model: String = "",
    val screen_height: Int = 0,
    val screen_width: Int = 0,
    val wifi: Int = -1,
    val events: ArrayList<NewEventBean>
)
