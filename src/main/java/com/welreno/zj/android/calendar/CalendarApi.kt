/*
 * Wraps the calendar's backend calls and the order detail H5 page launch. loadData logs its
 * parameters, fetches doctor schedules on the IO scheduler and reports on the main thread. A
 * response code other than "200" or a stream error still gives the callback a placeholder month,
 * together with a false flag and a message. scheduleConfirm confirms a service and reports success
 * or the server message. Both callbacks are optional, so either call can run without one.
 */
package com.welreno.zj.android.calendar

import android.content.Context

import com.obtenia.calendar.CalendarUtils
import com.obtenia.calendar.model.CalendarDate
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity

import api.ApiClient

import app.log.AliyunLogReporter

import app.service.Schedule
import app.service.DoctorSchedules
import app.service.Statistics

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object CalendarApi {
    @JvmStatic
    fun gotoOrderDetail(context: Context, orderId: String) {
        // The order id is appended to ApiClient.mBaseUrl as a query parameter, and hidebar=1 is
        // always added.
        NewH5Activity.start(context, H5Params("${ApiClient.mBaseUrl}wb/order/detail?orderid=$orderId&hidebar=1"))
    }

    @JvmStatic
    fun loadData(doctorId: String, startDate: String, endDate: String, callback: ((DoctorSchedules, Boolean, String?) -> Unit)? = null) {
        AliyunLogReporter.getInstance().addConsultantLog("CALENDAR", "获取专家日程信息时参数: doctorId:$doctorId, startDate:$startDate, endDate:$endDate")
        ApiClient.getDoctorSchedules2(doctorId, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The code is compared as the string "200", and any other value takes the
                    // failure path.
                    if (it.code == "200") {
                        AliyunLogReporter.getInstance().addConsultantLog("CALENDAR", it.data.toString())
                        callback?.invoke(it.data, true, null)
                    } else {
                        AliyunLogReporter.getInstance().addConsultantLog("CALENDAR", "获取专家日程信息接口报错：错误码为：${it.code}，错误信息为：${it.msg}")
                        // The placeholder is built only from startDate, so it covers that one
                        // month whatever endDate is.
                        callback?.invoke(buildDefaultDataIfError(startDate), false, it.msg)
                    }

                }, {
                    AliyunLogReporter.getInstance().addConsultantLog("CALENDAR", "获取专家日程信息报错：错误信息为：${it?.message}")
                    // A fixed user-facing network message replaces the throwable's own message,
                    // which only goes to the log.
                    callback?.invoke(buildDefaultDataIfError(startDate), false, "网络无连接，请检查网络情况，或退出重试")
                    it?.printStackTrace()
                })
    }

    @Suppress("ReplaceSingleLineLet")
    private fun buildDefaultDataIfError(selectedDate: String): DoctorSchedules {
        // The result has one Schedule per day of the date's month, each with an empty second
        // field. For a 30-day month that is 30 entries, and day 5 is written as "year-month-5"
        // with no zero padding.
        val currentDate = CalendarDate(selectedDate)
        val days = CalendarUtils.daysInMonthOf(currentDate)
        val dataInfos = mutableListOf<Schedule>()
        (1..days).forEach {
            dataInfos.add(Schedule("${currentDate.year}-${currentDate.month}-$it", ""))
        }
        return DoctorSchedules(
                calendarStatistics = Statistics(),
                schedules = ArrayList(dataInfos)
        )
    }

    @JvmStatic
    fun scheduleConfirm(serviceId: String, callback: ((Boolean, String) -> Unit)? = null) {
        ApiClient.confirmSchedule(serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == "200") {
                        callback?.invoke(true, "")
                    } else {
                        // Any non-"200" code reports false with the server's msg, while a stream
                        // error below reports false with an empty message.
                        callback?.invoke(false, it.msg)
                    }
                }, {
                    callback?.invoke(false, "")
                    it?.printStackTrace()
                })
    }
}
