/*
 * Turns a DoctorSchedules response into three calendar UI models: timed WeekViewEvent blocks for
 * the day view, per-day marker codes, and a flat ScheduleEvent list. Each method walks
 * originModel.schedules in order and reads each schedule's open timelines, service orders, date
 * state and status flags. convertToDayModel and convertToScheduleModel build and return new lists.
 * convertToMarkerData returns nothing and writes into the map from CalendarUtils.getDayMarkers(),
 * so that map is state shared with whatever reads it.
 */
package calendar.convert

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import app.service.DoctorSchedules
import com.obtenia.calendar.CalendarUtils
import com.obtenia.calendar.R
import com.obtenia.calendar.ScheduleEvent
import com.obtenia.calendar.model.CalendarDate
import com.obtenia.calendar.oneday.WeekViewEvent
import java.util.ArrayList
import java.util.Calendar

object CalendarConverter {
    /**
     * 转化成日视图数据模型
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @JvmStatic
    fun convertToDayModel(
        originModel: DoctorSchedules,
        context: Context,
        oneDay: Boolean
    ): ArrayList<WeekViewEvent> {
        // Events are appended in schedule order. Within each schedule, all open-time blocks come
        // before that day's service orders.
        val scheduleEvents = java.util.ArrayList<WeekViewEvent>()
        for (schedule in originModel.schedules) {
            // 开放时间
            if (!schedule.openTimelines.isNullOrEmpty()) {
                for (openTimeline in schedule.openTimelines) {
                    val openEvent = WeekViewEvent()
                    // 开始时间
                    val start = Calendar.getInstance()
                    // Timestamps are multiplied by 1000 because Calendar.timeInMillis takes
                    // milliseconds, so a startTimestamp of 1700000000 becomes 1700000000000.
                    start.timeInMillis = openTimeline.startTimestamp * 1000
                    openEvent.startTime = start
                    // 结束时间
                    val end = Calendar.getInstance()
                    end.timeInMillis = openTimeline.endTimestamp * 1000
                    openEvent.endTime = end
                    // 背景色
                    openEvent.color = Color.parseColor("#E6FFF1")
                    // 是否填满
                    openEvent.isAllDay = true
                    // Open-time events carry only times, a color and the all-day flag; they get no
                    // title, background drawable or serviceOrder.
                    scheduleEvents.add(openEvent)
                }
            }
            // 日期状态，0-已过期
            val dateState = schedule.dateState
            // 服务单
            if (!schedule.serviceOrders.isNullOrEmpty()) {
                // dateState is read once per schedule and drives every expired-or-not choice
                // below; only the value 0 picks the expire drawables and text colors.
                for (service in schedule.serviceOrders) {
                    val serviceEvent = WeekViewEvent()
                    // 开始时间
                    val start = Calendar.getInstance()
                    start.timeInMillis = service.startTimestamp * 1000
                    serviceEvent.startTime = start
                    // 结束时间
                    val end = Calendar.getInstance()
                    end.timeInMillis = service.endTimestamp * 1000
                    serviceEvent.endTime = end
                    // 标题，用户名
                    serviceEvent.title = service.userName
                    // 副标题，当前次数/总次数
                    serviceEvent.subtitle = "${service.currentNum}/${service.sumNum}"
                    // 服务类型
                    serviceEvent.serviceType = service.serviceTypeStr
                    // 服务状态
                    when (service.serviceStatus) {
                        // The background depends on status, isStoreRoomRecord and whether
                        // dateState is 0, and only status 1 also branches on oneDay. For example,
                        // status 1 with a store record, oneDay false and dateState 0 gives
                        // bg_event_stripe_three_days_expire_store.
                        1 -> {
                            if (service.isStoreRoomRecord) {
                                val drawableResId = if (oneDay) {
                                    if (dateState == 0) R.drawable.bg_event_stripe_one_day_expire_store else R.drawable.bg_event_stripe_one_day_store
                                } else {
                                    if (dateState == 0) R.drawable.bg_event_stripe_three_days_expire_store else R.drawable.bg_event_stripe_three_days_store
                                }
                                serviceEvent.background = context.getDrawable(drawableResId)
                            } else {
                                val drawableResId = if (oneDay) {
                                    if (dateState == 0) R.drawable.bg_event_stripe_one_day_expire else R.drawable.bg_event_stripe_one_day
                                } else {
                                    if (dateState == 0) R.drawable.bg_event_stripe_three_days_expire else R.drawable.bg_event_stripe_three_days
                                }
                                serviceEvent.background = context.getDrawable(drawableResId)
                            }
                            serviceEvent.setTextColor(if (dateState == 0) Color.parseColor("#FF8BCCFF") else Color.parseColor("#FF1698FF"))
                        }
                        2 -> {
                            if (service.isStoreRoomRecord) {
                                val drawableResId = if (dateState == 0) R.drawable.bg_event_blue_day_expire_store else R.drawable.bg_event_blue_day_store
                                serviceEvent.background = context.getDrawable(drawableResId)
                            } else {
                                val drawableResId = if (dateState == 0) R.drawable.bg_event_blue_day_expire else R.drawable.bg_event_blue_day
                                serviceEvent.background = context.getDrawable(drawableResId)
                            }
                            serviceEvent.setTextColor(if (dateState == 0) Color.parseColor("#FF8BCCFF") else Color.parseColor("#FF1698FF"))
                        }
                        // Statuses 3, 4 and 5 share the gray drawables and a text color pair
                        // separate from the blue branches.
                        3, 4, 5 -> {
                            if (service.isStoreRoomRecord) {
                                val drawableResId = if (dateState == 0) R.drawable.bg_event_gray_day_expire_store else R.drawable.bg_event_gray_day_store
                                serviceEvent.background = context.getDrawable(drawableResId)
                            } else {
                                val drawableResId = if (dateState == 0) R.drawable.bg_event_gray_day_expire else R.drawable.bg_event_gray_day
                                serviceEvent.background = context.getDrawable(drawableResId)
                            }
                            serviceEvent.setTextColor(if (dateState == 0) Color.parseColor("#FFD7DAE5") else Color.parseColor("#FFAFB5CB"))
                        }
                        // Status 99 takes exactly the same drawables and text colors as status 2.
                        99 -> {
                            if (service.isStoreRoomRecord) {
                                val drawableResId = if (dateState == 0) R.drawable.bg_event_blue_day_expire_store else R.drawable.bg_event_blue_day_store
                                serviceEvent.background = context.getDrawable(drawableResId)
                            } else {
                                val drawableResId = if (dateState == 0) R.drawable.bg_event_blue_day_expire else R.drawable.bg_event_blue_day
                                serviceEvent.background = context.getDrawable(drawableResId)
                            }
                            serviceEvent.setTextColor(if (dateState == 0) Color.parseColor("#FF8BCCFF") else Color.parseColor("#FF1698FF"))
                        }
                    }
                    // 设置关联数据
                    serviceEvent.serviceOrder = service
                    // The order is attached and the event added whatever the status, so a status
                    // matching no branch still yields an event with no background or text color
                    // set here.
                    scheduleEvents.add(serviceEvent)
                }
            }
        }
        return scheduleEvents
    }
    /**
     * 转化成日期标记数据
     */
    @JvmStatic
    fun convertToMarkerData(originModel: DoctorSchedules) {
        // The shared marker map is updated in place, so callers see the result through that same
        // map.
        val markers = CalendarUtils.getDayMarkers()
        for (schedule in originModel.schedules) {
            // Both flags write 2, only unConfirmedStatus writes 0, and only unAdvisoryStatus
            // writes 1. The combined check must run first or a single-flag branch would catch it.
            // A date with neither flag is left untouched, so any earlier marker for it stays.
            if (schedule.unConfirmedStatus && schedule.unAdvisoryStatus) {
                markers[schedule.date] = 2
            } else if (schedule.unConfirmedStatus) {
                markers[schedule.date] = 0
            } else if (schedule.unAdvisoryStatus) {
                markers[schedule.date] = 1
            }
        }
    }
    /**
     * 转化成日程数据模型
     */
    @JvmStatic
    fun convertToScheduleModel(originModel: DoctorSchedules): ArrayList<ScheduleEvent> {
        // Each service order yields one row, and a day with none yields a single date-only row, so
        // a day with three orders gives three rows.
        val scheduleEvents = java.util.ArrayList<ScheduleEvent>()
        for (schedule in originModel.schedules) {
            // One CalendarDate is built per schedule and shared by all of that day's rows.
            val calendarDate = CalendarDate(schedule.date)
            calendarDate.weekStr = schedule.weekDay
            calendarDate.state = schedule.dateState
            if (schedule.serviceOrders.isNullOrEmpty()) {
                scheduleEvents.add(ScheduleEvent(calendarDate))
            } else {
                for (service in schedule.serviceOrders) {
                    scheduleEvents.add(ScheduleEvent(calendarDate, service))
                }
            }
        }
        return scheduleEvents
    }
}
