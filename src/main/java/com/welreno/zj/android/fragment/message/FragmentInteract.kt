/*
 * Shows a paged list of interaction messages that loads from the network, replaces the list on
 * refresh and appends to it on load-more. onViewCreated builds the adapter and requests a page.
 * Header refresh, footer load-more and each MsgTabSelectEvent from EventBus all lead to fetchData,
 * which reads the shared pageIndex and applies the result on the main thread to the adapter's data
 * list. Tapping a row opens a screen chosen by the item's type, then requests the message detail
 * and marks the row read when that request succeeds.
 */
package com.welreno.zj.android.fragment.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.assistant.MsgTabSelectEvent
import app.message2.InteractItem
import app.message2.InteractPage
import com.bumptech.glide.Glide
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.flutterroute.CommunityAnswerActivity
import com.welreno.zj.android.base.ApiParams
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import de.greenrobot.event.EventBus
import kotlin.LazyThreadSafetyMode
import network.ApiResponse
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FragmentInteract : FragmentPull2Refresh() {
    /**
     * Looked up in the current view on each read, so a view rebuilt after the fragment is shown
     * again gets the list and adapter that initRv sets from onViewCreated.
     */
    private val rvList: RecyclerView? get() = view?.findViewById(R.id.rv_list)
    /**
     * Null until initRv runs; every use goes through ?. so calls made before then do nothing.
     */
    private var adapter: RvAdapter? = null
    /**
     * One-based page number sent to the server with a page size of 20; a header refresh resets it
     * to 1.
     */
    private var pageIndex = 1

    /**
     * onBindViewHolder shows the red point only for isRead == 1, so setting 2 hides it on every
     * loaded row, and the full redraw rebinds them all.
     */
    fun clearAllRedPoints() {
        adapter?.data?.forEach {
            it.isRead = 2
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with the unregister in onDestroyView, so the fragment receives events only while
        // it has a view.
        EventBus.getDefault().register(this)
        return inflater?.inflate(R.layout.fragment_interact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
        fetchData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onHeaderRefresh() {
        pageIndex = 1
        fetchData()
    }

    override fun onFooterLoadMore() {
        // Advanced before the request, so the next fetch asks for the following page; a failed
        // fetch steps it back in onFetchFailed.
        pageIndex++
        fetchData()
    }

    private fun initRv() {
        rvList?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            adapter = RvAdapter(it.context)
            it.adapter = adapter
        }

    }

    /**
     * Example: on page 1 with 5 rows shown and 20 returned, the list is cleared and fully redrawn.
     * On page 2 with 20 rows shown and 7 returned, the 7 rows are inserted starting at position
     * 20.
     */
    private fun fetchData() {
        ApiClient.getInteractList2(pageIndex, 20).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiResponse: ApiResponse<*> ->
                if (apiResponse.code == "200") {
                    val interactPage = apiResponse.data as InteractPage?
                    if (interactPage != null) {
                        // hasNextPage turns the footer off after the last page, so load-more stops
                        // asking for pages beyond it.
                        setLoadMoreEnable(interactPage.hasNextPage)
                        adapter?.apply {
                            val oldSize = data.size
                            // A first page arriving while the list is empty takes the insert
                            // branch, which inserts from position 0.
                            if (pageIndex == 1 && oldSize > 0) {
                                data.clear()
                                data.addAll(interactPage.list!!)
                                notifyDataSetChanged()
                            } else {
                                data.addAll(interactPage.list!!)
                                notifyItemRangeInserted(oldSize, interactPage.list!!.size)
                            }
                            // Both indicators stop here once the page is shown; a failed fetch
                            // stops them in onFetchFailed.
                            finishHeaderRefresh()
                            finishLoadMore()
                        }
                    } else {
                        onFetchFailed()
                    }
                } else {
                    onFetchFailed()
                }
            }) { throwable: Throwable? ->
                throwable?.printStackTrace()
                onFetchFailed()
            }
    }

    /**
     * A network error, a code other than 200 or a null page stops both indicators, and a failed
     * load-more steps pageIndex back, so the next load-more asks for the same page again.
     */
    private fun onFetchFailed() {
        // The guard keeps pageIndex at 1 or more, so a failed refresh stays on page 1.
        if (pageIndex > 1) pageIndex--
        finishHeaderRefresh()
        finishLoadMore()
    }

    /**
     * EventBus calls this on the main thread, and any tab-select event reloads from page 1.
     */
    fun onEventMainThread(msgTabSelectEvent: MsgTabSelectEvent) {
        onHeaderRefresh()
    }

    class RvAdapter(private val context: Context) : RecyclerView.Adapter<RvAdapter.RvViewHolder>() {
        /**
         * Created on first use in onCreateViewHolder, with no locking.
         */
        private val inflater by lazy(LazyThreadSafetyMode.NONE) { LayoutInflater.from(context) }
        /**
         * Filled by the fragment's fetchData and clearAllRedPoints, which must follow each change
         * with the matching notify call.
         */
        val data = arrayListOf<InteractItem>()

        class RvViewHolder(itemView: View, onItemClick: (position: Int) -> Unit) :
            RecyclerView.ViewHolder(itemView) {
            val head: ImageView = itemView.findViewById(R.id.iv_interact_avatar)
            val unread: View = itemView.findViewById(R.id.tv_interact_red_point)
            val name: TextView = itemView.findViewById(R.id.tv_interact_name)
            val time: TextView = itemView.findViewById(R.id.tv_interact_msgTime)
            val content: TextView = itemView.findViewById(R.id.tv_interact_content)
            val remark: TextView = itemView.findViewById(R.id.tv_interact_remark)

            init {
                itemView.setOnClickListener {
                    // getOrNull in the click handler ignores positions outside data, such as -1
                    // when the holder has no position.
                    onItemClick.invoke(layoutPosition)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvViewHolder {
            val view = inflater.inflate(R.layout.item_interact, parent, false)
            return RvViewHolder(view) { position: Int ->
                data.getOrNull(position)?.let {
                    it.toString()
                    // Types 1123 and 1130 open the communityComment route, and 1132, 1138 and 1126
                    // open questionDetail, each with relationId1 as text. Any other type opens the
                    // item's link in the H5 screen.
                    when (it.type) {
                        1123, 1130 -> CommunityAnswerActivity.launch(
                            context,
                            it.relationId1.toString(),
                            "communityComment?id="
                        )
                        1132, 1138, 1126 ->  CommunityAnswerActivity.launch(
                            context,
                            it.relationId1.toString(),
                            "questionDetail?id="
                        )
                        else ->
                            NewH5Activity.start(
                                context, H5Params(it.link)
                            )
                    }
                    // Sent after the new screen is started. Only a successful reply sets isRead to
                    // 2 and rebinds the row at the position captured at click time; on an error
                    // the row keeps its red point.
                    ApiClient.getMessageDetail(ApiParams.ItemIdParams(it.id)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bean ->
                            it.isRead = 2
                            notifyItemChanged(position)
                        }) { throwable: Throwable? -> throwable?.printStackTrace() }
                }
            }
        }

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: RvViewHolder, position: Int) {
            val bean = data.getOrNull(position)
            bean?.let {
                Glide.with(context).load(it.headImg).into(holder.head)
                holder.name.text = it.showName
                holder.time.text = it.createTimeStr
                holder.content.text = it.content
                // An empty or null remark removes the view from the layout, so the row closes up.
                if (bean.remark.isNullOrEmpty()) {
                    holder.remark.visibility = View.GONE
                } else {
                    holder.remark.visibility = View.VISIBLE
                    holder.remark.text = bean.remark
                }
                // INVISIBLE keeps the red point's space, so the row layout does not shift when a
                // message is read.
                holder.unread.visibility = if (bean.isRead == 1) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
