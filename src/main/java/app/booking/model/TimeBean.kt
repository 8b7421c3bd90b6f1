/*
 * Wraps a single time-period string in a data class.
 */
package app.booking.model

data class TimeBean(
    //时间段
    val time: String
)
