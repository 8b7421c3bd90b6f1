/*
 * Lets the user pick a day in a paged, multi-month calendar and close bookable time either for
 * that day alone or from that day onward. initData builds one seven-column RecyclerView and
 * CalendarViewAdapter per page, then fetches the available times and fills each page's adapter
 * with day items tagged by the returned type. Tapping a selectable day stores it in
 * mCurrentCalendar, reveals the close-method choice and lights up the confirm button. Confirming
 * opens a dialog whose callback sends the delete request, with closeAllTime deciding the end
 * bound. On success the activity posts a "schedule" MultiValueEvent and finishes.
 */
package com.welreno.zj.android.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import api.ApiClient
import app.event4.MultiValueEvent
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.ui.BaseTitleBarActivity
import com.welreno.zj.android.calendar.adapter.CalendarViewAdapter
import com.welreno.zj.android.calendar.adapter.MonthAdapter
import com.welreno.zj.android.calendar.bean.CalendarBean
import com.welreno.zj.android.calendar.dialog.ErrorTipDialog
import de.greenrobot.event.EventBus
import java.time.LocalDate
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_close_available_time.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.setVisibleIfNotNull

class CloseAvailableTimeActivity : BaseTitleBarActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CloseAvailableTimeActivity::class.java))
        }
    }

    /**
     * Set by the two option rows in initView: false closes only the selected day, true closes that
     * day and all later time.
     */
    private var closeAllTime = false
    /**
     * Stays null until a selectable day is tapped. The confirm button refuses to act while it is
     * null, and closeAvailableTime reads it with !!, so that method must only run after a
     * selection.
     */
    private var mCurrentCalendar: CalendarBean? = null
    /**
     * Holds one adapter per ViewPager page, at the same index as the page. initCalendarView fills
     * this list and initCalendar later gives each adapter its data.
     */
    private val calendarViewAdapters = mutableListOf<CalendarViewAdapter>()
    /**
     * Last page reported by onPageSelected. The arrow listeners use it to keep moves within 0 to
     * page count minus one.
     */
    private var mCurrentPosition = 0
    /**
     * Holds the title for each page, in page order. It is filled only by a successful fetch, so it
     * can be shorter than the page count.
     */
    private val mYearMonthList = mutableListOf<String>()
    /**
     * Lateinit: it is first assigned in the fetch callback or in onPageSelected, and reading it
     * before either runs throws.
     */
    private lateinit var currentYearMonth: String

    override fun getIndentData() {

    }

    override fun topBarTitle(): String {
        return "关闭可约时间"
    }

    /**
     * initCalendarView must run first, because the fetch callback indexes calendarViewAdapters[i]
     * for every page.
     */
    override fun initData() {
        initCalendarView()
        initCalendar()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("CheckResult")
    override fun initView() {
        // The two rows behave like a radio pair: each one checks its own icon, unchecks the other
        // and sets closeAllTime.
        ll_close_time_current_day.setOnClickListener {
            iv_switch_current_day.setImageResource(R.mipmap.ic_check)
            iv_switch_after_day.setImageResource(R.mipmap.ic_uncheck)
            closeAllTime = false
        }
        ll_close_time_after_day.setOnClickListener {
            iv_switch_after_day.setImageResource(R.mipmap.ic_check)
            iv_switch_current_day.setImageResource(R.mipmap.ic_uncheck)
            closeAllTime = true
        }

        tv_confirm_close.setOnClickListener {
            if (mCurrentCalendar == null) {
                ToastUtils.showShort("请选择关闭日期")
            } else {
                val oneDayTip = "您确定要关闭${mCurrentCalendar!!.commitTime}这一天的可约时间吗?"
                val eachDayTip = "您确定要关闭${mCurrentCalendar!!.commitTime}及未来所有可约时间吗?"
                // Both texts are built on every tap, and closeAllTime picks one at that moment.
                val tip = if (closeAllTime) eachDayTip else oneDayTip
                val dialog = ErrorTipDialog(this, tip)
                // The request is only started here; the dialog is dismissed without waiting for
                // the result.
                dialog.sureCallback = {
                    closeAvailableTime()
                    dialog.dismiss()

                }
                dialog.show()
            }
        }

    }

    /**
     * Sends the close request for the selected day and reports the outcome.
     */
    fun closeAvailableTime() {
        val start = mCurrentCalendar!!.commitTime + " 00:00:00"
        val end = mCurrentCalendar!!.commitTime + " 24:00:00"
        // When closeAllTime is true the end bound is an empty string; otherwise it is the same day
        // at 24:00:00. For example, a commitTime of D gives the range "D 00:00:00" to "D
        // 24:00:00".
        ApiClient.deleteAvailableTime2(start,if (closeAllTime) "" else end ,"2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The code is compared as a string. Any other code shows the server's msg, and
                    // a failed call shows the network-error toast instead.
                    if ("200" == it.code) {
                        ToastUtils.showShort("时间关闭成功")
                        // Notifies other screens through EventBus before this activity closes.
                        EventBus.getDefault().post(MultiValueEvent("schedule"))
                        finish()
                    } else {
                        ToastUtils.showShort(it.msg)
                    }
                }, { ToastUtils.showShort("网络异常") })
    }

    @SuppressLint("NewApi")
    private fun initCalendar() {
        // Fetches the available times, then builds every page's day items on the main thread.
        ApiClient.getAvailableTime2().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if ("200" == it.code) {

                        val calendar = Calendar.getInstance()
                        val currentYear = calendar.get(Calendar.YEAR)
                        // Calendar.MONTH is zero-based, so 1 is added to get months 1 to 12.
                        var currentMonth = calendar.get(Calendar.MONTH) + 1
                        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

                        // Marks today so that getCalendarItems can flag days relative to it.
                        val currentCalendar = CalendarBean()
                        currentCalendar.year = currentYear
                        currentCalendar.month = currentMonth
                        currentCalendar.day = currentDay
                        currentCalendar.isCurrentDay = true
                        currentYearMonth = "${currentYear}年${currentMonth}月"

                        tv_calendar_month.text = currentYearMonth

                        for (i in 0 until CalendarFragment.mCalendarMaxPage) {

                            var mCurrentYear = currentYear
                            var mCurrentMonth = currentMonth
                            if (i > 0) {
                                // The same Calendar is advanced one month per page, so page i
                                // shows the current month plus i. When the current month is 12,
                                // page 1 becomes month 1 and the year is taken from the Calendar.
                                calendar.add(Calendar.MONTH, 1)
                                mCurrentYear = calendar.get(Calendar.YEAR)
                                mCurrentMonth = calendar.get(Calendar.MONTH) + 1
                            }
                            val maxDay = CalendarFragment.mMaxDay
                            val monthList = CalendarDiffer.getCalendarItems(mCurrentYear, mCurrentMonth, currentCalendar, CalendarViewType.getViewTypeTwo(), maxDay)

                            // Each returned day is parsed with LocalDate.parse, which expects ISO
                            // yyyy-MM-dd, and compared with every item on this page. Only an item
                            // whose year, month and day all match receives that entry's type.
                            it.data.forEach { availableTime ->
                                val date = LocalDate.parse(availableTime.day)
                                monthList.forEach {
                                    if (date.year == it.year && date.month.value == it.month && date.dayOfMonth == it.day) {
                                        it.type = availableTime.type
                                    }
                                }
                            }


                            // Replaces this page's data. The title is appended in the same loop,
                            // so its index matches the page index.
                            calendarViewAdapters[i].setNewData(monthList)
                            mYearMonthList.add("${mCurrentYear}年${mCurrentMonth}月")
                        }
                    }
                }, { ToastUtils.showShort("网络异常") })
    }

    private fun initCalendarView() {
        val rvList = mutableListOf<RecyclerView>()
        for (i in 0 until CalendarFragment.mCalendarMaxPage) {
            // Pages are created in code and handed to MonthAdapter below, sharing indices with
            // calendarViewAdapters.
            val recyclerView = RecyclerView(this)
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            val gridLayoutManager = GridLayoutManager(this, 7)
            recyclerView.layoutManager = gridLayoutManager
            rvList.add(recyclerView)

            val adapter = CalendarViewAdapter(mutableListOf())
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { adapter1, view, position ->
                val data = adapter.data[position] as CalendarBean

                // Days before today and days flagged isThan60Day cannot be selected. Only the
                // second case shows a toast; earlier days are ignored without feedback.
                if (!data.isLessCurrentDay && !data.isThan60Day) { //日期选择
                    mCurrentCalendar = data
                    cl_close_method.setVisibleIfNotNull()
                    tv_close_time_current_day.text = "仅关闭${data.commitTime}的时间"
                    tv_close_time_after_day.text = "关闭${data.commitTime}及未来的所有的时间"

                    // Clears the selection on every page before selecting this item, so at most
                    // one day is highlighted across all months.
                    calendarViewAdapters.forEach {
                        it.resetSelect()
                    }
                    adapter.selectedItem(position)
                    // Only raises the opacity. The confirm listener itself checks
                    // mCurrentCalendar, not this alpha value.
                    tv_confirm_close.alpha = 1f //关闭提交按钮遮罩层
                } else {
                    if (data.isThan60Day) ToastUtils.showShort("超出日期选择范围")
                }

            }
            calendarViewAdapters.add(adapter)
        }

        vp_month.adapter = MonthAdapter(rvList)

        vp_month.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // On the first page the previous arrow and label turn grey, on the last page the next
            // ones do, and on other pages both stay dark.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    tv_last_month.setTextColor(ContextCompat.getColor(this@CloseAvailableTimeActivity, R.color.color_b2b2b2))
                    tv_next_month.setTextColor(ContextCompat.getColor(this@CloseAvailableTimeActivity, R.color.color_1c1f28))
                    iv_last_month.setColorFilter(ContextCompat.getColor(this@CloseAvailableTimeActivity, R.color.color_b2b2b2), PorterDuff.Mode.SRC_IN)
                    iv_next_month.setColorFilter(ContextCompat.getColor(this@CloseAvailableTimeActivity, R.color.color_1c1f28), PorterDuff.Mode.SRC_IN)
                } else if (position == rvList.size - 1) {
                    tv_last_month.setTextColor(ContextCompat.getColor(this@CloseAvailableTimeActivity, R.color.color_1c1f28))
                    tv_next_month.setTextColor(ContextCompat.getColor(this@CloseAvailableTimeActivity, R.color.color_b2b2b2))
                    iv_last_month.setColorFilter(ContextCompat.getColor(this@CloseAvailableTimeActivity, R.color.color_1c1f28), PorterDuff.Mode.SRC_IN)
                    iv_next_month.setColorFilter(ContextCompat.getColor(this@CloseAvailableTimeActivity, R.color.color_b2b2b2), PorterDuff.Mode.SRC_IN)
                } else {
                    tv_last_month.setTextColor(ContextCompat.getColor(this@CloseAvailableTimeActivity, R.color.color_1c1f28))
                    tv_next_month.setTextColor(ContextCompat.getColor(this@CloseAvailableTimeActivity, R.color.color_1c1f28))
                    iv_last_month.setColorFilter(ContextCompat.getColor(this@CloseAvailableTimeActivity, R.color.color_1c1f28), PorterDuff.Mode.SRC_IN)
                    iv_next_month.setColorFilter(ContextCompat.getColor(this@CloseAvailableTimeActivity, R.color.color_1c1f28), PorterDuff.Mode.SRC_IN)
                }
                // This guard is needed because the titles are missing until the fetch succeeds;
                // until then the header keeps its old text.
                if (position < mYearMonthList.size) {
                    currentYearMonth = mYearMonthList[position]
                    tv_calendar_month.text = currentYearMonth
                }

                mCurrentPosition = position
            }

        })

        // The label and icon for each direction share the same bounded move, so neither can go
        // past the first or last page.
        tv_last_month.setOnClickListener {
            if (mCurrentPosition > 0) vp_month.setCurrentItem(mCurrentPosition - 1)
        }

        iv_last_month.setOnClickListener {
            if (mCurrentPosition > 0) vp_month.setCurrentItem(mCurrentPosition - 1)
        }

        tv_next_month.setOnClickListener {
            if (mCurrentPosition < rvList.size - 1) vp_month.setCurrentItem(mCurrentPosition + 1)
        }

        iv_next_month.setOnClickListener {
            if (mCurrentPosition < rvList.size - 1) vp_month.setCurrentItem(mCurrentPosition + 1)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes this activity's layout to the base class.
        init(R.layout.activity_close_available_time)
    }
}
