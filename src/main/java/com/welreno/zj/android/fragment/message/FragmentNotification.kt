package com.welreno.zj.android.fragment.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.message2.NotificationBean
import com.bumptech.glide.Glide
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.flutterroute.CommunityMessageListAnswerActivity
import com.welreno.zj.android.activity.msgdetail.MsgDeatilActiviry
import com.welreno.zj.android.activity.msgdetail.SystemMsg
import com.welreno.zj.android.activity.msgdetail.graborder.GrabOrderListActivity
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import kotlin.LazyThreadSafetyMode
import network.ApiResponse
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.gone
import unnamed.visible

class FragmentNotification : FragmentPull2Refresh() {
    /**
     * Resolved on first read, from initRv in onViewCreated, and cached after that.
     */
    private val rvList by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<RecyclerView>(R.id.rv_list) }
    private var adapter: RvAdapter? = null

    /**
     * A num of 0 hides the badge in onBindViewHolder.
     */
    fun clearAllRedPoints() {
        adapter?.data?.forEach {
            it.num = 0
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * The list is reloaded on every resume as well as on pull-to-refresh; this is also the first
     * load, since onViewCreated does not fetch.
     */
    override fun onResume() {
        super.onResume()
        fetchData()
    }

    /**
     * Reuses fragment_interact, which supplies rv_list.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater?.inflate(R.layout.fragment_interact, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
    }

    /**
     * The whole list arrives in one response, so there is no paging.
     */
    override fun isLoadMoreEnable() = false

    override fun onHeaderRefresh() {
        fetchData()
    }

    private fun initRv() {
        rvList?.let {
            it.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(it.context)
            adapter = RvAdapter(it.context)
            it.adapter = adapter
        }
    }

    private fun fetchData() {
        ApiClient.getNotificationList2().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiResponse: ApiResponse<*> ->
                if (apiResponse.code == "200") {
                    // A null list leaves the current rows and the refresh indicator as they are.
                    val interactPage = apiResponse.data as List<NotificationBean>?
                    if (interactPage != null) {
                        adapter?.let { adapter ->
                            val oldSize = adapter.data.size
                            // Rows already shown are replaced in place; an empty list gets the new
                            // rows inserted from 0.
                            if (oldSize > 0) {
                                adapter.data.clear()
                                adapter.data.addAll(interactPage)
                                adapter.notifyItemRangeChanged(0, oldSize)
                            } else {
                                adapter.data.addAll(interactPage)
                                adapter.notifyItemRangeInserted(0, interactPage.size)
                            }
                            // Only the header indicator is finished, since load-more is disabled.
                            finishHeaderRefresh()
                        }


                    }
                }
            }) { throwable: Throwable? -> throwable?.printStackTrace() }
    }

    class RvAdapter(private val context: Context) : RecyclerView.Adapter<RvAdapter.RvViewHolder>() {
        private val inflater by lazy(LazyThreadSafetyMode.NONE) { LayoutInflater.from(context) }
        val data = arrayListOf<NotificationBean>()

        class RvViewHolder(itemView: View, onItemClick: (position: Int) -> Unit) :
            RecyclerView.ViewHolder(itemView) {
            val head: ImageView = itemView.findViewById(R.id.iv_notification_avatar)
            val unread: TextView = itemView.findViewById(R.id.tv_red_point)
            val name: TextView = itemView.findViewById(R.id.tv_notification_name)
            val time: TextView = itemView.findViewById(R.id.tv_notification_msgTime)
            val content: TextView = itemView.findViewById(R.id.tv_notification_message)

            init {
                itemView.setOnClickListener {
                    onItemClick.invoke(layoutPosition)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvViewHolder {
            val view = inflater.inflate(R.layout.item_notification, parent, false)
            return RvViewHolder(view) { position: Int ->
                data.getOrNull(position)?.let {
                    // mtype 1 opens SystemMsg with type and title, 13 opens the link, 20 opens the
                    // grab order list with type, 21 opens the community list with no extras; any
                    // other value opens MsgDeatilActiviry with type.
                    when (it.mtype) {
                        1 -> {
                            val intent = Intent(context, SystemMsg::class.java)
                            intent.putExtra("type", it.mtype)
                            intent.putExtra("title", it.title)
                            context.startActivity(intent)
                        }
                        13 -> {
                            NewH5Activity.start(context, H5Params(it.link))
                        }
                        20 -> {
                            val intent = Intent(context, GrabOrderListActivity::class.java)
                            intent.putExtra("type", it.mtype)
                            context.startActivity(intent)
                        }
                        21 -> {
                            val intent = Intent(context, CommunityMessageListAnswerActivity::class.java)
                            context.startActivity(intent)
                        }
                        else -> {
                            val intent = Intent(context, MsgDeatilActiviry::class.java)
                            intent.putExtra("type", it.mtype)
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: RvViewHolder, position: Int) {
            val bean = data.getOrNull(position)
            bean?.let {
                Glide.with(context).load(it.head).into(holder.head)
                holder.name.text = it.title

                holder.time.text = it.time
                // Null or empty content removes the line, so the row shrinks.
                if (bean.content.isNullOrEmpty()) {
                    holder.content.gone()
                } else {
                    holder.content.visible()
                    holder.content.text = it.content
                }
                // A positive num is shown as the badge text; zero or less removes the badge.
                if (it.num > 0) {
                    holder.unread.visibility = View.VISIBLE
                    holder.unread.text = it.num.toString()
                } else {
                    holder.unread.visibility = View.GONE
                }
            }
        }
    }
}
