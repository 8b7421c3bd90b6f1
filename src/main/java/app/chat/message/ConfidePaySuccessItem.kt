/*
 * Renders a pay-success card from a CustomAttachConfidePaySuccess attachment and opens its URL in
 * an H5 page when the item is tapped. inflateContentView fills the lateinit views, bindContentView
 * copies the title, goods title, time and button text into them and stores url, and onItemClick
 * reads that url. The three must run in that order, or a lateinit access throws or the click finds
 * no URL.
 */
package app.chat.message

import android.widget.LinearLayout
import android.widget.TextView
import chat.item.BaseMessageHolder
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConfidePaySuccess

class ConfidePaySuccessItem(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    lateinit var llParent: LinearLayout
    lateinit var tvTitle: TextView // 标题
    lateinit var tvContent1: TextView // 商品标题
    lateinit var tvContent2: TextView // 时间
    lateinit var tvSeeDetail: TextView // 查看详情
    var url: String? = null

    override fun bindContentView() {
        val attachment = message.attachment
        // The cast throws ClassCastException if this holder is bound to a message with any other
        // attachment type.
        val customAttachment = attachment as CustomAttachConfidePaySuccess
        url = customAttachment.getUrl()
        tvTitle.text = customAttachment.getTitle()
        tvContent1.text = customAttachment.getGoodTitle()
        tvContent2.text = customAttachment.getTime()
        tvSeeDetail.text = customAttachment.getButtonText()
        setItemWidth(llParent)
        hideItemBg()
        hideHead()
    }

    override fun inflateContentView() {
        llParent = view.findViewById(R.id.ll_parent)
        tvTitle = view.findViewById(com.obtenia.trtc.R.id.tv_title) // 标题
        tvContent1 = view.findViewById(R.id.tv_content1) // 内容
        tvContent2 = view.findViewById(R.id.tv_content2) // 内容
        tvSeeDetail = view.findViewById(R.id.tv_see_detail) // 查看详情
    }

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_custom_confide_order_message
    }

    override fun onItemClick() {
        // url is null before binding or when the attachment gives none, and then null is passed in
        // place of H5Params.
        NewH5Activity.start(context, url?.let { H5Params(it, "") })
    }
}
