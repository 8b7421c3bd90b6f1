package com.welreno.zj.android.calendar

import com.welreno.zj.android.calendar.bean.CalendarBean
import java.util.Calendar

/**
 * 日历格子数据：生成月份格子，计算日期差
 */
object CalendarDiffer {

    /**
     * Days from other to bean, e.g. the 5th against the 4th gives 1.
     */
    @JvmStatic
    fun differ(bean: CalendarBean, other: CalendarBean): Int {
        return ((startOfDay(bean) - startOfDay(other) + 12 * 3600_000L).floorDiv(24 * 3600_000L)).toInt()
    }

    private fun startOfDay(bean: CalendarBean): Long = Calendar.getInstance().run {
        clear()
        set(bean.year, bean.month - 1, bean.day)
        timeInMillis
    }

    /**
     * 月份格子：从周一开始按整周排列，前后补齐相邻月份的日期（不属于本月，isCurrentMonth 为 false）。
     * 早于 current 的日期标为 isLessCurrentDay；从 current 起第 maxDay 天之后的日期标为 isThan60Day。
     */
    @JvmStatic
    fun getCalendarItems(year: Int, month: Int, current: CalendarBean, viewType: Int, maxDay: Int): MutableList<CalendarBean> {
        val first = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
        // Monday first: Sunday (1) moves back six days, Monday (2) none.
        first.add(Calendar.DATE, -((first.get(Calendar.DAY_OF_WEEK) + 5) % 7))
        val today = startOfDay(current)
        val lastOpen = today + (maxDay - 1) * 24 * 3600_000L
        val list = mutableListOf<CalendarBean>()
        while (list.size % 7 != 0 || first.get(Calendar.MONTH) == month - 1 || list.isEmpty()) {
            val bean = CalendarBean()
            bean.year = first.get(Calendar.YEAR)
            bean.month = first.get(Calendar.MONTH) + 1
            bean.day = first.get(Calendar.DAY_OF_MONTH)
            bean.week = first.get(Calendar.DAY_OF_WEEK) - 1
            bean.isWeekend = bean.week == 0 || bean.week == 6
            bean.isCurrentMonth = bean.month == month
            bean.isCurrentDay = differ(bean, current) == 0
            bean.isLessCurrentDay = startOfDay(bean) < today
            bean.setThan60Day(startOfDay(bean) > lastOpen)
            list.add(bean)
            first.add(Calendar.DATE, 1)
        }
        return list
    }
}
