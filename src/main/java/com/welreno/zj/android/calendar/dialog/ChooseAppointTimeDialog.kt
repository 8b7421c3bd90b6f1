/*
 * Shows a bottom-anchored dialog with three wheels for date, hour and minute, and hands the chosen
 * moment to mListener. onCreateView sets up the window and calls initView. initView builds
 * timeList and timeStrList in parallel, so the same index means the same day in both, and sets
 * each wheel's starting item from calendar. On confirm, the chosen date entry gets the hour and
 * minute from the wheels, goes to mListener, and then the dialog closes.
 */
package com.welreno.zj.android.calendar.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.contrarywind.view.WheelView
import com.welreno.zj.android.R
import com.welreno.zj.android.calendar.CalendarFragment
import com.welreno.zj.android.calendar.bean.WeekInChinese
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import java.util.ArrayList
import java.util.Calendar

class ChooseAppointTimeDialog(private var calendar: Calendar = Calendar.getInstance()) : DialogFragment() {
    /**
     * One Calendar per selectable day; index i matches timeStrList[i] and the date wheel position
     * i.
     */
    private lateinit var timeList: List<Calendar>
    private lateinit var timeStrList: List<String>
    private lateinit var wlvMonthDayWeek: WheelView
    private lateinit var wlvHour: WheelView
    private lateinit var wlvMinute: WheelView
    /**
     * Called once per confirm with the chosen moment; when it is null, confirm only closes the
     * dialog.
     */
    var mListener: ((Calendar) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullTextTheme)
        // A recreated instance has lost its calendar and mListener, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_choose_appointment_time, container, false)
        val dialogWindow = dialog?.window
        dialogWindow!!.setWindowAnimations(R.style.dialog_anim) //设置window动画
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        initView(view)
        return view
    }

    /**
     * Scans timeList for the entry with the same year, month and day as targetDate, ignoring the
     * time of day; returns 0, the first day, when none matches.
     */
    private fun findCalendarIndex(targetDate: Calendar): Int {
        var idx = 0
        for (calendar1 in timeList) {
            if (calendar1.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == targetDate.get(Calendar.MONTH) && calendar1.get(Calendar.DAY_OF_MONTH) == targetDate.get(Calendar.DAY_OF_MONTH)) {
                return idx
            }
            idx++
        }
        return 0
    }

    /**
     * Builds a date wheel label; month is 1-based and week is the Calendar weekday minus one, e.g.
     * (3, 5, 2) gives "3月5日 (周" plus the text WeekInChinese returns for 2, then ")".
     */
    private fun getAppointTime(month: Int, day: Int, week: Int): String {
        var timeStr = String.format("%d月%d日", month, day)
        timeStr = timeStr + " (周" + WeekInChinese.getChineseWeekByNumber(week) + ")"
        return timeStr
    }

    /**
     * Yields 24 zero-padded labels "00" to "23", so the position equals the hour and a "%02d" hour
     * finds its own index.
     */
    private fun getHourList(): List<String> {
        val hourList: MutableList<String> = ArrayList()
        for (i in 0..23) {
            var str = i.toString()
            if (str.length == 1) {
                str = "0$str"
            }
            hourList.add(str)
        }
        return hourList
    }

    /**
     * Yields six labels in 10-minute steps, "00", "10" … "50"; a padded minute is found by indexOf
     * only when it is a multiple of 10, otherwise indexOf returns -1.
     */
    private fun getMinuteList(): List<String> {
        val minuteList: MutableList<String> = ArrayList()
        var i = 0
        while (i < 60) {
            if (i == 0) {
                minuteList.add("00")
            } else {
                minuteList.add(i.toString())
            }
            i += 10
        }
        return minuteList
    }

    /**
     * Fills both lists with dayCount days counted from the current moment: day i is now plus i
     * days, keeping the current time of day, and its label uses the 1-based month and the weekday
     * minus one.
     */
    private fun getTimeList(calendar: Calendar, dayCount: Int) {
        timeList = ArrayList()
        timeStrList = ArrayList()
        val calendar1 = Calendar.getInstance()
        (0..dayCount - 1).forEach {
            val time = calendar1.clone() as Calendar
            time.add(Calendar.DAY_OF_YEAR, it)
            (timeList as ArrayList<Calendar>).add(time)
            (timeStrList as ArrayList<String>).add(getAppointTime(time.get(Calendar.MONTH) + 1,
                    time.get(Calendar.DAY_OF_MONTH),
                    time.get(Calendar.DAY_OF_WEEK) - 1))
        }

    }

    private fun initView(view: View) {
        // The lists must exist before the date wheel adapter and findCalendarIndex read them.
        getTimeList(calendar, CalendarFragment.mMaxDay)
        val ivClose = view.findViewById<ImageView>(com.obtenia.trtc.R.id.iv_close)
        wlvMonthDayWeek = view.findViewById(R.id.wlv_month_day_week)
        wlvMonthDayWeek.adapter = ArrayWheelAdapter<String>(timeStrList)
        wlvMonthDayWeek.setAlphaGradient(true)
        wlvMonthDayWeek.setItemsVisibleCount(5)
        wlvMonthDayWeek.setCyclic(false)
        wlvMonthDayWeek.currentItem = findCalendarIndex(calendar)
        wlvHour = view.findViewById(R.id.wlv_hour)
        wlvHour.setAlphaGradient(true)
        wlvHour.setItemsVisibleCount(5)
        wlvHour.setCyclic(false)
        wlvHour.adapter = ArrayWheelAdapter<String>(getHourList())
        wlvHour.currentItem = getHourList().indexOf(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)))
        wlvMinute = view.findViewById(R.id.wlv_minute)
        wlvMinute.setAlphaGradient(true)
        wlvMinute.setItemsVisibleCount(5)
        wlvMinute.setCyclic(false)
        wlvMinute.adapter = ArrayWheelAdapter<String>(getMinuteList())
        wlvMinute.currentItem = getMinuteList().indexOf(String.format("%02d", calendar.get(Calendar.MINUTE)))
        val tvConfirm = view.findViewById<TextView>(com.obtenia.trtc.R.id.tv_confirm)
        ivClose.setOnClickListener { dismiss() }
        tvConfirm.setOnClickListener {
            // The wheel positions index the same lists the adapters show, so the hour and minute
            // labels parse back to numbers; seconds and milliseconds stay as they were when
            // timeList was built.
            val calendar = timeList.get(wlvMonthDayWeek.currentItem)
            calendar.set(Calendar.HOUR_OF_DAY, getHourList().get(wlvHour.currentItem).toInt())
            calendar.set(Calendar.MINUTE, getMinuteList().get(wlvMinute.currentItem).toInt())
            mListener?.invoke(calendar)
            dismiss()
        }
    }

}
