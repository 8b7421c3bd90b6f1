package com.welreno.zj.android.live.utils

import app.util3.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 直播时间解析工具
 *
 * 处理服务端返回的各种时间格式，统一为毫秒时间戳
 */
object LiveTimeUtils {

    /**
     * Tag for the Logger.debug output in getTimeLongFromServerString.
     */
    const val TAG = "LiveTimeUtils"

    /**
     * 安全解析时间字符串，失败时使用默认日期
     *
     * @param timeString 时间字符串，格式: MMM d, yyyy hh:mm:ss a (如 "Jan 1, 2024 12:00:00 AM")
     * @param defaultDate 解析失败时使用的默认日期
     * @param transform 对解析出的日期进行转换的函数
     */
    fun <T> parseOrDefault(
        timeString: String?,
        defaultDate: Date = Date(0L),
        transform: (Date) -> T
    ): T {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. ENGLISH is needed
        // so "Jan" and "AM" parse on any device locale. The device default time zone applies.
        val sdf = SimpleDateFormat("MMM d, yyyy hh:mm:ss a", Locale.ENGLISH)
        return try {
            // A null input becomes "0", which fails to parse and lands in the catch.
            val date = sdf.parse(timeString ?: "0")
            transform(date ?: defaultDate)
        } catch (e: ParseException) {
            // transform also runs on the fallback, so callers get a value rather than an
            // exception.
            transform(defaultDate)
        }
    }

    /**
     * 解析服务端时间字符串为毫秒时间戳
     *
     * @param serverTimeString 时间字符串，格式: MMM d, yyyy hh:mm:ss a (如 "Jan 1, 2024 12:00:00 AM")
     * @return 毫秒时间戳
     */
    fun getTimeLongFromServerString(serverTimeString: String?): Long {
        // The lambda runs on failure too, so it logs 0 (the default epoch date).
        return parseOrDefault(serverTimeString) {
            val timeLong = it.time
            Logger.debug(TAG, "getTime: serverTimeString: $serverTimeString  timeLong $timeLong")
            timeLong
        }
    }

    /**
     * 解析字符串为毫秒时间戳
     *
     * 用于解析 "yyyy-MM-dd HH:mm:ss" 格式的时间字符串
     *
     * @param timeString 时间字符串
     * @return 毫秒时间戳，解析失败返回 0
     */
    fun parseToMillis(timeString: String?): Long {
        // HH is 24-hour, unlike the hh plus a pattern above. Null or unparsable input gives 0L.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        return try {
            sdf.parse(timeString ?: "0")?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }
}
