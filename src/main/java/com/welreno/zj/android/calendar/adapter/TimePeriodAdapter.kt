/*
 * Keeps time ranges parsed from "HH:mm" text and shows them as start and end labels. addItem and
 * updateItem sort by start, merge ranges that overlap or touch, install the merged list with
 * setNewData and return it, so the row count can shrink. removeItem deletes one row without
 * merging.
 */
package com.welreno.zj.android.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import app.booking.model.TimePeriodBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TimePeriodAdapter(data: MutableList<TimePeriodBean>) :
    BaseQuickAdapter<TimePeriodBean, BaseViewHolder>(R.layout.item_time_period, data) {
    /**
     * One formatter both parses and displays. Parsing only hours and minutes gives every value the
     * same base date, so ranges compare by time of day.
     */
    private val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())


    override fun convert(holder: BaseViewHolder, item: TimePeriodBean) {
        holder.setText(R.id.tv_start_time, sdf.format(item.startCalendar.time))
        //防止00:00 结束时间超过0
        var endTime = sdf.format(item.endCalendar.time)
        // Lenient parsing turns "24:00" into 00:00 of the next day. An end that prints 00:00 but
        // is later than the start is therefore shown as 24:00.
        if (endTime == "00:00" && item.endCalendar.after(item.startCalendar)) {
            endTime = "24:00"
        }
        holder.setText(R.id.tv_end_time, endTime)
        // Registers the delete icon so taps reach the child click listener along with the row
        // position.
        holder.addOnClickListener(R.id.iv_delete_time)
    }


    fun parseTimeToCalendar(timeStr: String): Calendar {
        val calendar = Calendar.getInstance()
        // parse throws ParseException for text not matching HH:mm.
        calendar.time = sdf.parse(timeStr)
        return calendar
    }

    //格式化时间
    fun parseTimeRange(start: String, end: String): TimePeriodBean {
        val startCalendar = Calendar.getInstance().also { c ->
            c.time = sdf.parse(start)
        }
        val endCalendar = Calendar.getInstance().also { c ->
            c.time = sdf.parse(end)
        }
        return TimePeriodBean(startCalendar, endCalendar)
    }


    //添加新数据，按开始时间升序排列后合并重叠时间段
    fun addItem(
        oldTimePeriodBeanList: List<TimePeriodBean>,
        newTimePeriodBean: TimePeriodBean
    ): List<TimePeriodBean> {

        val resultList = ArrayList<TimePeriodBean>()
        // An empty list needs no merging, so the new range becomes the only item.
        if (oldTimePeriodBeanList.isEmpty()) {
            resultList.add(newTimePeriodBean)
            setNewData(resultList)
            return resultList
        } else {
            val dataList =
                (oldTimePeriodBeanList + newTimePeriodBean).sortedBy { it.startCalendar.timeInMillis }
            var start = dataList[0].startCalendar
            var end = dataList[0].endCalendar
            for (i in 1 until dataList.size) {
                val next = dataList[i]
                // Using <= also merges ranges that only touch, such as 10:00 ending and 10:00
                // starting.
                if (next.startCalendar.timeInMillis <= end.timeInMillis) {
                    if (next.endCalendar.timeInMillis > end.timeInMillis) {
                        end = next.endCalendar
                    }
                } else {
                    resultList.add(TimePeriodBean(start, end))
                    start = next.startCalendar
                    end = next.endCalendar
                }
            }

            // The last open range is never added inside the loop, so it is flushed here.
            resultList.add(TimePeriodBean(start, end))
            setNewData(resultList)
            return resultList
        }
    }

    //移除指定项
    fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
        //刷新其他项，避免position影响
        notifyItemRangeChanged(position, data.size - position)
    }

    //更新指定项.有可能将修改项删除
    fun updateItem(
        position: Int,
        timePeriodBean: TimePeriodBean
    ): List<TimePeriodBean> {
        // The edited range replaces the old one before merging. Afterwards data holds at least one
        // item, so dataList[0] exists. An invalid position throws.
        data[position] = timePeriodBean

        val resultList = ArrayList<TimePeriodBean>()
        //开始时间升序排列
        val dataList = data.sortedBy { it.startCalendar.timeInMillis }
        var start = dataList[0].startCalendar
        var end = dataList[0].endCalendar
        for (i in 1 until dataList.size) {
            val next = dataList[i]
            if (next.startCalendar.timeInMillis <= end.timeInMillis) {
                if (next.endCalendar.timeInMillis > end.timeInMillis) {
                    end = next.endCalendar
                }
            } else {
                resultList.add(TimePeriodBean(start, end))
                start = next.startCalendar
                end = next.endCalendar
            }
        }
        resultList.add(TimePeriodBean(start, end))
        // After a merge, position may no longer point at the edited range.
        setNewData(resultList)
        return resultList
    }
}
