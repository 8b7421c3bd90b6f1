/*
 * Lets the user book a session by picking an order and a start time, then submitting both. The
 * order and time pickers are child dialogs whose listeners write into mSelectOrderBean and
 * startCalendar and then call updateViewState. The confirm button is enabled only once an order is
 * set. commitTime builds start and end stamps from startCalendar plus the order's stepLength and
 * sends them on the io scheduler, handling the reply on the main thread. A loading dialog covers
 * the top activity while the request runs, and success posts ReservationSuccessEvent and closes
 * the sheet after one second.
 */
package com.welreno.zj.android.calendar.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.calendar.CalendarFragment
import com.welreno.zj.android.calendar.bean.WeekInChinese
import com.welreno.zj.android.dialogfragment.LoadingDialogFragment
import de.greenrobot.event.EventBus
import app.event4.ReservationSuccessEvent
import app.booking.model.OrderBean
import app.util3.ActivityStack
import api.ApiClient
import java.util.Calendar
import java.util.HashMap
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull

/**
 * Because every parameter has a default, Kotlin also emits a no-arg constructor, which the
 * fragment framework can call on recreation.
 */
class DkReservationDialog(var startCalendar: Calendar = Calendar.getInstance()) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullTextTheme)
        // A recreated instance has lost its startCalendar, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    //分钟归零；日期超出今天起的可预约天数范围时，改用今天的日期
    private fun adaptAvailableTime() {
        // Start times begin on the hour, so 14:37 becomes 14:00.
        startCalendar.set(Calendar.MINUTE, 0)
        // With mMaxDay 7, only today through six days ahead pass. Any other date is swapped for
        // today's date while keeping the hour.
        if (!isWithinTodayAndNextDays(startCalendar, CalendarFragment.mMaxDay)) {
            val nowC = Calendar.getInstance()
            startCalendar.set(Calendar.YEAR, nowC.get(Calendar.YEAR))
            startCalendar.set(Calendar.MONTH, nowC.get(Calendar.MONTH))
            startCalendar.set(Calendar.DAY_OF_MONTH, nowC.get(Calendar.DAY_OF_MONTH))
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_dk_reservation, container, false)
        with(dialog!!.window!!) {
            setWindowAnimations(R.style.dialog_anim)
            decorView.setPadding(0, 0, 0, 0)
            val lp = this.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
        }
        initView(view)
        return view
    }

    /**
     * These lateinit views are assigned in initView, and updateViewState reads three of them, so
     * it must not run before initView.
     */
    private lateinit var tvDurationTip: TextView

    private lateinit var tvConfirmTime: TextView

    /**
     * Stays null until an order is picked. While it is null, the confirm button is disabled and
     * the time label shows no end time.
     */
    var mSelectOrderBean: OrderBean? = null

    lateinit var tvOrderNumber: TextView

    private lateinit var tvTimeAppointment: TextView


    private fun initView(view: View) {
        // This normalizes the time before the first updateViewState, so the label never shows an
        // unrounded or out-of-range date.
        adaptAvailableTime()
        tvDurationTip = view.findViewById(R.id.tv_duration_tip)

        tvConfirmTime = view.findViewById(R.id.tv_confirm_time)
        tvConfirmTime.setOnClickListener {
            commitTime()
        }

        //  header
        view.findViewById<ImageView>(com.obtenia.trtc.R.id.iv_close).setOnClickListener {
            dismiss()
        }


        tvOrderNumber = view.findViewById<TextView>(R.id.tv_order_number)
        //   订单
        view.findViewById<LinearLayout>(R.id.ll_select_order).setOnClickListener {
            val selectDialog = SelectOrderDialog(mSelectOrderBean)
            selectDialog.show(childFragmentManager, "selectOrderDialog")
            // show() commits asynchronously, so assigning the listener right after it still comes
            // before any user pick.
            selectDialog.mListener = {
                mSelectOrderBean = it
                tvOrderNumber.text = mSelectOrderBean?.id
                updateViewState()
            }
        }

        tvTimeAppointment = view.findViewById<TextView>(R.id.tv_time_appointment)
        view.findViewById<LinearLayout>(R.id.ll_time_appointment).setOnClickListener {
            val selectTimeDialog = ChooseAppointTimeDialog(startCalendar)
            // The picked Calendar replaces startCalendar outright, so adaptAvailableTime's
            // rounding is not applied to it.
            selectTimeDialog.mListener = {
                startCalendar = it
                updateViewState()
            }
            selectTimeDialog.show(childFragmentManager, "chooseAppointTimeDialog")
        }
        //updateViewState更新显示
        updateViewState()
    }


    internal fun updateViewState() {
        // The label depends on both the time and the order, so every change to either must be
        // followed by this method.
        tvTimeAppointment.text = getAppointedTime(startCalendar)

        if (mSelectOrderBean != null) {
            // stepLength is in minutes; an order with stepLength 50 shows a 50-minute tip.
            tvDurationTip.text = "单节咨询时长（${mSelectOrderBean?.stepLength}分钟）"
            tvDurationTip.setVisibleIfNotNull()
            tvConfirmTime.setEnabled(true)
        } else {
            tvDurationTip.setGoneIfNotNull()
            tvConfirmTime.setEnabled(false)
        }
    }

    /**
     * 判断目标日期是否在今天起的 maxDay 天之内
     */
    private fun isWithinTodayAndNextDays(target: Calendar, maxDay: Int): Boolean {
        // 获取今天的零点时间
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // 获取范围内最后一天的零点时间
        val maxDate = today.clone() as Calendar
        // The range includes today, hence maxDay - 1. If maxDay is 0 the end falls before the
        // start, the range is empty and every date fails.
        maxDate.add(Calendar.DAY_OF_YEAR, maxDay - 1)

        // 重置目标时间以忽略具体的时分秒，只比较日期
        val targetDate = target.clone() as Calendar
        // The time is cleared on a clone so the caller's Calendar keeps its hour.
        targetDate.set(Calendar.HOUR_OF_DAY, 0)
        targetDate.set(Calendar.MINUTE, 0)
        targetDate.set(Calendar.SECOND, 0)
        targetDate.set(Calendar.MILLISECOND, 0)

        // 判断目标日期是否在 今天零点 到 最后一天零点 之间
        return targetDate.time in today.time..maxDate.time
    }


    private fun commitTime() {
        // The disabled button should prevent this, but the guard keeps the !! uses below from
        // throwing.
        if (mSelectOrderBean == null) {
            return
        }

        showProgressDialog()
        //提交
        ///date format : 2012-12-12 18:18:00
        val day =
                String.format(
                    "%04d-%02d-%02d",
                    startCalendar.get(Calendar.YEAR),
                    startCalendar.get(Calendar.MONTH) + 1,
                    startCalendar.get(Calendar.DAY_OF_MONTH)
                )
        val startTime =
                String.format("%02d:%02d", startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE))
        // MONTH is zero-based, hence the +1 above. A 9:00 start gives a time part of "09:00:00".
        val startDate = "$day $startTime:00"

        // The clone keeps startCalendar unchanged. The end day is formatted separately because
        // adding minutes can cross midnight: 23:30 plus 60 minutes gives 00:30 on the next day.
        val tempC = startCalendar.clone() as Calendar
        tempC.add(Calendar.MINUTE, mSelectOrderBean!!.stepLength)
        val endDay = String.format(
            "%04d-%02d-%02d",
            tempC.get(Calendar.YEAR),
            tempC.get(Calendar.MONTH) + 1,
            tempC.get(Calendar.DAY_OF_MONTH)
        )
        val endTime = String.format("%02d:%02d", tempC.get(Calendar.HOUR_OF_DAY), tempC.get(Calendar.MINUTE))
        val endDate = "$endDay $endTime:00"
        // "day" always holds the start date, even when the end falls on the next day.
        val map = HashMap<String, Any?>().apply {
            put("orderId", mSelectOrderBean!!.id)
            put("day", day)
            put("startTime", startDate)
            put("endTime", endDate)
            put("serviceContacts", HashMap<String, Any?>().apply {
                put("uid", mSelectOrderBean!!.uid)
            })
        }

        ApiClient.commitServiceTime2(mSelectOrderBean!!.id, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                // The code is compared as a string, and any other code only shows the server
                // message, leaving the sheet open for a retry.
                if ("200" == it.code) {
                    // The event, the success toast and the dismiss all happen one second after the
                    // reply.
                    tvConfirmTime.postDelayed({
                            EventBus.getDefault().post(ReservationSuccessEvent())

                        ToastUtils.showShort("预约成功")
                        dismiss()
                    }, 1000)
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }, {
                // On a request error the loading dialog is also closed, so the sheet stays usable
                // for another attempt.
                ApiClient.handleRequestError(it)
                dismissProgressDialog()
            })
    }

    /**
     * Shared by showProgressDialog and dismissProgressDialog, and it stays non-null while the
     * loading dialog is shown.
     */
    private var loadingDialogFragment: LoadingDialogFragment? = null

    // 关闭加载菊花
    private fun dismissProgressDialog() {
        try {
            // Clearing the field lets the next showProgressDialog create a fresh instance.
            // Exceptions from dismissing are swallowed.
            if (loadingDialogFragment != null && loadingDialogFragment!!.isAdded) {
                loadingDialogFragment!!.dismissAllowingStateLoss()
                loadingDialogFragment = null
            }
        } catch (e: Exception) {
        }

    }


    /**
     * 取得预约时间
     */
    private fun getAppointedTime(startCalendar: Calendar): String {
        return StringBuilder().apply {
            append(String.format("%d月%d日", startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.DATE)))
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this passes 0 to 6.
            val weekInChinese = WeekInChinese.getChineseWeekByNumber(startCalendar.get(Calendar.DAY_OF_WEEK) - 1)
            append(" (周$weekInChinese)")
            if (mSelectOrderBean == null) {
                // Without an order only the start is shown. With stepLength 50, a 9:00 start reads
                // "09:00-09:50", and a range that crosses midnight shows no day change.
                append(" ${String.format("%02d:%02d", startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE))}")
            } else {//结束时间是开始的基础上加分钟
                val endCal = startCalendar.clone() as Calendar
                endCal.add(Calendar.MINUTE, mSelectOrderBean!!.stepLength)
                append(
                    " ${String.format(
                        "%02d:%02d",
                        startCalendar.get(Calendar.HOUR_OF_DAY),
                        startCalendar.get(Calendar.MINUTE)
                    )}-" +
                            "${String.format("%02d:%02d", endCal.get(Calendar.HOUR_OF_DAY), endCal.get(Calendar.MINUTE))}"
                )
            }
        }.toString()
    }


    private fun showProgressDialog(msg: String = "") {
        // The loading dialog goes on the top activity's fragment manager, not this sheet's. If the
        // top activity is not a FragmentActivity, nothing is shown.
        val activity: Activity? = ActivityStack.getTopActivityOrNull()
        if (activity is FragmentActivity) {
            try {
                if (loadingDialogFragment == null) {
                    // msg is used only when a new instance is created, so a reused instance keeps
                    // its first message.
                    loadingDialogFragment = LoadingDialogFragment.newInstance(msg)
                }
                if (!loadingDialogFragment!!.isAdded) {
                    // showNow commits synchronously, so isAdded is already true on the next call
                    // and the dialog is not added twice.
                    loadingDialogFragment!!.showNow(
                        activity.supportFragmentManager, DkReservationDialog::class.java.simpleName
                    )
                }
            } catch (e: Exception) {
            }
        }
    }
}
