/*
 * Renders a "what would you like to know" card with a title, a "more" link and a vertical list of
 * help items, each of which opens an H5 page. inflateContentView builds the list adapter and its
 * click handler once. bindContentView refills the adapter and the target of the more link for each
 * message.
 */
package app.chat.message

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welreno.zj.android.R
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachWantToKnow
import com.welreno.zj.android.im_ydl.session.viewholder.adapter.WantToKnowAdapter
import chat.item.BaseMessageHolder

/**
 * 描述：您想了解什么
 */
class WantToKnowHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {

    private var layout: ConstraintLayout? = null
    private var titleText: TextView? = null
    private var moreButton: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var helpAdapter: WantToKnowAdapter? = null

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_custom_want_to_know
    }

    override fun bindContentView() {
        hideItemBg()
        hideHead()
        // The nullable cast allows a null attachment, which passes null to the title and the
        // adapter, but it throws for any other attachment type.
        val wantToKnow: CustomAttachWantToKnow? = message.attachment as CustomAttachWantToKnow?
        titleText?.text = wantToKnow?.getTitle()
        moreButton?.setOnClickListener {
            // When moreUrl is null, null is passed in place of the H5Params.
            NewH5Activity.start(context, wantToKnow?.moreUrl?.let { H5Params(it,"") })
        }
        helpAdapter?.setNewData(wantToKnow?.helps)

        setItemWidth(layout)
    }

    override fun inflateContentView() {
        layout = view.findViewById(com.obtenia.trtc.R.id.layout)
        titleText = view.findViewById(R.id.title)
        moreButton = view.findViewById(R.id.more)
        recyclerView = view.findViewById(R.id.rv_qa)
        helpAdapter = WantToKnowAdapter(ArrayList())
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = helpAdapter
        // Reads the item from the adapter's current data at tap time, so it follows the list set
        // by the latest bind. A null url passes null in place of the H5Params.
        helpAdapter?.setOnItemClickListener { adapter, view, position ->
            run {
                NewH5Activity.start(
                    context,
                    helpAdapter?.data?.get(position)?.url?.let {
                        H5Params(it,"")
                    })
            }
        }
    }
}
