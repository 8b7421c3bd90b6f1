/*
 * Formats the current time as "yyyy-MM-dd HH:mm" in a named time zone. A null id uses GMT, and
 * TimeZone also falls back to GMT for an unknown id.
 */
package app.util3

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

object TimeZoneFormatter {
    fun formatTimeInZone(timeZoneId: String?): String? {
        val timeZone = TimeZone.getTimeZone(timeZoneId ?: "GMT")
        val calendar = Calendar.getInstance(timeZone)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        dateFormat.timeZone = timeZone
        return dateFormat.format(calendar.time)
    }
}
