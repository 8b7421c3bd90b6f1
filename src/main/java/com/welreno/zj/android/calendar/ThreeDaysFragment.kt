/*
 * A three-day DayFragment that listens to its WeekView. When the first visible day changes, it
 * passes that day's year and month to the parent CalendarFragment as the preview date. Positive
 * vertical scroll is summed from each touch-down, and reaching SCROLL_THRESHOLD posts
 * CalendarExpandEvent if the parent is expanded. setupData stores converted schedules under a key
 * and refreshes the view.
 */
package com.welreno.zj.android.calendar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.LogUtils
import com.obtenia.calendar.model.CalendarDate
import com.obtenia.calendar.oneday.WeekView
import com.welreno.zj.android.R

import de.greenrobot.event.EventBus

import calendar.convert.CalendarConverter

import app.event4.CalendarExpandEvent

import app.service.DoctorSchedules

import java.util.Calendar

class ThreeDaysFragment : DayFragment(), WeekView.ScrollListener {
    /**
     * Reset to 0 by onDown, so it measures one gesture.
     */
    private var totalScrollDistance = 0.0

    override fun onFirstVisibleDayChanged(dayIn: Calendar?, oldFirstVisibleDay: Calendar?) {
        // A null day is ignored.
        dayIn?.let {
            val dayInCalendarDate = CalendarDate.convertFrom(it)
            (parentFragment as? CalendarFragment)?.setPreviewDate(dayInCalendarDate.year, dayInCalendarDate.month)
        }

    }

    override fun onVerticalScroll(distance: Float) {
        // Only positive distances add, and only while below the threshold, so the event fires at
        // most once per gesture. For example, 60 then 50 reach 110 and post on the second step,
        // and later scrolls are ignored until the next onDown.
        if (distance > 0 && totalScrollDistance < SCROLL_THRESHOLD) {
            totalScrollDistance += distance
            if (totalScrollDistance >= SCROLL_THRESHOLD) {
                LogUtils.e("ThreeDaysFragment", "滑动距离超过阈值：$totalScrollDistance")
                (parentFragment as? CalendarFragment)?.apply {
                    if (isExpand) {
                        EventBus.getDefault().post(CalendarExpandEvent())
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWeekView?.setScrollListener(this)
        mWeekView?.setHeaderBackgroundDrawable(resources.getDrawable(R.drawable.bg_drag_view_with_shadow))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_three_days, container, false)

    override fun onDown(e: MotionEvent?) {
        totalScrollDistance = 0.0
    }

    /**
     * 三天日程视图，写入日程数据并刷新
     */
    fun setupData(context: Context, key: String, ds: DoctorSchedules) {
        // Any earlier entry under the same key is replaced.
        calendarData[key] = CalendarConverter.convertToDayModel(ds, context, false)
        //通知UI刷新
        mWeekView?.notifyDataSetChanged()
    }
}
