/*
 * Groups statistics with day schedules; remainAvailableTime defaults to zero when omitted.
 */
package app.service

data class DoctorSchedules(
    val calendarStatistics: Statistics,
    val schedules: ArrayList<Schedule>,
    val remainAvailableTime: Int = 0
)
