/*
 * Exposes three fixed view-type integers, 1, 2 and 7, through companion getters while keeping the
 * constants themselves private.
 */
package com.welreno.zj.android.calendar

/**
 * desc: 日历类型
 */
class CalendarViewType {
    companion object {
        private const val VIEW_TYPE_ONE: Int = 1
        private const val VIEW_TYPE_TWO: Int = 2
        private const val VIEW_TYPE_SEVEN: Int = 7
        fun getViewTypeTwo(): Int {
            return VIEW_TYPE_TWO
        }

        fun getViewTypeSeven(): Int {
            return VIEW_TYPE_SEVEN
        }

        fun getViewTypeOne(): Int {
            return VIEW_TYPE_ONE
        }
    }
}
