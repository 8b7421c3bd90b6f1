/*
 * Holds start and end days as strings, plus optional time slots that default to null.
 */
package app.booking.model

data class DayPeriodParams(
    //始时间
    var startDay: String,

    //终止时间
    var endDay: String,

    //时间段
    val times: List<TimeBean>? = null
)
