/*
 * Lets the user open bookable time by picking a start date in one month pager, an optional repeat
 * rule with an end date in a second pager, and a list of daily time periods, then sending them all
 * in one request. initData builds both pagers before initCalendarData fills them from the server,
 * because the fill writes into the per-page adapter lists by index. Choosing a start date loads
 * that day's saved periods into timePeriodAdapter. Every add, edit, delete or load rebuilds
 * timeDiff and passes it to setTotalTime, which refreshes the total line and the confirm button.
 * commitTime turns the start date, end date, mOverTimeType and mWeekList into runs of dates and
 * posts them with the period map.
 */
package com.welreno.zj.android.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.ui.BaseTitleBarActivity
import com.welreno.zj.android.calendar.adapter.CalendarViewAdapter
import com.welreno.zj.android.calendar.adapter.MonthAdapter
import com.welreno.zj.android.calendar.adapter.TimePeriodAdapter
import com.welreno.zj.android.calendar.bean.CalendarBean
import com.welreno.zj.android.calendar.bean.WeekInChinese
import com.welreno.zj.android.calendar.dialog.ChooseTimePeriodDialog
import com.welreno.zj.android.calendar.dialog.SelectEveryWeekRepeatDialog
import com.welreno.zj.android.calendar.dialog.SelectRepeatRateDialog
import com.welreno.zj.android.utils.UserManager
import de.greenrobot.event.EventBus
import app.event4.MultiValueEvent
import app.booking.model.DayPeriodParams
import app.booking.model.TimeBean
import app.booking.model.TimePeriodBean
import api.ApiClient
import unnamed.gone
import unnamed.visible
import kotlinx.android.synthetic.main.activity_open_available_time.*
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class OpenAvailableTimeActivity : BaseTitleBarActivity() {

    /**
     * Formats a period bound as hours and minutes for display, for the dialogs and for the merge
     * check in getDayTimePeriod. An end that formats as 00:00 but lies after its start is shown as
     * 24:00 instead.
     */
    private val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Sum in milliseconds of end minus start over every period in the list. Each add, edit, delete
     * or load resets it to 0 and rebuilds it before calling setTotalTime.
     */
    var timeDiff: Long = 0
    /**
     * Second-precision format, used only when building the submitted period map.
     */
    private val sdfs = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    /**
     * Holds one adapter per page of the start pager, in page order. initCalendarData writes page
     * i's days through index i, so this list must be filled before that request returns.
     */
    private val mStartCalendarViewAdapters = mutableListOf<CalendarViewAdapter>()
    /**
     * Month labels for the start pager's pages. They are filled only after initCalendarData's
     * request succeeds, which is why the page listener checks that the list is non-empty before
     * indexing it.
     */
    private val mStartYearMonthList = mutableListOf<String>()
    /**
     * The page currently shown in the start pager. onPageSelected keeps it up to date, and the
     * previous/next controls use it to keep moves inside the page range.
     */
    private var mStartCurrentPosition = 0
    /**
     * Plays the same role for the end pager. Each end page holds its own list, built from copies
     * of the start page's beans.
     */
    private val mEndCalendarViewAdapters = mutableListOf<CalendarViewAdapter>()
    private val mEndYearMonthList = mutableListOf<String>()
    private var mEndCurrentPosition = 0
    /**
     * Date picked in the start pager. It stays null until the first valid tap, and while it is
     * null both submit and the confirm button are blocked.
     */
    private var mStartSelectCalendar: CalendarBean? = null
    /**
     * Date picked in the end pager. It is required only when mOverTimeType is not 0, and it keeps
     * its value if the repeat rule is later switched back to 0.
     */
    private var mEndSelectCalendar: CalendarBean? = null
    /**
     * Repeat rule chosen in SelectRepeatRateDialog: 0 for no repeat, 1 for every day, 2 for chosen
     * weekdays and 3 for working days, per the when branches below. commitTime treats any value
     * other than 0, 1 or 2 the same as 3.
     */
    var mOverTimeType = 0
    lateinit var timePeriodAdapter: TimePeriodAdapter
    /**
     * Working list that getDayTimePeriod clears, refills with merged periods and hands to the
     * adapter.
     */
    private val timePeriodList = mutableListOf<TimePeriodBean>()
    /**
     * Created on the first tap of the repeat row and reused afterwards. Its listener is replaced
     * on every tap.
     */
    var selectRepeatRateDialog: SelectRepeatRateDialog? = null
    /**
     * Week values last confirmed in SelectEveryWeekRepeatDialog, passed back into it as the
     * preselection. It stays null until that dialog has been confirmed once.
     */
    var mWeekList: MutableList<Int>? = null


    override fun getIndentData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(R.layout.activity_open_available_time)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, OpenAvailableTimeActivity::class.java)
            // A push opened from the receiver starts it from outside an activity.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun topBarTitle(): String {
        return "开启可约时间"
    }

    /**
     * The order matters here. Both init*Time methods fill the adapter lists that initCalendarData
     * indexes by page, so the request must start after them.
     */
    override fun initData() {
        initCalendarStartTime()
        initEndCalendarTime()
        initCalendarData()
    }


    @SuppressLint("NewApi")
    private fun initCalendarData() {
        // Fetches the dates that have a known type, builds each month grid from the current month
        // onward, and stamps matching days with that type. Only a "200" code fills the pagers; any
        // other code leaves the pages empty and the label lists unset.
        ApiClient.getAvailableTime2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 { response ->
                if ("200" == response.code) {


                    val calendar = Calendar.getInstance()
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    var nyear = year
                    var nmonth = month
                    // currentDay marks today for CalendarDiffer, which uses it when building each
                    // month's items.
                    var currentDay = CalendarBean()
                    currentDay.year = year
                    currentDay.month = month
                    currentDay.day = day
                    currentDay.isCurrentDay=true
                    // Both headers show the current month until a page change reads the label
                    // lists.
                    tv_calendar_month.text = "${year}年${month}月"
                    tv_end_calendar_month.text = "${year}年${month}月"
                    // Page 0 is the current month, and each later page advances the shared
                    // Calendar by one month. For example, starting in December, page 1 becomes
                    // January of the next year, because Calendar carries the year over.
                    for (i in 0 until CalendarFragment.mCalendarMaxPage) {
                        if (i > 0) {
                            calendar.add(Calendar.MONTH, 1)
                            nyear = calendar.get(Calendar.YEAR)
                            nmonth = calendar.get(Calendar.MONTH) + 1
                        }
                        val monthCalendar: MutableList<CalendarBean> =
                            CalendarDiffer.getCalendarItems(
                                nyear,
                                nmonth,
                                currentDay,
                                CalendarViewType.getViewTypeTwo(),
                                CalendarFragment.mMaxDay
                            )
                        // Each returned day string is parsed as an ISO date, and its type is
                        // copied onto every bean in this month's grid with the same year, month
                        // and day. A date outside this grid changes nothing, and a string not in
                        // ISO form makes LocalDate.parse throw.
                        response.data.forEach {
                            val date = LocalDate.parse(it.day)
                            monthCalendar.forEach { bean ->
                                if (date.year == bean.year && date.monthValue == bean.month && date.dayOfMonth == bean.day
                                ) {
                                    bean.type = it.type
                                }
                            }
                        }

                        // The start pager's adapter takes the built list itself, and its label
                        // goes to the start label list at the same index.
                        mStartCalendarViewAdapters[i].setNewData(monthCalendar)
                        mStartYearMonthList.add("${nyear}年${nmonth}月")
                        // The end pager gets a separate list made of each bean's copy() result, so
                        // the two pagers do not share one list. That lets selection in one pager
                        // be reset without touching the other.
                        mEndCalendarViewAdapters[i].setNewData(monthCalendar.map { it.copy() })
                        mEndYearMonthList.add("${nyear}年${nmonth}月")
                    }
                }
            }, Action1<Throwable> {
                // Network or parse failures only log and show a toast; both pagers stay empty.
                LogUtils.e(it.message)
                ToastUtils.showShort("网络异常，请稍后重试")
            })
    }

    /**
     * Builds one seven-column grid per page for the start pager. It also wires day taps, page
     * changes, the previous/next controls and the row that expands or collapses the calendar.
     */
    private fun initCalendarStartTime() {
        val monthRvList = mutableListOf<RecyclerView>()
        for (i in 0 until CalendarFragment.mCalendarMaxPage) {
            val calendarRv = RecyclerView(this@OpenAvailableTimeActivity)
            calendarRv.overScrollMode = View.OVER_SCROLL_NEVER
            val layoutManager = GridLayoutManager(this@OpenAvailableTimeActivity, 7)

            calendarRv.layoutManager = layoutManager
            monthRvList.add(calendarRv)
            val mCalendarViewAdapter = CalendarViewAdapter(mutableListOf())
            calendarRv.adapter = mCalendarViewAdapter
            mCalendarViewAdapter.setOnItemClickListener { adapter, view, position ->
                val calendar = mCalendarViewAdapter.data[position]
                // Taps on days flagged isLessCurrentDay or isThan60Day do nothing; only the
                // isThan60Day case shows a toast.
                if (calendar.isLessCurrentDay || calendar.isThan60Day) {
                    if (calendar.isThan60Day) {
                        ToastUtils.showShort("超出日期选择范围")
                    }
                } else {
                    mStartSelectCalendar = calendar
                    // Selection is cleared on every page's adapter before the tapped day is
                    // marked. This keeps exactly one start day selected across all months.
                    mStartCalendarViewAdapters.forEach {
                        it.resetSelect()
                    }
                    mCalendarViewAdapter.selectedItem(position)

                    SpanUtils.with(tv_time).append(calendar.commitTime).setFontFamily("sans-serif-medium")
                        .setForegroundColor(ContextCompat.getColor(this, R.color.color_1c1f28)).create()
                    // Picking a date collapses the picker and loads that date's saved periods.
                    // That load then refreshes the total and the confirm button.
                    cl_set_time_calendar.gone()
                    iv_start_time_expand.setImageResource(R.mipmap.ic_choose_time_retract)
                    getDayTimePeriod()
                }
            }
            mStartCalendarViewAdapters.add(mCalendarViewAdapter)
        }
        vp_month.adapter = MonthAdapter(monthRvList)
        vp_month.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            // On the first page, the previous-month text and arrow take color_b2b2b2 while the
            // next-month ones take color_1c1f28. On the last page this is reversed, and in between
            // both use color_1c1f28. The header label follows the page once labels are loaded.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    tv_last_month.setTextColor(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_b2b2b2
                        )
                    )
                    tv_next_month.setTextColor(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        )
                    )
                    iv_last_month.setColorFilter(
                        ContextCompat.getColor(this@OpenAvailableTimeActivity, R.color.color_b2b2b2),
                        PorterDuff.Mode.SRC_IN
                    )
                    iv_next_month.setColorFilter(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else if (position == monthRvList.size - 1) {
                    tv_last_month.setTextColor(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        )
                    )
                    tv_next_month.setTextColor(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_b2b2b2
                        )
                    )
                    iv_last_month.setColorFilter(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        ), PorterDuff.Mode.SRC_IN
                    )
                    iv_next_month.setColorFilter(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_b2b2b2
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    tv_last_month.setTextColor(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        )
                    )
                    tv_next_month.setTextColor(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        )
                    )
                    iv_last_month.setColorFilter(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        ), PorterDuff.Mode.SRC_IN
                    )
                    iv_next_month.setColorFilter(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
                if (mStartYearMonthList.size > 0)
                    tv_calendar_month.text = mStartYearMonthList[position]
                mStartCurrentPosition = position
            }
        })
        tv_last_month.setOnClickListener {
            // The previous/next text and arrows move one page and do nothing at either end; the
            // bound is the number of pages built above.
            if (mStartCurrentPosition > 0) vp_month.currentItem = mStartCurrentPosition - 1
        }
        iv_last_month.setOnClickListener {
            if (mStartCurrentPosition > 0) vp_month.currentItem = mStartCurrentPosition - 1
        }
        tv_next_month.setOnClickListener {
            if (mStartCurrentPosition < monthRvList.size - 1) vp_month.currentItem =
                mStartCurrentPosition + 1
        }
        iv_next_month.setOnClickListener {
            if (mStartCurrentPosition < monthRvList.size - 1) vp_month.currentItem =
                mStartCurrentPosition + 1
        }
        ll_set_start_time.setOnClickListener {
            // Toggles the start calendar panel and swaps the arrow icon to match its state.
            if (cl_set_time_calendar.visibility == View.VISIBLE) {
                cl_set_time_calendar.gone()
                iv_start_time_expand.setImageResource(R.mipmap.ic_choose_time_retract)
            } else {
                cl_set_time_calendar.visible()
                iv_start_time_expand.setImageResource(R.mipmap.ic_choose_time_expand)
            }
        }
    }


    /**
     * Mirrors initCalendarStartTime for the end date. It also wires the repeat-rule row and the
     * toggle for the end panel.
     */
    private fun initEndCalendarTime() {
        val monthRvList = mutableListOf<RecyclerView>()
        for (i in 0 until CalendarFragment.mCalendarMaxPage) {
            val calendarRv = RecyclerView(this@OpenAvailableTimeActivity)
            calendarRv.overScrollMode = View.OVER_SCROLL_NEVER
            val layoutManager = GridLayoutManager(this@OpenAvailableTimeActivity, 7)

            calendarRv.layoutManager = layoutManager
            monthRvList.add(calendarRv)
            val mCalendarViewAdapter = CalendarViewAdapter(mutableListOf())
            calendarRv.adapter = mCalendarViewAdapter
            mCalendarViewAdapter.setOnItemClickListener { adapter, view, position ->
                val calendar = mCalendarViewAdapter.data[position]
                if (calendar.isLessCurrentDay || calendar.isThan60Day) {
                    if (calendar.isThan60Day) {
                        ToastUtils.showShort("超出日期选择范围")
                    }
                } else {
                    // Selection is cleared across all end pages before marking the tapped day.
                    // Only checkConfirmBtn runs afterwards, because the end date does not change
                    // the period list.
                    mEndCalendarViewAdapters.forEach {
                        it.resetSelect()
                    }
                    mCalendarViewAdapter.selectedItem(position)
                    mEndSelectCalendar = calendar
                    SpanUtils.with(tv_over_time).append(calendar.commitTime).setFontFamily("sans-serif-medium")
                        .setForegroundColor(ContextCompat.getColor(this, R.color.color_1c1f28)).create()
                    cl_set_end_time.gone()
                    iv_over_time_expand.setImageResource(R.mipmap.ic_choose_time_retract)
                    checkConfirmBtn()
                }

            }
            mEndCalendarViewAdapters.add(mCalendarViewAdapter)
        }
        vp_end_month.adapter = MonthAdapter(monthRvList)
        vp_end_month.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    tv_end_last_month.setTextColor(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_b2b2b2
                        )
                    )
                    tv_end_next_month.setTextColor(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        )
                    )
                    iv_end_last_month.setColorFilter(
                        ContextCompat.getColor(this@OpenAvailableTimeActivity, R.color.color_b2b2b2),
                        PorterDuff.Mode.SRC_IN
                    )
                    iv_end_next_month.setColorFilter(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else if (position == monthRvList.size - 1) {
                    tv_end_last_month.setTextColor(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        )
                    )
                    tv_end_next_month.setTextColor(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_b2b2b2
                        )
                    )
                    iv_end_last_month.setColorFilter(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        ), PorterDuff.Mode.SRC_IN
                    )
                    iv_end_next_month.setColorFilter(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_b2b2b2
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    tv_end_last_month.setTextColor(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        )
                    )
                    tv_end_next_month.setTextColor(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        )
                    )
                    iv_end_last_month.setColorFilter(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        ), PorterDuff.Mode.SRC_IN
                    )
                    iv_end_next_month.setColorFilter(
                        ContextCompat.getColor(
                            this@OpenAvailableTimeActivity,
                            R.color.color_1c1f28
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
                if (mEndYearMonthList.size > 0)
                    tv_end_calendar_month.text = mEndYearMonthList[position]
                mEndCurrentPosition = position
            }
        })

        ll_repeat.setOnClickListener {
            if (selectRepeatRateDialog == null) {
                selectRepeatRateDialog = SelectRepeatRateDialog()
            }
            // The listener is set again before every show, so it always acts on the activity's
            // current fields.
            selectRepeatRateDialog!!.mSelectListener = {
                mOverTimeType = it
                when (mOverTimeType) {
                    //不重复
                    0 -> {
                        // No repeat hides the end-date row and its panel. The stored end date is
                        // kept, but commitTime ignores it for this rule.
                        tv_repeat.text = "不重复"
                        v_set_over_time.gone()
                        ll_set_over_time.gone()
                        cl_set_end_time.gone()
                        tv_repeat_desc.gone()
                        iv_over_time_expand.setImageResource(R.mipmap.ic_choose_time_retract)
                    }
                    //每天
                    1 -> {
                        // Every day shows the end-date row, and an end date must then be set
                        // before submit.
                        tv_repeat.text = "每天"
                        v_set_over_time.visible()
                        ll_set_over_time.visible()
                        tv_repeat_desc.gone()

                    }
                    // 每周
                    2 -> {
                        // The weekday dialog opens with the previous choice. mOverTimeType is
                        // already 2 at this point, so closing the dialog without confirming leaves
                        // mWeekList unchanged. A null or empty list later stops commitTime with a
                        // toast.
                        val selectEveryWeekRepeatDialog = SelectEveryWeekRepeatDialog(mWeekList)
                        selectEveryWeekRepeatDialog.mListener = {
                            mWeekList = it
                            val sb = StringBuilder("每周")
                            it.forEachIndexed { i, week ->
                                if (i == it.size - 1) {
                                    // Weekday names are joined with "、" and no separator after the
                                    // last one. For example, the values [a, b] give "每周" + name(a)
                                    // + "、" + name(b) for the description line.
                                    sb.append(WeekInChinese.getChineseWeekByNumber(week))
                                } else {
                                    sb.append("${WeekInChinese.getChineseWeekByNumber(week)}、")
                                }
                            }
                            tv_repeat.text = "每周"
                            tv_repeat_desc.visible()
                            tv_repeat_desc.text = sb
                            v_set_over_time.visible()
                            ll_set_over_time.visible()
                            selectEveryWeekRepeatDialog.dismiss()
                        }
                        selectEveryWeekRepeatDialog.show(
                            supportFragmentManager,
                            "selectEveryWeekRepeatDialog"
                        )

                    }
                    //工作日
                    3 -> {
                        // Working days show the end-date row; weekends are removed only at submit
                        // time.
                        tv_repeat.text = "工作日"
                        v_set_over_time.visible()
                        ll_set_over_time.visible()
                        tv_repeat_desc.gone()
                    }
                    else -> {

                    }
                }
                selectRepeatRateDialog!!.dismiss()
                scrollview.post {
                    // The scroll is posted so it runs after the visibility changes above are
                    // handled, then moves to the bottom of the scroll content.
                    scrollview.smoothScrollTo(0, scrollview.getChildAt(0).height)
                }
            }
            selectRepeatRateDialog!!.show(supportFragmentManager, "selectRepeatRateDialog")
        }

        tv_end_last_month.setOnClickListener {
            // End pager previous/next controls, limited to the page range in the same way as the
            // start pager's.
            if (mEndCurrentPosition > 0) vp_end_month.currentItem = mEndCurrentPosition - 1
        }
        iv_end_last_month.setOnClickListener {
            if (mEndCurrentPosition > 0) vp_end_month.currentItem = mEndCurrentPosition - 1
        }
        tv_end_next_month.setOnClickListener {
            if (mEndCurrentPosition < monthRvList.size - 1) vp_end_month.currentItem =
                mEndCurrentPosition + 1
        }
        iv_end_next_month.setOnClickListener {
            if (mEndCurrentPosition < monthRvList.size - 1) vp_end_month.currentItem =
                mEndCurrentPosition + 1
        }
        ll_set_over_time.setOnClickListener {
            // Opening the end panel also scrolls to the bottom so the panel comes into view.
            if (cl_set_end_time.visibility == View.VISIBLE) {
                cl_set_end_time.gone()
                iv_over_time_expand.setImageResource(R.mipmap.ic_choose_time_retract)
            } else {
                cl_set_end_time.visible()
                iv_over_time_expand.setImageResource(R.mipmap.ic_choose_time_expand)
                scrollview.post {
                    scrollview.smoothScrollTo(0, scrollview.getChildAt(0).height)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // Sets up the period list: a tap edits a row, a child click deletes it, the add row
        // appends one, and the confirm button submits.
        timePeriodAdapter = TimePeriodAdapter(mutableListOf())
        rv_time_period.adapter = timePeriodAdapter
        timePeriodAdapter.setOnItemClickListener { adapter, view, position ->
            var timePeriodBean = timePeriodAdapter.data[position] as TimePeriodBean
            // An end at midnight after its start is shown as 24:00. For example, 22:00 to 00:00 of
            // the next day reaches the dialog as "22:00" and "24:00".
            val sTime = sdf.format(timePeriodBean.startCalendar.time)
            var eTime = sdf.format(timePeriodBean.endCalendar.time)
            if (eTime == "00:00" && timePeriodBean.endCalendar.after(timePeriodBean.startCalendar)) {
                eTime = "24:00"
            }
            val chooseTimePeriodDialog = ChooseTimePeriodDialog(sTime, eTime)

            // The edited range replaces the item at position, and the total is recomputed from the
            // list that updateItem returns.
            chooseTimePeriodDialog.mListener = { startTime, endTime ->
                timePeriodBean = timePeriodAdapter.parseTimeRange(startTime, endTime)
                val mTimePeriodList = timePeriodAdapter.updateItem(position, timePeriodBean)
                chooseTimePeriodDialog.dismiss()
                timeDiff = 0
                mTimePeriodList.forEach {
                    timeDiff += it.endCalendar.timeInMillis - it.startCalendar.timeInMillis
                }
                setTotalTime(timeDiff)

            }
            chooseTimePeriodDialog.show(supportFragmentManager, "chooseTimePeriodDialog")
        }

        timePeriodAdapter.setOnItemChildClickListener { adapter, view, position ->
            timePeriodAdapter.removeItem(position)
            // After removing the row at position, the total is summed over what remains. An empty
            // list gives 0, which hides the list and the tip.
            timeDiff = 0
            if (timePeriodAdapter.data.isNotEmpty())
                timePeriodAdapter.data.forEach {
                    timeDiff += it.endCalendar.timeInMillis - it.startCalendar.timeInMillis
                }
            setTotalTime(timeDiff)
        }

        ll_add_time_period.setOnClickListener {
            var chooseTimePeriodDialog = ChooseTimePeriodDialog()
            // With no periods, the dialog opens with its own defaults. Otherwise both its start
            // and end are prefilled with the last period's end time, using the same 24:00 rule.
            if (timePeriodAdapter.data.size > 0) {
                var timePeriodBean =
                    timePeriodAdapter.data[timePeriodAdapter.data.size - 1] as TimePeriodBean
                var eTime = sdf.format(timePeriodBean.endCalendar.time)
                if (eTime == "00:00" && timePeriodBean.endCalendar.after(timePeriodBean.startCalendar)) {
                    eTime = "24:00"
                }
                chooseTimePeriodDialog = ChooseTimePeriodDialog(eTime, eTime, true)
            }

            // The new range goes through addItem with the current data, the list and tip are
            // shown, and the total is summed over the list addItem returns.
            chooseTimePeriodDialog.mListener = { startTime, endTime ->
                val mTimePeriodList = timePeriodAdapter.parseTimeRange(startTime, endTime)
                val newTimePeriodList = timePeriodAdapter.addItem(
                    timePeriodAdapter.data,
                    mTimePeriodList
                )
                rv_time_period.visible()
                tv_tips.visible()
                chooseTimePeriodDialog.dismiss()
                timeDiff = 0
                newTimePeriodList.forEach {
                    timeDiff += it.endCalendar.timeInMillis - it.startCalendar.timeInMillis
                }
                setTotalTime(timeDiff)

            }

            chooseTimePeriodDialog.show(supportFragmentManager, "chooseTimePeriodDialog")
        }

        tv_confirm.setOnClickListener {
            // Confirm always calls commitTime whatever the button's alpha is; commitTime repeats
            // the checks itself.
            commitTime()
        }


    }

    fun setTotalTime(timeDiff: Long) {
        // First refreshes the confirm state. Then it hides the list and tip when the total is 0,
        // or shows the total as whole hours plus leftover minutes.
        checkConfirmBtn()
        if (timeDiff == 0L) {
            rv_time_period.gone()
            tv_tips.gone()
        } else {
            rv_time_period.visible()
            tv_tips.visible()
            var tts = ""
            // Worked example: 5,400,000 ms gives 1 hour and 30 minutes. 1,800,000 gives "0小时30分钟",
            // and whole hours leave out the minutes part. Leftover seconds are dropped.
            var hours = 1000 * 60 * 60
            val time1 = timeDiff / hours
            val time2 = timeDiff % hours / (1000 * 60)
            tts = "${time1}小时"
            if (time2 > 0) {
                tts = "$tts${time2}分钟"
            }

            // The tip uses color_991c1f28 for the fixed text and color_1c1f28 for the duration
            // between them.
            SpanUtils.with(tv_tips).append("单天开放时长")
                .setForegroundColor(
                    ContextCompat.getColor(
                        this@OpenAvailableTimeActivity,
                        R.color.color_991c1f28
                    )
                )
                .append(tts).setForegroundColor(
                    ContextCompat.getColor(
                        this@OpenAvailableTimeActivity,
                        R.color.color_1c1f28
                    )
                )
                .append("，为了保持高质量的咨询，请合理安排时间")
                .setForegroundColor(
                    ContextCompat.getColor(
                        this@OpenAvailableTimeActivity,
                        R.color.color_991c1f28
                    )
                )
                .create()
        }
    }


    private fun checkConfirmBtn() {
        // Confirm is shown at alpha 1 only when a start date and at least one period exist, plus
        // an end date for any rule other than 0. Otherwise it is set to 0.25. Only opacity
        // changes; clicks still reach commitTime.
        if (mOverTimeType == 0) {
            if (mStartSelectCalendar == null || timePeriodAdapter.data.isEmpty()) {
                tv_confirm.alpha = 0.25f
            } else {
                tv_confirm.alpha = 1f
            }
        } else {
            if (mStartSelectCalendar == null || timePeriodAdapter.data.isEmpty() || mEndSelectCalendar == null) {
                tv_confirm.alpha = 0.25f
            } else {
                tv_confirm.alpha = 1f
            }
        }
    }

    /**
     * 提交可约时间
     * 不重复：只传开始日期当天
     * 每天：直接传开始日期到结束日期的区间
     * 每周：全选七天时直接传区间，否则把区间内所选星期的日期合并成连续的日期段
     * 工作日：剔除周六日后把区间内的日期合并成连续的日期段
     */
    @SuppressLint("NewApi")
    private fun commitTime() {
        // Checks run in this order: start date, periods, end date, then end not before start. Each
        // failure shows a toast and returns before the progress dialog appears.
        if (mStartSelectCalendar == null) {
            ToastUtils.showShort("请设置(开始日期)")
            return
        }
        if (timePeriodAdapter.data.size == 0) {
            ToastUtils.showShort("请设置可约时间")
            return
        }
        if (mEndSelectCalendar == null && mOverTimeType != 0) {
            ToastUtils.showShort("请设置(结束日期)")
            return
        }
        if (mOverTimeType != 0) {
            if (mEndSelectCalendar!!.timeInMillis < mStartSelectCalendar!!.timeInMillis) {
                ToastUtils.showShort("结束日期必须晚于开始日期")
                return
            }
        }

        showProgressDialog("")

        // The request body holds uid, doctorId (an empty string when null), the period map, the
        // dayPeriods list and isCoverHistoryTime.
        val params = HashMap<String, Any>()
        val dayPeriods = mutableListOf<DayPeriodParams>()
        params["uid"] = UserManager.getInstance().userInfo2.uid
        params["doctorId"] = UserManager.getInstance().userInfo2.userInfo.doctorId ?: ""
        val period = HashMap<String, String>()

        // Keys are start times in HH:mm:ss and values are end times, with 24:00:00 used for a
        // midnight end after its start. Two periods with the same start leave only the later one's
        // end in the HashMap.
        timePeriodAdapter.data.forEach {
            var endTime = sdfs.format(it.endCalendar.time)
            if (endTime == "00:00:00" && it.endCalendar.after(it.startCalendar)) {
                endTime = "24:00:00"
            }
            val startTime = sdfs.format(it.startCalendar.time)
            period[startTime] = endTime
        }
        params["period"] = period



         // No repeat sends one range from the start date to itself. Every day sends the
         // start-to-end range unchanged.
         if (mOverTimeType == 0) {
            dayPeriods.add(
                DayPeriodParams(
                    mStartSelectCalendar!!.commitTime,
                    mStartSelectCalendar!!.commitTime
                )
            )
        } else if(mOverTimeType ==1){
             dayPeriods.add(
                 DayPeriodParams(
                     mStartSelectCalendar!!.commitTime,
                     mEndSelectCalendar!!.commitTime
                 )
             )
         }else if(mOverTimeType ==2){
            // Both dates are already known to be set after the checks above; these elvis returns
            // only narrow the types.
            val startSelectCalendar = mStartSelectCalendar ?: return
            val endSelectCalendar = mEndSelectCalendar ?: return
            // A null week list is treated as empty, which stops the submit with a toast.
            val weekList = mWeekList ?: emptyList<Int>()
            if(weekList.isEmpty()){
                dismissProgressDialog()
                ToastUtils.showShort("请选择每周重复的日期")
                return
            }


            // With all seven weekdays chosen, the range is sent as-is, the same as every day.
            if(weekList.size==7){
                dayPeriods.add(
                    DayPeriodParams(
                        startSelectCalendar.commitTime,
                        endSelectCalendar.commitTime
                    )
                )
            } else {


                // Collects every day held by the end pager's pages and keeps those between the
                // start and end dates, inclusive, by timeInMillis. It then dedupes by year, month
                // and day, keeping the first seen, and keeps only days whose week value is in
                // weekList. Only dates present in the built pages can be sent.
                val map = mutableListOf<CalendarBean>()
                mEndCalendarViewAdapters.forEach {
                    map.addAll(it.data)
                }

                map.removeIf {
                    it.timeInMillis < startSelectCalendar.timeInMillis
                }

                map.removeIf {
                    it.timeInMillis > endSelectCalendar.timeInMillis
                }
                val distinctMap = map.distinctBy {
                    Triple(it.year, it.month, it.day)
                }

                val result = distinctMap.toList().filter {
                    weekList.contains(it.week) // 如果 weekList 中包含 item 的星期值，则返回 true
                }

                if(result.isEmpty()||result.size<=0){
                    dismissProgressDialog()
                    ToastUtils.showShort("所选日期范围内没有符合的日期")
                    return
                }

                // Merges the days into runs. dayPeriods[0] always holds the current run, from item
                // to the latest day. A day whose differ against the previous kept day returns 1
                // extends that run; any other value inserts a new one-day run at index 0. Days 3,
                // 4, 6 give [(3,3)], then [(3,4)], then [(6,6),(3,4)], so runs end up newest
                // first.
                var lastItem = result[0]
                var item = result[0]
                dayPeriods.add(
                    DayPeriodParams(
                        item.commitTime,
                        lastItem.commitTime
                    )
                )
                result.drop(1).forEach {
                    if (it.differ(lastItem) == 1) {
                        //表示相差天数为1，由于单次产生的时间段只包含一天的时间内所以只需要让该时间内产生的时间段去+
                        dayPeriods[0] = DayPeriodParams(
                            item.commitTime,
                            it.commitTime
                        )
                    } else {
                        //表示本次产本的不是同一天的时间段
                        dayPeriods.add(
                            0, DayPeriodParams(
                                it.commitTime,
                                it.commitTime
                            )
                        )
                        //把item重置为最新某一天的的时间去判断下一个
                        item = it
                    }
                    //最后需要更新下lastItem
                    lastItem = it
                }

                LogUtils.e("时间段" + dayPeriods)
            }

        }else {
             // Working days, and any rule value other than 0, 1 or 2, use the same collection as
             // the weekly branch. The difference is that they drop days flagged isWeekend instead
             // of filtering by week value.
             val startSelectCalendar = mStartSelectCalendar ?: return
             val endSelectCalendar = mEndSelectCalendar ?: return
             LogUtils.e("开始日期${startSelectCalendar.commitTime}")
             LogUtils.e("结束日期${endSelectCalendar.commitTime}")
             val map = mutableListOf<CalendarBean>()
             mEndCalendarViewAdapters.forEach {
                 map.addAll(it.data)
             }
             map.removeIf {
                 it.timeInMillis < startSelectCalendar.timeInMillis
             }
             map.removeIf {
                 it.timeInMillis > endSelectCalendar.timeInMillis
             }
             map.removeIf {
                 it.isWeekend
             }

             //先去重
             val distinctMap = map.distinctBy {
                 Triple(it.year, it.month, it.day)
             }.toList()

             // The progress dialog is dismissed here because this return comes after it was shown.
             if (distinctMap.isEmpty()) {
                 dismissProgressDialog()
                 ToastUtils.showShort("所选日期范围内没有符合的日期")
                 return
             }

             // Same run merge as the weekly branch. For example, Monday 1 through Friday 5 and
             // then Monday 8 through Tuesday 9 give [(8,9),(1,5)].
             var lastItem = distinctMap[0]
             var item = distinctMap[0]
             dayPeriods.add(
                 DayPeriodParams(
                     item.commitTime,
                     lastItem.commitTime
                 )
             )
             distinctMap.drop(1).forEach {
                 if (it.differ(lastItem) == 1) {
                     //表示相差天数为1，由于单次产生的时间段只包含一天的时间内所以只需要让该时间内产生的时间段去+
                     dayPeriods[0] = DayPeriodParams(
                         item.commitTime,
                         it.commitTime
                     )
                 } else {
                     //表示本次产本的不是同一天的时间段
                     dayPeriods.add(
                         0, DayPeriodParams(
                             it.commitTime,
                             it.commitTime
                         )
                     )
                     //把item重置为最新某一天的的时间去判断下一个
                     item = it
                 }
                 //最后需要更新下lastItem
                 lastItem = it
             }

             LogUtils.e("时间段" + dayPeriods)


         }
        params["dayPeriods"] = dayPeriods
        params["isCoverHistoryTime"] = true
        // Submits the request. On "200", the dialog dismissal, the toast, the "schedule" EventBus
        // post and finish all wait 500 ms. Any other code shows the server's msg, and a failure
        // shows the network toast; both close the progress dialog.
        ApiClient.addAvailableTime2(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 { response ->
                if ("200" == response.code) {
                    tv_confirm.postDelayed({
                        dismissProgressDialog()
                        ToastUtils.showShort("时间设置成功")
                        EventBus.getDefault().post(MultiValueEvent("schedule"))
                        finish()
                    },500)
                } else {
                    dismissProgressDialog()
                    ToastUtils.showShort(response.msg)
                }
            }, Action1<Throwable> {
                LogUtils.e(it.message)
                dismissProgressDialog()
                ToastUtils.showShort("网络异常，请稍后重试")
            })
    }


    /**
     * Requires mStartSelectCalendar to be set; it is called only from the start pager tap, right
     * after that field is assigned.
     */
    private fun getDayTimePeriod() {
        ApiClient.getDayTimePeriod2(mStartSelectCalendar!!.commitTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 { response ->
                var timePeriod: List<TimeBean>? = null
                // Only the times of the first element of a "200" reply are used. Any other code,
                // or an empty or null times list, clears the periods and zeroes the total.
                if ("200" == response.code) {
                    val dayPeriodParams = response.data as List<DayPeriodParams>
                    timePeriod = dayPeriodParams[0].times
                }
                if (timePeriod.isNullOrEmpty()) {
                    timePeriodAdapter.setNewData(mutableListOf())
                    setTotalTime(0)
                    checkConfirmBtn()
                    return@Action1
                } else {
                    timeDiff = 0
                    timePeriodList.clear()
                    timePeriod.forEach {
                        // Each entry has the form "start--end". An entry whose start equals the
                        // previous bean's end, formatted as HH:mm, extends that bean; otherwise a
                        // new bean is appended. For example, "09:00--10:00" followed by
                        // "10:00--11:00" gives one 09:00 to 11:00 bean and a timeDiff of 2 hours.
                        val times = it.time.split("--")
                        val sTime = times[0]
                        val eTime = times[1]
                        if (timePeriodList.size > 0) {
                            var lastIndex = timePeriodList.size - 1
                            var lastTime = timePeriodList[lastIndex]
                            if (sTime == sdf.format(lastTime.endCalendar.time)) {
                                var timePeriodBean = TimePeriodBean(
                                    lastTime.startCalendar, timePeriodAdapter.parseTimeToCalendar(eTime)
                                )
                                timePeriodList[lastIndex] = timePeriodBean
                                // A merged entry adds only its own length to timeDiff, so the
                                // total still equals the sum over the merged beans.
                                timeDiff += timePeriodAdapter.parseTimeToCalendar(eTime).timeInMillis - timePeriodAdapter.parseTimeToCalendar(sTime).timeInMillis
                            } else {
                                var timePeriodBean = timePeriodAdapter.parseTimeRange(sTime, eTime)
                                timePeriodList.add(timePeriodBean)
                                timeDiff += timePeriodBean.endCalendar.timeInMillis - timePeriodBean.startCalendar.timeInMillis
                            }
                        } else {
                            var timePeriodBean = timePeriodAdapter.parseTimeRange(sTime, eTime)
                            timePeriodList.add(timePeriodBean)
                            timeDiff += timePeriodBean.endCalendar.timeInMillis - timePeriodBean.startCalendar.timeInMillis
                        }
                    }
                    // The adapter takes the rebuilt list, then the total and the confirm state are
                    // refreshed from it.
                    timePeriodAdapter.setNewData(timePeriodList)
                    setTotalTime(timeDiff)
                    checkConfirmBtn()


                }
            }, Action1<Throwable> {
                // On failure, the previously shown list and total are left as they were.
                LogUtils.e(it.message)
                ToastUtils.showShort("网络异常，请稍后重试")
            })
    }

}
