/*
 * Shows a list of duration options from which the user picks one, with the list, title and
 * initially chosen id passed through the constructor. onViewCreated sets the title, attaches a
 * SelectDurAdapter over the list and calls initData. initData makes a row tap mark only that row
 * as selected, and confirm reports mSelectDurationId through mSelectListener. Cancel closes the
 * dialog without calling the listener.
 */
package com.welreno.zj.android.specialagreement

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.model.DurationBean
import com.welreno.zj.android.R
import com.welreno.zj.android.dialogfragment.BaseXDialogFragment
import kotlinx.android.synthetic.main.dialog_select_appointment_dur.*

class SelectAppointmentDurationDialog(private var mList: List<DurationBean> = emptyList(),
                             private var title: String = "",
                             private var mSelectDurationId:Long = 0L)
    : BaseXDialogFragment() {

    private lateinit var rvDur: RecyclerView
    private var mAdapter: SelectDurAdapter? = null
    // Must be assigned before the dialog is shown; if it is left null, confirm only closes the
    // dialog.
    var mSelectListener: ((Long) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        mAdapter?.let {
            // A tap rewrites every bean: the tapped one gets its own durationId and the rest get
            // 0, so only one row passes the adapter's equality test. With ids 10, 20 and 30,
            // tapping position 1 gives 0, 20, 0.
            it.setOnItemClickListener { _, _, position ->
                mSelectDurationId = it.data[position].durationId
                it.data.forEachIndexed { index, bean ->
                    if (index==position){
                        bean.selectDurationId = mSelectDurationId
                    }else{
                        bean.selectDurationId = 0L
                    }
                }
                it.notifyDataSetChanged()
            }
        }
        tv_cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        tv_sure.setOnClickListener {
            // If nothing was tapped, this reports the id given to the constructor. Which row
            // starts highlighted depends on the beans' own selectDurationId values.
            mSelectListener?.invoke(mSelectDurationId)
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.HeadImgTheme)
        // A recreated instance has lost its list, title and mSelectListener, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so the full width and the
        // transparent background are applied here rather than in onCreate.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (context == null) {
            return
        }
        view.findViewById<TextView>(com.obtenia.trtc.R.id.tv_title).text = title
        rvDur = view.findViewById(R.id.rv_dur)
        // The existing adapter is reused if the view is created again, which keeps the selection
        // state held in its beans.
        if (mAdapter == null) {
            mAdapter = SelectDurAdapter(mList)
        }
        rvDur.adapter = mAdapter
        initData()
    }


    override fun getLayoutResourceId(): Int {
        return R.layout.dialog_select_appointment_dur
    }

    override fun setGravity(): Int {
        return Gravity.BOTTOM
    }

}
