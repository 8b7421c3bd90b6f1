/*
 * Holds a routed message: display text, a route, start and end timestamps for a new and an old
 * booking, a scence_type value and a list of user ids.
 */
package app.booking

data class RouteMessageBean(
    val buttonText: String,
    val desc: String,
    val route: String,
    val title: String,
    val newBookingStartTimeStamp: Long,
    val newBookingEndTimeStamp: Long,
    val oldBookingStartTimeStamp: Long,
    val oldBookingEndTimeStamp: Long,
    val scence_type: Int,
    val uids:List<String>
)
{
    /**
     * Prints all ten fields in declaration order.
     */
    override fun toString(): String {
        return "RouteMessageBean(buttonText=$buttonText, " +
                "desc=$desc, route=$route, title=$title, " +
                "newBookingStartTimeStamp=$newBookingStartTimeStamp, " +
                "newBookingEndTimeStamp=$newBookingEndTimeStamp, " +
                "oldBookingStartTimeStamp=$oldBookingStartTimeStamp, " +
                "oldBookingEndTimeStamp=$oldBookingEndTimeStamp, " +
                "scence_type=$scence_type, uids=$uids)"
    }
}
