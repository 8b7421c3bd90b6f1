/*
 * Generic RecyclerView adapter that puts an optional single head view before a list of items and
 * an optional single foot view after it. It inflates one layout for every item and hands binding
 * to a BindDataCallback. Adapter positions are shifted by headViewCount so the callback sees data
 * indices. When a load-more listener is set, a scroll listener on the RecyclerView passed in calls
 * it once a linear-type list comes to rest at its last position.
 */
package com.welreno.zj.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * recyclerView is only used for load-more; when it is null, setOnLoadMoreListener stores the
 * listener but registers no scroll listener.
 */
class CommonRecyclerAdapter<T>(
    recyclerView: RecyclerView?,
    resLayout: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class LayoutManagerType {
        LinearLayout,
        StaggeredGridLayout,
        GridLayout
    }

    /**
     * HEAD, NORMAL and FOOT are the only view types this adapter returns; the getters expose them
     * outside the class.
     */
    companion object {
        private const val HEAD = 1
        private const val NORMAL = 2
        private const val FOOT = 3
        fun getHeadViewType(): Int {
            return HEAD
        }

        fun getNormalViewType(): Int {
            return NORMAL
        }

        fun getFootViewType(): Int {
            return FOOT
        }
    }
    interface LoadMoreListener {
        fun onLoadMore()
    }

    interface BindDataCallback<T> {
        fun bindDatabindData(holder: BaseViewHolder, t: T, position: Int)
    }

    /**
     * Adapter-owned list; addDatas, addItem and update copy elements into it rather than keeping
     * the caller's list.
     */
    private val datas: ArrayList<T> = ArrayList()
    private var recyView: RecyclerView? = recyclerView
    private var footView: View? = null
    private var headView: View? = null
    var loadmoreListener: LoadMoreListener? = null
    var layout: Int = resLayout
    var callback: BindDataCallback<T>? = null
    private var layoutManagerType: LayoutManagerType = LayoutManagerType.LinearLayout
    /**
     * Scroll bookkeeping written by the scroll listener; lastVisibleItem and totalItemCount are
     * adapter positions, so they include the head and foot slots.
     */
    private var lastVisibleItem = 0
    private var currentScrollState = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    fun addDatas(datas: List<T>) {

        this.datas.addAll(datas)
        notifyDataSetChanged()
    }
    fun addItem(t: T?) {
        if (t == null) return
        datas.add(t)
        notifyDataSetChanged()
    }
    fun addItem(index: Int, t: T?) {
        if (t == null) return
        datas.add(index, t)
        notifyDataSetChanged()
    }
    /**
     * Example with a head view, a foot view and three items: position 0 is HEAD, positions 1 to 3
     * are NORMAL, and position 4 is FOOT, matching a getItemCount of 5.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < headViewCount) {
            HEAD
        } else if (position >= datas.size + headViewCount) {
            FOOT
        } else {
            NORMAL
        }
    }



    /**
     * 有脚部view时为1，否则为0
     */
    private val footViewCount: Int
        private get() = if (footView == null) 0 else 1

    /**
     * 有头部view时为1，否则为0
     */
    private val headViewCount: Int
        private get() = if (headView == null) 0 else 1

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEAD -> BaseViewHolder(headView)
            FOOT -> BaseViewHolder(footView)
            else -> {
                val itemView: View = LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false)
                BaseViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (getItemViewType(i)) {
            HEAD -> return
            FOOT -> return
        }
        // Subtracting headViewCount turns the adapter position into a data index: with a head
        // view, position 2 binds datas[1], and the callback also receives 1. Nothing is bound
        // while no callback is set.
        callback?.bindDatabindData(
            viewHolder as BaseViewHolder, datas[i - headViewCount],
            i - headViewCount
        )
    }

    fun setOnLoadMoreListener(loadmoreListener: LoadMoreListener): CommonRecyclerAdapter<T> {
        this.loadmoreListener = loadmoreListener
        // Returns this so the call can be chained with setBindDataCallback.
        setOnScrollListener()
        return this
    }

    /**
     * A null list leaves the current data untouched; an empty list clears it.
     */
    fun update(list: List<T>?) {
        if (list != null) {
            datas.clear()
            datas.addAll(list)
            notifyDataSetChanged()
        }
    }



    /**
     * 监听滚动事件
     */
    private fun setOnScrollListener() {
        if (recyView != null)
            recyView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    visibleItemCount = recyclerView.childCount
                    val layoutManager: RecyclerView.LayoutManager? =
                        recyclerView.layoutManager
                    // GridLayoutManager is a subclass of LinearLayoutManager, so the load-more
                    // check runs for both; staggered grids skip it.
                    if (layoutManager is LinearLayoutManager) {
                        val linearLayoutManager =
                            layoutManager as LinearLayoutManager?
                        totalItemCount = linearLayoutManager!!.getItemCount()
                        lastVisibleItem =
                            linearLayoutManager.findLastVisibleItemPosition()
                        currentScrollState = newState

                        // 停止滚动且已到最后一项时加载更多
                        if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount - 1) {

                            loadmoreListener?.onLoadMore()
                        }
                    }


                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager: RecyclerView.LayoutManager? =
                        recyclerView.layoutManager
                    // A layout manager outside these three families makes the first scroll throw a
                    // RuntimeException.
                    if (layoutManager is LinearLayoutManager) {
                        layoutManagerType = LayoutManagerType.LinearLayout
                    } else if (layoutManager is GridLayoutManager) {
                        layoutManagerType = LayoutManagerType.GridLayout
                    } else if (layoutManager is StaggeredGridLayoutManager
                    ) {
                        layoutManagerType = LayoutManagerType.StaggeredGridLayout
                    } else {
                        throw RuntimeException(
                            "Unsupported LayoutManager used. Valid ones are " +
                                    "LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager"
                        )
                    }
                    when (layoutManagerType) {
                        LayoutManagerType.LinearLayout -> lastVisibleItem =
                            (layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                        LayoutManagerType.GridLayout -> lastVisibleItem =
                            (layoutManager as GridLayoutManager?)!!.findLastVisibleItemPosition()
                        else -> {
                        }
                    }
                }
            })
    }

    /**
     * 添加脚部view
     */
    fun addFootView(v: View?) {
        // Passing null removes the foot slot, because footViewCount then returns 0.
        footView = v
    }

    /**
     * 添加头部view
     */
    fun addHeadView(v: View?) {
        headView = v
    }

    override fun getItemCount(): Int {
        return datas.size + headViewCount + footViewCount
    }

    fun setBindDataCallback(bindDataCallback: BindDataCallback<T>): CommonRecyclerAdapter<T> {
        callback = bindDataCallback
        return this
    }

}
