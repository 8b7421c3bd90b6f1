/*
 * Pairs start and end Calendars; copy() shares these mutable objects instead of cloning them.
 */
package app.booking.model

import java.util.Calendar

data class TimePeriodBean(
    //始时间
    var startCalendar: Calendar,

    //终止时间
    var endCalendar: Calendar
)
