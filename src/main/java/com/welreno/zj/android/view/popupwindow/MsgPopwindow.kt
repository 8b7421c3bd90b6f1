/*
 * Shows a dark bubble popup attached to a message, offering refer, delete and report actions. Each
 * action is forwarded to the MsgPopClickListener given at construction. onCreate sets the bubble
 * radius and arrow size in dp, converting them to pixels, and removes the delete entry from the
 * layout when showDelete is false.
 */
package com.welreno.zj.android.view.popupwindow

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.welreno.zj.android.R

class MsgPopwindow(context: Context, private val showDelete: Boolean, private val msgPopClickListener: MsgPopClickListener) :
    BubbleAttachPopupView(context) {

    private lateinit var tvRefer : TextView
    private lateinit var tvDelete : TextView
    private lateinit var tvReport : TextView
    override fun onCreate() {
        super.onCreate()
        setBubbleBgColor(Color.parseColor("#242424"))
        setArrowWidth(XPopupUtils.dp2px(context, 10f))
        setArrowHeight(XPopupUtils.dp2px(context, 6f))
        setBubbleRadius(XPopupUtils.dp2px(context, 7f))

        tvRefer = findViewById(R.id.tv_refer)
        tvDelete = findViewById(com.obtenia.media.R.id.tv_delete)
        // GONE rather than INVISIBLE, so a hidden delete entry takes no space in the bubble.
        tvDelete.visibility = if (showDelete) View.VISIBLE else View.GONE
        tvReport = findViewById(R.id.tv_report)
        tvRefer.setOnClickListener { msgPopClickListener.onReferClick() }
        tvDelete.setOnClickListener { msgPopClickListener.onDeleteClick() }
        tvReport.setOnClickListener { msgPopClickListener.onReportClick() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_msg
    }
    interface MsgPopClickListener{
        fun onReferClick()
        fun onDeleteClick()
        fun onReportClick()
    }
}
