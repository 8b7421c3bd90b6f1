/*
 * Shows a bottom sheet of four repeat options and reports the tapped one to mSelectListener as an
 * integer code; within this class, only the close icon dismisses it.
 */
package com.welreno.zj.android.calendar.dialog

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
import com.welreno.zj.android.R

class SelectRepeatRateDialog : DialogFragment() {

    /**
     * Receives 0 for tv_no_repeat, 1 for tv_every_day, 2 for ll_every_week and 3 for ll_work_day;
     * while it is null, taps do nothing.
     */
    var mSelectListener: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NORMAL, R.style.FullTextTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_select_repeat_rate, container, false)
        dialog?.window!!.apply {
            setWindowAnimations(R.style.dialog_anim)
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                // The height wraps the content, so the sheet is only as tall as its option rows.
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
        initView(rootView)
        return rootView
    }

    private fun initView(rootView: View) {
        rootView.findViewById<ImageView>(com.obtenia.trtc.R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // Choosing an option does not dismiss the dialog here, so closing is left to the caller or
        // the close icon.
        rootView.findViewById<TextView>(R.id.tv_no_repeat).setOnClickListener {
            mSelectListener?.invoke(0)
        }
        rootView.findViewById<TextView>(R.id.tv_every_day).setOnClickListener {
            mSelectListener?.invoke(1)
        }
        rootView.findViewById<LinearLayout>(R.id.ll_every_week).setOnClickListener {
            mSelectListener?.invoke(2)
        }
        rootView.findViewById<LinearLayout>(R.id.ll_work_day).setOnClickListener {
            mSelectListener?.invoke(3)
        }
    }
}
