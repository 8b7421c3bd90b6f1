package app.booking.model

/**
 * 可用的日程
 */
data class AvailableTimeBean(
        //日期
        val day: String,
        val type: Int
)
