/*
 * Shows a full-width dialog anchored to the bottom of the screen, where the user ticks weekdays
 * for a weekly repeat and gets the chosen days back as integers. onCreate applies the style,
 * onCreateView sizes and places the window, and initView wires seven checkbox-and-row pairs.
 * initView also pre-checks days from weekList and keeps the confirm button enabled only while at
 * least one day is ticked. Pressing confirm rebuilds weekList from checkBoxList and passes it to
 * mListener; the dialog itself stays open.
 */
package com.welreno.zj.android.calendar.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.welreno.zj.android.R

/**
 * weekList is both input and output: its days are pre-checked when the view is built, and on
 * confirm a non-null list is cleared and refilled in place, so a caller holding the same list sees
 * the new days.
 */
class SelectEveryWeekRepeatDialog(
        private var weekList: MutableList<Int>? = null
) : DialogFragment() {
    private lateinit var cbMonday: CheckBox
    private lateinit var cbTuesday: CheckBox
    private lateinit var cbWednesday: CheckBox
    private lateinit var cbThursday: CheckBox
    private lateinit var cbFriday: CheckBox
    private lateinit var cbSaturday: CheckBox
    private lateinit var cbSunday: CheckBox
    private lateinit var tvConfirm: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullTextTheme)
    }

    /**
     * Holds the checkboxes Monday first and Sunday last; the confirm handler maps each position to
     * a day number by this order.
     */
    private val checkBoxList: MutableList<CheckBox> = ArrayList()

    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_select_every_week_repeat, container, false)
        val dialog = getDialog()
        // Anchors the window to the bottom at full width with wrapped height, and zeroes the decor
        // padding so the panel reaches the screen edges.
        dialog?.window!!.also {
            it.setWindowAnimations(R.style.dialog_anim)
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }

        initView(view)

        return view
    }

    /**
     * With no day checked the button is disabled and drawn at quarter opacity, so confirm cannot
     * be pressed with nothing selected.
     */
    private fun checkConfirm() {
        if (cbMonday.isChecked
                || cbTuesday.isChecked
                || cbWednesday.isChecked
                || cbThursday.isChecked
                || cbFriday.isChecked
                || cbSaturday.isChecked
                || cbSunday.isChecked
        ) {
            tvConfirm.isEnabled = true
            tvConfirm.alpha = 1f
        } else {
            tvConfirm.isEnabled = false
            tvConfirm.alpha = 0.25f
        }
    }

    private fun initView(view: View) {
        view.findViewById<ImageView>(com.obtenia.trtc.R.id.iv_close).setOnClickListener { (dismiss()) }

        cbMonday = view.findViewById(R.id.cb_monday)
        // A tap on the box has already toggled it by the time this runs, so only the confirm state
        // needs re-evaluating.
        cbMonday.setOnClickListener {
            checkConfirm()
        }
        // Setting isChecked in code does not fire the checkbox's click listener, so the row
        // handler must call checkConfirm itself.
        view.findViewById<LinearLayout>(R.id.ll_monday).setOnClickListener {
            cbMonday.isChecked = !cbMonday.isChecked
            checkConfirm()
        }

        cbTuesday = view.findViewById(R.id.cb_tuesday)
        cbTuesday.setOnClickListener {
            checkConfirm()
        }
        view.findViewById<LinearLayout>(R.id.ll_tuesday).setOnClickListener {
            cbTuesday.isChecked = !cbTuesday.isChecked
            checkConfirm()
        }

        cbWednesday = view.findViewById(R.id.cb_wednesday)
        cbWednesday.setOnClickListener {
            checkConfirm()
        }
        view.findViewById<LinearLayout>(R.id.ll_wednesday).setOnClickListener {
            cbWednesday.isChecked = !cbWednesday.isChecked
            checkConfirm()
        }

        cbThursday = view.findViewById(R.id.cb_thursday)
        cbThursday.setOnClickListener {
            checkConfirm()
        }
        view.findViewById<LinearLayout>(R.id.ll_thursday).setOnClickListener {
            cbThursday.isChecked = !cbThursday.isChecked
            checkConfirm()
        }

        cbFriday = view.findViewById(R.id.cb_friday)
        cbFriday.setOnClickListener {
            checkConfirm()
        }
        view.findViewById<LinearLayout>(R.id.ll_friday).setOnClickListener {
            cbFriday.isChecked = !cbFriday.isChecked
            checkConfirm()
        }

        cbSaturday = view.findViewById(R.id.cb_saturday)
        cbSaturday.setOnClickListener {
            checkConfirm()
        }
        view.findViewById<LinearLayout>(R.id.ll_saturday).setOnClickListener {
            cbSaturday.isChecked = !cbSaturday.isChecked
            checkConfirm()
        }

        cbSunday = view.findViewById(R.id.cb_sunday)
        cbSunday.setOnClickListener {
            checkConfirm()
        }
        view.findViewById<LinearLayout>(R.id.ll_sunday).setOnClickListener {
            cbSunday.isChecked = !cbSunday.isChecked
            checkConfirm()
        }

        // The list is cleared first because a recreated view runs initView again, and appending
        // would leave duplicates that shift the index-to-day mapping.
        checkBoxList.clear()
        checkBoxList.add(cbMonday)
        checkBoxList.add(cbTuesday)
        checkBoxList.add(cbWednesday)
        checkBoxList.add(cbThursday)
        checkBoxList.add(cbFriday)
        checkBoxList.add(cbSaturday)
        checkBoxList.add(cbSunday)
        tvConfirm = view.findViewById(R.id.tv_confirm_time)
        tvConfirm.setOnClickListener {
            if (weekList == null) {
                weekList = ArrayList()
            }
            weekList!!.clear()
            // Sunday is stored as 0, Monday..Saturday as 1..6
            checkBoxList.forEachIndexed { index, checkBox ->
                if (checkBox.isChecked) {
                    // For example, with Monday (index 0) and Sunday (index 6) checked, the loop
                    // produces [1, 0].
                    if (index == 6)
                        weekList!!.add(0)
                    else
                        weekList!!.add(index + 1)
                }
            }
            // If no listener is set, weekList is still rewritten but nothing is notified.
            mListener?.invoke(weekList!!)
        }
        // Values outside 0..6 match no branch and are ignored, and duplicates simply check the
        // same box again.
        weekList?.forEach {
            when (it) {
                0 -> cbSunday.isChecked = true
                1 -> cbMonday.isChecked = true
                2 -> cbTuesday.isChecked = true
                3 -> cbWednesday.isChecked = true
                4 -> cbThursday.isChecked = true
                5 -> cbFriday.isChecked = true
                6 -> cbSaturday.isChecked = true
            }
        }

        // This runs after the pre-check so the button's first state reflects the passed-in days; a
        // null or empty weekList leaves it disabled.
        checkConfirm()
    }

    /**
     * Receives the rebuilt list on each confirm press, so it can fire several times while the
     * dialog is open.
     */
    var mListener: ((MutableList<Int>) -> Unit)? = null
}
