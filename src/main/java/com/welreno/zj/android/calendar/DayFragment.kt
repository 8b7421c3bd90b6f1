/*
 * Hosts a WeekView day schedule and answers its three callbacks: a tap on empty time opens a
 * reservation dialog for that time, a tap on an event opens a detail dialog, and month requests
 * are served from an in-memory cache. A cache miss asks the parent CalendarFragment to load that
 * month from the network, and OneDayFragment.setupData later fills the cache. Confirming an
 * appointment calls CalendarApi.scheduleConfirm, then reloads the month, marks the order
 * confirmed, recolors the tapped block and redraws. All listeners are attached in onViewCreated,
 * so no callback arrives before the view exists.
 */
package com.welreno.zj.android.calendar

import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.obtenia.calendar.model.CalendarDate
import com.obtenia.calendar.oneday.WeekView
import com.obtenia.calendar.oneday.WeekViewCallbacks
import com.obtenia.calendar.oneday.WeekViewEvent
import com.welreno.zj.android.R
import com.welreno.zj.android.calendar.dialog.AppointmentDetailDialog
import com.welreno.zj.android.calendar.dialog.DkReservationDialog
import app.service.ServiceOrder
import app.util3.ToastUtils2
import java.util.Calendar

open class DayFragment: Fragment(), WeekView.EventClickListener, WeekViewCallbacks.MonthChangeListener, WeekView.EmptyViewClickListener{
    var mWeekView: WeekView? = null
    private var renderEvent: WeekViewEvent? = null
    private var appointDetailDialog: AppointmentDetailDialog? = null

    override fun onEmptyViewClicked(calendar: Calendar) {
        val dk = DkReservationDialog(calendar)
        dk.show(this.childFragmentManager, "dkReservationDialog")
    }

    override fun onEventClick(originEvent: WeekViewEvent, renderEvent: WeekViewEvent, rect: RectF?) {
        // Kept so the confirm callback can recolor the exact block that was tapped.
        this.renderEvent = renderEvent
        context?.let {
            // A new dialog is built on every tap and replaces the previous reference.
            appointDetailDialog = AppointmentDetailDialog(it).apply {
                setOnClickListener(object : AppointmentDetailDialog.OnAppointmentActionListener {
                    override fun onActionSelected(orderId: String) {
                        this@apply.dismiss()
                        CalendarApi.gotoOrderDetail(context,orderId)
                    }
                    override fun onOrderUpdated(serviceOrder: ServiceOrder, position: Int) {
                        (parentFragment as? CalendarFragment)?.showLoading()
                        // On failure only the loading indicator is dismissed, and a toast appears
                        // only if the error message is non-empty.
                        CalendarApi.scheduleConfirm(serviceOrder.serviceId){ success, errorMsg ->
                            if (success) {
                                //成功之后刷新本月数据
                               (parentFragment as? CalendarFragment)?.loadDataFromNet((CalendarDate(serviceOrder.date)),true)
                                ToastUtils2.showToastGlobal("确认成功")
                                // The status is changed locally at once, so the order object the
                                // dialog holds shows as confirmed before the reload finishes.
                                serviceOrder.serviceStatus = 2
                                renderEvent?.setBackgroundDrawable(context.getDrawable(R.drawable.bg_event_blue_day_store))
                                mWeekView?.let {
                                    it.invalidate()
                                }
                                dismiss()
                            } else {
                                (parentFragment as? CalendarFragment)?.dismissLoading()
                                if (errorMsg.isNotEmpty()) ToastUtils2.showToastGlobal(errorMsg)
                            }
                        }
                    }
                })
            }
        }
        appointDetailDialog?.apply {
            this.show()
            val data = originEvent.getData()
            // Data that is not a ServiceOrder reaches the dialog as null, and it is set only after
            // show().
            this.setData(if (data is ServiceOrder) data else null)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again, the year and month of the first visible day are
        // pushed to the parent's preview header.
        if (!hidden) {
            mWeekView?.let {
                it.firstVisibleDay?.apply {
                    val received = CalendarDate.convertFrom(this)
                    (parentFragment as? CalendarFragment)?.setPreviewDate(received.year, received.month)
                }
            }
        }
    }

    var calendarData: HashMap<String, ArrayList<WeekViewEvent>> = hashMapOf()
    override fun onMonthChange(newYear: Int, newMonth: Int): MutableList<out WeekViewEvent>? {
        // The key is the year's digits directly followed by the month number, with no separator,
        // so setupData callers must build keys the same way.
        val data = calendarData["$newYear$newMonth"]
        // While the month is loading, null is returned and the view shows no events for it until
        // setupData stores the month and calls notifyDataSetChanged.
        data ?: let {
            (parentFragment as? CalendarFragment)?.loadDataFromNet(CalendarDate(newYear, newMonth, 1))
        }
        return data
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWeekView = view.findViewById<WeekView>(R.id.weekView)?.apply {
            setOnEventClickListener(this@DayFragment)
            setEmptyViewClickListener(this@DayFragment)
            setMonthChangeListener(this@DayFragment)
            // initialize runs after all three listeners are set.
            initialize()
        }
    }
    fun gotoToday() {
        mWeekView?.let { it.goToToday() }
    }
}
