/*
 * Shows a report-complete tip after calling hideHead, hideItemBg and setGoneIfNotNull on the name
 * view. It opens doctorUrl in an H5 page when the see-report text is tapped.
 */
package app.chat.message

import android.view.View
import android.widget.TextView
import unnamed.setGoneIfNotNull
import chat.item.BaseMessageHolder
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachReportComplete

class ReportCompleteHolder : BaseMessageHolder {

    private var reportLinkView: TextView? = null

    constructor(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : super(adapter)

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_report_complete
    }

    override fun inflateContentView() {
        reportLinkView = findViewById(R.id.tv_see_report)
    }

    override fun bindContentView() {
        hideHead()
        hideItemBg()
        nameTextView.setGoneIfNotNull()

        val attachment = message.attachment as CustomAttachReportComplete
        // The !! requires inflateContentView to have set reportLinkView before any bind. The
        // listener is replaced on each bind, so it always opens the link of the attachment
        // currently bound.
        reportLinkView!!.setOnClickListener { v ->
            onReportClick(this@ReportCompleteHolder, attachment, v)
        }


    }

    companion object {
        private fun onReportClick(holder: ReportCompleteHolder, content: CustomAttachReportComplete, v: View) {
            NewH5Activity.start(holder.context, H5Params(content.doctorUrl))
        }
    }

}
