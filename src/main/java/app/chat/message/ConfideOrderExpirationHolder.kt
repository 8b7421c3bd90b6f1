/*
 * Shows an order-expiration chat card that opens an H5 page when tapped. The views are lateinit,
 * so inflateContentView must run before bindContentView. bindContentView stores the attachment's
 * URL, and onItemClick reads it later.
 */
package app.chat.message

import android.widget.LinearLayout
import android.widget.TextView
import chat.item.BaseMessageHolder
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConfideOrderExpiration

class ConfideOrderExpirationHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    BaseMessageHolder(adapter) {
    /**
     * Holds the link of the most recently bound message, so a recycled holder always opens the URL
     * of the card it currently shows.
     */
    var url: String? = null
    lateinit var llParent: LinearLayout
    lateinit var tvTitle: TextView
    lateinit var tvContent1: TextView
    lateinit var tvContent2: TextView
    lateinit var tvSeeDetail: TextView

    override fun bindContentView() {
        val attachment = message.attachment as CustomAttachConfideOrderExpiration
        url = attachment.getUrl()
        tvTitle.text = attachment.getTitle()
        tvContent1.text = attachment.getGoodTitle()
        tvContent2.text = attachment.getTime()
        tvSeeDetail.text = attachment.getButtonText()
        // Unlike the appointment holder, this sizes the item on every bind rather than once at
        // inflate time.
        setItemWidth(llParent);
        hideItemBg();
        hideHead();
    }

    override fun onItemClick() {
        // When url is null, the let yields null, so null is passed as the H5Params argument.
        NewH5Activity.start(context, url?.let { H5Params(it, "") })
    }

    override fun inflateContentView() {
        llParent = view.findViewById(R.id.ll_parent)
        tvTitle = view.findViewById(com.obtenia.trtc.R.id.tv_title)
        tvContent1 = view.findViewById(R.id.tv_content1)
        tvContent2 = view.findViewById(R.id.tv_content2)
        tvSeeDetail = view.findViewById<TextView>(R.id.tv_see_detail)
    }

    override fun getContentResId(): Int {
        // Uses the same layout as ConfideAppointmentSuccessHolder, so both holders depend on the
        // same view ids.
        return R.layout.im_ui_message_custom_confide_order_message
    }
}
