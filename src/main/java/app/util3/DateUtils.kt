/*
 * Formats epoch milliseconds in the device's default time zone and checks whether a time zone is
 * in a fixed set of China-region IDs.
 */
package app.util3

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * @description: 时间工具类
 */
object DateUtils {
    @JvmField
    val chinaTimeZoneIds = setOf(
        "Asia/Shanghai",
        "Asia/Chongqing",
        "Asia/Harbin",
        "Asia/Urumqi",
        "Asia/Hong_Kong",
        "Asia/Macau",
        "Asia/Taipei",
        "PRC",
        "Hongkong",
        "ROC",
        "CTT"
    )

    /**
     * A null, zero or negative time returns the fallback, so timeMillis 0 gives "" by default. The
     * !! is reached only when the value is positive.
     */
    @JvmStatic
    fun formatTimeOrFallback(
        timeMillis: Long?,
        format: String,
        fallback: String? = "",
    ): String? = if ((timeMillis ?: 0L) > 0) {
        formatTimeMillis(
            timeMillis = timeMillis!!,
            pattern = format
        )
    } else {
        fallback
    }

    fun formatTimeMillis(
        timeMillis: Long,
        pattern: String,
    ): String = SimpleDateFormat(pattern, Locale.CHINA).apply {
        timeZone = TimeZone.getDefault()
    }.format(Date(timeMillis))

    @JvmStatic
    fun isDefaultTimeZoneChina(): Boolean = isChinaTimeZone(TimeZone.getDefault())

    @JvmStatic
    fun isChinaTimeZone(timeZone: TimeZone?): Boolean = chinaTimeZoneIds.contains(timeZone?.id)
}
