/*
 * Shows a full-width sheet of day-setting actions anchored to the bottom of the screen. Three rows
 * each start another screen through requireActivity() and then dismiss the sheet, and the close
 * icon only dismisses it. The theme is set in onCreate, and the window is reshaped in onCreateView
 * before initView wires the rows.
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
import com.welreno.zj.android.R
import com.welreno.zj.android.calendar.CloseAvailableTimeActivity
import com.welreno.zj.android.calendar.OpenAvailableTimeActivity
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import api.ApiClient

class DaySettingDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here because a DialogFragment reads its style when it builds the
        // dialog, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullTextTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_day_setting, container, false)
        // The !! calls assume the fragment is shown as a dialog; without one they throw.
        with(dialog!!.window!!) {
            setWindowAnimations(R.style.dialog_anim)
            // Removing the decor padding lets MATCH_PARENT reach the screen edges.
            decorView.setPadding(0, 0, 0, 0)
            val lp = this.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning the attributes back is what applies the edited copy to the window.
            attributes = lp
        }
        initView(view)
        return view
    }


    private fun initView(view: View) {
        //  header
        view.findViewById<ImageView>(com.obtenia.trtc.R.id.iv_close).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_open_time).setOnClickListener {
            OpenAvailableTimeActivity.start(requireActivity())
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_close_time).setOnClickListener {
            CloseAvailableTimeActivity.start(requireActivity())
            dismiss()
        }
        //访客管理
        view.findViewById<TextView>(R.id.tv_visitor_manage).setOnClickListener {
            // The path is joined with no separator, so this relies on mBaseUrl ending in '/'.
            val visitor = "${ApiClient.mBaseUrl}ydl-h5-ssr/visitor/list"
            NewH5Activity.start(requireActivity(), H5Params(visitor))
            dismiss()
        }

    }


}
