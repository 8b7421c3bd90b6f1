/*
 * Shows a bottom-anchored dialog with two cyclic wheels for picking a start and an end time of day
 * in 10-minute steps, then reports both as "HH:mm" strings. initView builds one list shared by
 * both wheels and sets each wheel's starting item from the constructor values. It also keeps
 * mStartTime and mEndTime in step with each wheel selection. Confirm parses both strings and calls
 * mListener only when checkTimeRule accepts the range; it does not close the dialog itself.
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
import com.welreno.zj.android.utils.ToastUtils2
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 选择时间段
 */
class ChooseTimePeriodDialog constructor(
    private var mStartTime: String = "09:00",
    private var mEndTime: String = "22:00",
    private var isAddTime: Boolean = false
) : DialogFragment() {
    /**
     * Turns "HH:mm" labels into milliseconds on the same parse day, so two values can be compared
     * and subtracted; under the default lenient parsing "24:00" rolls over to the next day and
     * comes out later than every other label.
     */
    private val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
    private lateinit var timeList: List<String>
    private lateinit var wlvStartTime: WheelView
    private lateinit var wlvEndTime: WheelView
    var mListener: ((String, String) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullTextTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_choose_time_period, container, false)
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
     * Rejects, with a toast, a start after the end or a span under one hour; the integer division
     * truncates, so 09:00 to 09:50 gives 0 hours and fails while 09:00 to 10:00 gives 1 and
     * passes, and equal times fail the second check.
     */
    private fun checkTimeRule(startTime: Long, endTime: Long): Boolean {
        return if (startTime > endTime) {
            //开始时间需早于结束时间
            ToastUtils2.showShortToast(requireContext(), "开始时间需早于结束时间")
            false
        } else if ((endTime - startTime) / 1000 / 60 / 60 < 1) {
            //时间区间小于60分钟
            ToastUtils2.showShortToast(requireContext(), "时间区间小于60分钟，无法设置")
            false
        } else {
            true
        }
    }

    /**
     * 生成从0:00 到 23:50间隔10分钟的时间，最后加上24:00
     */
    private fun generateTimeList(): List<String> {
        // Produces 24 × 6 = 144 labels plus "24:00", 145 in all, so a label's index is hours × 6 +
        // minutes / 10.
        val timeList = mutableListOf<String>()
        for (h in 0..24) {
            if (h == 24) {
                timeList.add("24:00")
                break
            }
            var m = 0
            while (m < 60) {
                timeList.add(String.format("%02d:%02d", h, m))
                m += 10
            }
        }
        return timeList
    }

    private fun initView(view: View) {
        val ivClose = view.findViewById<ImageView>(com.obtenia.trtc.R.id.iv_close)
        wlvStartTime = view.findViewById(R.id.wlv_start_time)
        wlvEndTime = view.findViewById(R.id.wlv_end_time)
        val tvConfirm = view.findViewById<TextView>(com.obtenia.trtc.R.id.tv_confirm)

        wlvStartTime.setAlphaGradient(true)
        wlvStartTime.setItemsVisibleCount(5)
        wlvStartTime.setCyclic(true)
        timeList = generateTimeList()
        wlvStartTime.adapter = ArrayWheelAdapter<String>(timeList)
        // When adding a time, the start wheel moves one step past mStartTime and the end wheel two
        // steps past mEndTime; the shifted labels are written back so that confirming without
        // scrolling reports them, e.g. 09:00 and 22:00 become 09:10 and 22:20.
        var defaultIndex = timeList.indexOf(mStartTime)
        if (isAddTime){
            defaultIndex +=1
        }
        wlvStartTime.currentItem = defaultIndex
        if (isAddTime) mStartTime = timeList[wlvStartTime.currentItem]
        // Only a wheel selection updates the fields, and confirm reads the fields rather than the
        // wheel positions.
        wlvStartTime.setOnItemSelectedListener { index ->
            mStartTime = timeList[index]
        }

        wlvEndTime.setAlphaGradient(true)
        wlvEndTime.setItemsVisibleCount(5)
        wlvEndTime.setCyclic(true)
        wlvEndTime.adapter = ArrayWheelAdapter<String>(timeList)
        //默认22：00
        var endIndex = timeList.indexOf(mEndTime)
        if (isAddTime){
            endIndex +=2
        }
        wlvEndTime.currentItem = endIndex
        if (isAddTime) mEndTime = timeList[wlvEndTime.currentItem]
        wlvEndTime.setOnItemSelectedListener { index ->
            mEndTime = timeList[index]
        }

        ivClose.setOnClickListener { dismiss() }
        // A rejected range leaves the dialog open for another try; an accepted one is only passed
        // on, and closing is left to the listener or the close icon.
        tvConfirm.setOnClickListener {
            val startTimeStamp = sdf.parse(mStartTime).time
            val endTimeStamp = sdf.parse(mEndTime).time
            if (checkTimeRule(startTimeStamp, endTimeStamp)) {
                mListener?.invoke(mStartTime, mEndTime)
            }
        }
    }

}
