/*
 * Pairs a calendar date with an optional service order and its timestamp.
 */
package com.obtenia.calendar

import app.service.ServiceOrder
import com.obtenia.calendar.model.CalendarDate

data class ScheduleEvent(
    val date: CalendarDate,
    var event: ServiceOrder? = null
) {
    val timestamp: Long = date.timestamp
}
