package com.welreno.zj.android.calendar

/**
 * 日历状态变化事件
 */
data class CalendarStateEvent(val isSelected: Boolean, val isReselected: Boolean)
