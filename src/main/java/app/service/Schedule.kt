/*
 * One date's schedule with weekday, state flags and optional timelines and orders.
 */
package app.service

data class Schedule(
    val date: String,                     // 日期
    val weekDay: String,                  // 星期
    val dateState: Int = 0,               // 日期状态
    val unAdvisoryStatus: Boolean = false,
    val unConfirmedStatus: Boolean = false,
    val openTimelines: ArrayList<Timeline>? = null,
    val serviceOrders: ArrayList<ServiceOrder>? = null
)
