/*
 * Extends DayFragment by pairing its WeekView with a MonthPager month calendar and keeping the two
 * in step. Picking a date in the month grid scrolls the WeekView to it. Scrolling the WeekView to
 * a new first visible day saves that date in the adapter and pages the MonthPager when the day
 * leaves the selected row. An upward drag of 100 or more accumulated units posts
 * CalendarExpandEvent while the parent reports isExpand. In onViewCreated, super must run first so
 * mWeekView exists, then the pager is found and sized before initCalendarView builds listener,
 * adapter and pager in that order.
 */
package com.welreno.zj.android.calendar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.obtenia.calendar.CustomDayView
import com.obtenia.calendar.CalendarUtils
import com.obtenia.calendar.component.CalendarAttr
import com.obtenia.calendar.component.CalendarViewAdapter
import com.obtenia.calendar.model.CalendarDate
import com.obtenia.calendar.oneday.WeekView
import com.obtenia.calendar.view.MonthPager
import com.welreno.zj.android.R
import calendar.convert.CalendarConverter
import de.greenrobot.event.EventBus
import app.event4.CalendarExpandEvent
import listener.OnSelectDateListener
import app.log.AliyunLogReporter
import app.service.DoctorSchedules
import java.util.Calendar

class OneDayFragment : DayFragment(), WeekView.ScrollListener {
    //累计滑动距离
    private var totalScrollDistance = 0.0
    override fun onVerticalScroll(distance: Float) {
        //只响应向上滑动
        if (distance > 0 && totalScrollDistance < 100) {
            totalScrollDistance += distance
            if (totalScrollDistance >= 100) {
                LogUtils.e("OneDayFragment", "滑动距离超过阈值：${totalScrollDistance}")
                //滑动距离超过阈值并且当前视图是展开的才收起视图,如果已经收起就不重复收起了
                if ((parentFragment as? CalendarFragment)?.isExpand == true) {
                    EventBus.getDefault().post(CalendarExpandEvent())
                }
            }
        }
    }

    override fun onDown(e: MotionEvent?) {
        //重置滑动距离
        totalScrollDistance = 0.0
    }

    override fun onFirstVisibleDayChanged(firstVisibleDay: Calendar?, previousFirstVisibleDay: Calendar?) {
        firstVisibleDay?.apply {
            val dateChange = CalendarDate.convertFrom(this)
            LogUtils.e("curDate:${dateChange.toString()}，calendarAdapter!!.loadSelectedDate():${calendarAdapter!!.loadSelectedDate()}")
            AliyunLogReporter.getInstance().addConsultantLog("CALENDAR", "curDate:${dateChange.toString()}，calendarAdapter!!.loadSelectedDate():${calendarAdapter!!.loadSelectedDate()}")
            // This equality check stops the loop in which goToDate from onSelectDate moves the
            // first visible day back to the same date; without it the date would be saved again
            // and the pager would be re-paged.
            if (calendarAdapter!!.loadSelectedDate() != dateChange) {
                calendarAdapter?.saveSelectedDate(dateChange)

                // 跨月切换
                var calendar = calendarAdapter?.pagers?.get(monthPager!!.currentPosition % 3)
                calendar?.apply {
                    val curMillis = firstVisibleDay.timeInMillis
                    val first = this.getFirstDateOfRow(this.selectedRowIndex)
                    val last = this.getLastDateOfRow(this.selectedRowIndex)
                    // A day after the last date of the selected row moves the pager one page
                    // forward. A day before the first date moves it one page back.
                    if (curMillis > last.timestamp) {
                        monthPager?.setCurrentItem(monthPager!!.currentPosition + 1)
                    } else if (curMillis < first.timestamp) {
                        monthPager?.setCurrentItem(monthPager!!.currentPosition - 1)
                    }
                    this.invalidate()
                }
                (parentFragment as? CalendarFragment)?.setPreviewDate(dateChange.year, dateChange.month)
            }
        }
    }

    private fun refreshMonthPager() {
        val calendarDate = CalendarDate()
        calendarAdapter?.notifyDataChanged(calendarDate)
        (parentFragment as? CalendarFragment)?.setPreviewDate(calendarDate.year, calendarDate.month)
    }

    private fun initListener() {
        onSelectDateListener = object : OnSelectDateListener {
            override fun onSelectDate(date: CalendarDate?) {
                LogUtils.e("onSelectDate:" + date?.year + date?.month +  date?.day)
                AliyunLogReporter.getInstance().addConsultantLog("CALENDAR", "onSelectDate:"  + date?.year + date?.month +  date?.day)
                date?.apply {
                    // The chosen date is converted to a Calendar so the WeekView can jump there,
                    // and the parent preview follows the same year and month.
                    mWeekView?.let { it.goToDate(date.convert()) }
                    (parentFragment as? CalendarFragment)?.setPreviewDate(date.year, date.month)
                }
            }
            override fun onSelectOtherMonth(date: CalendarDate?, offset: Int) {
                // The offset is passed on unchanged, so the pager decides how far to move.
                monthPager?.selectOtherMonth(offset)
            }
        }
    }

    private fun initCalendarView() {
        initListener()
        // 初始化CalendarView
        calendarAdapter = CalendarViewAdapter(
                context,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Monday,
                CustomDayView(context, R.layout.custom_day))

        initMonthPager()
        monthPager?.apply {
            // Deferred with post so the refresh runs after the pager has been laid out. It passes
            // a freshly constructed CalendarDate to notifyDataChanged and shows that date's year
            // and month in the preview.
            post {
                refreshMonthPager()
            }
        }
    }

    private var calendarAdapter: CalendarViewAdapter? = null
    private var monthPager: MonthPager? = null
    private var onSelectDateListener: OnSelectDateListener? = null

    private fun initMonthPager() {
        monthPager?.apply {
            setAdapter(calendarAdapter)
            // Starting at 1000 gives a page index of 1000 % 3 = 1, which matches the `% 3` lookups
            // elsewhere.
            setCurrentItem(1000)
            addOnPageChangeListener(object : MonthPager.MonthPageChangeListener {
                override fun onMonthPageSelected(position: Int, previousPosition: Int, scrollWeekView: Boolean) {
                    // Here the page index uses the size of pagers, while the other lookups use a
                    // literal 3.
                    val currentPagerPosition = position % calendarAdapter!!.pagers.size
                    val calendar = calendarAdapter!!.pagers[currentPagerPosition]
                    calendar?.apply {
                        val seedDate = seedDate
                        (parentFragment as? CalendarFragment)?.setPreviewDate(seedDate.year, seedDate.month)
                        // The WeekView follows the page change only when the flag asks for it,
                        // jumping to the adapter's saved selected date.
                        if (scrollWeekView) {
                            mWeekView?.let {
                                it.goToDate(calendarAdapter!!.loadSelectedDate().convert())
                            }
                        }
                        this.invalidate()
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }
    fun invalidateCalendarMarker() {
        // Redraws only the month page now shown, so changed markers appear without rebuilding the
        // adapter.
        var calendar  = calendarAdapter?.let { calendarAdapter?.pagers?.let { calendarAdapter?.pagers?.get(monthPager!!.currentPosition % 3) } }
        calendar?.invalidate()
    }

    fun setupData(context: Context,key:String,ds:DoctorSchedules) {
        // The month's DoctorSchedules are converted into WeekView events under the key that
        // DayFragment.onMonthChange reads. The refresh then makes the view ask for the month
        // again.
        calendarData[key] = CalendarConverter.convertToDayModel(ds, context,true)
        mWeekView?.notifyDataSetChanged()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_one_day, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on super.onViewCreated having already assigned mWeekView.
        mWeekView?.setScrollListener(this)
        monthPager = view.findViewById(R.id.calendar_view)
        // The month calendar height is fixed at 270dp, converted to pixels.
        monthPager?.setViewHeight(CalendarUtils.dpToPx(context, 270f))
        initCalendarView()
    }


}
