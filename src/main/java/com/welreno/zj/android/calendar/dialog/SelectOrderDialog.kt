/*
 * Shows a bottom sheet of orders loaded page by page from ApiClient.getConsultOrders2, where the
 * user can search, pull to refresh, load more and pick one order, and the picked OrderBean goes to
 * mListener on confirm. initView wires the views and listeners, and then initData fetches the page
 * held in mPage. Search and refresh reset mPage to 0 and load-more raises it; a page-0 result
 * replaces orderList, while later pages are appended to it. The adapter is built on the same
 * orderList. mSelectOrderBean, which may come in through the constructor, decides both the
 * highlighted row and whether confirm is enabled.
 */
package com.welreno.zj.android.calendar.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiClient
import app.booking.model.OrderBean
import app.booking.model.OrderListBean
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.welreno.zj.android.R
import com.welreno.zj.android.calendar.adapter.SelectOrderAdapter
import com.welreno.zj.android.utils.ScreenUtils2
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull

/**
 * An order passed in counts as preselected: confirm starts enabled, and its row is highlighted
 * once a page holding an order with the same id arrives.
 */
class SelectOrderDialog(private var mSelectOrderBean: OrderBean? = null) : DialogFragment() {

    /**
     * Holds every page fetched since the last reset to page 0; it is also the adapter's data, so
     * positions from item clicks index straight into it.
     */
    private val orderList: MutableList<OrderBean> = mutableListOf()
    private lateinit var tvConfirm: TextView
    private lateinit var etOrderSearch: EditText
    private lateinit var selectOrderAdapter: SelectOrderAdapter
    private lateinit var rvOrder: RecyclerView
    /**
     * Zero-based page index sent with each request; being private, it changes only through search,
     * refresh and load-more here.
     */
    private var mPage: Int = 0
    private lateinit var refreshOrder: SwipeRefreshLayout
    var mListener: ((OrderBean) -> Unit)? = null
    private lateinit var llNoData: LinearLayout
    private lateinit var llOrderSearch: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NORMAL, R.style.FullTextTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_select_order, container, false)
        dialog?.window!!.apply {
            setWindowAnimations(R.style.dialog_anim)
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                // Takes 90% of the screen height, for example 1800 px on a 2000 px screen.
                height = (ScreenUtils2.getScreenHeight(this@SelectOrderDialog.context) * 0.9).toInt()
            }
        }
        // initView must run first, because initData reads etOrderSearch, a lateinit field that
        // initView sets.
        initView(rootView)
        initData()
        return rootView
    }

    private fun initData() {
        val params = hashMapOf<String, Any>()
        params["page"] = mPage
        params["pageSize"] = 10
        params["status"] = 2
        // Every request carries the current search text, so paging after a search continues the
        // filtered results.
        params["searchKey"] = etOrderSearch.text.toString()

        ApiClient.getConsultOrders2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.code == "200") {
                        // Clearing only on page 0 keeps the earlier pages when load-more appends
                        // the next one.
                        if (mPage == 0) {
                            orderList.clear()
                        }
                        val resultData = result.data as OrderListBean
                        orderList.addAll(resultData.list)
                        // An empty first page hides the list, and the search bar too unless a
                        // search term is set, so the term can still be changed; a page with
                        // orders shows the list again.
                        if (mPage == 0 && orderList.isEmpty()) {
                            llNoData.setVisibleIfNotNull()
                            if (etOrderSearch.text.isEmpty()) llOrderSearch.setGoneIfNotNull()
                            refreshOrder.setGoneIfNotNull()
                        } else {
                            llNoData.setGoneIfNotNull()
                            refreshOrder.setVisibleIfNotNull()
                            selectOrderAdapter.setNewData(orderList)
                            if (refreshOrder.isRefreshing) {
                                refreshOrder.isRefreshing = false
                            }
                            // With 10 orders per page and a total of 23, pages 0 and 1 leave 20 <
                            // 23 and allow more loading; page 2 brings the list to 23, which ends
                            // it.
                            if (orderList.size >= resultData.total) {
                                selectOrderAdapter.loadMoreEnd()
                            } else {
                                selectOrderAdapter.loadMoreComplete()
                            }
                            if (mSelectOrderBean != null) {
                                // The whole accumulated list is scanned on every page, and
                                // return@subscribe leaves the callback at the first order whose id
                                // matches.
                                orderList.forEachIndexed { index, order ->
                                    if (order.id == mSelectOrderBean!!.id) {
                                        selectOrderAdapter.selectedItem(index)
                                        tvConfirm.alpha = 1.0f
                                        tvConfirm.isEnabled = true
                                        return@subscribe
                                    }
                                }
                            }
                        }
                    }else{
                        // A non-200 code only shows the server message and leaves the list as it
                        // was.
                        ToastUtils.showShort(result.msg)
                    }
                }, {
                    ApiClient.handleRequestError(it)
                })
    }

    private fun initView(rootView: View) {
        rootView.findViewById<ImageView>(com.obtenia.trtc.R.id.iv_close).setOnClickListener {
            dismiss()
        }
        llNoData = rootView.findViewById(R.id.ll_no_data)
        llOrderSearch = rootView.findViewById(R.id.ll_order_search)
        refreshOrder = rootView.findViewById(R.id.refresh_order)
        etOrderSearch = rootView.findViewById(R.id.et_order_search)
        // The keyboard's search action restarts from page 0 with the new text; returning false
        // leaves the action unconsumed.
        etOrderSearch.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mPage = 0
                initData()
                KeyboardUtils.hideSoftInput(etOrderSearch)
            }
            false
        }

        selectOrderAdapter = SelectOrderAdapter(orderList)
        rvOrder = rootView.findViewById(R.id.rv_order)
        rvOrder.adapter = selectOrderAdapter
        selectOrderAdapter.setOnItemClickListener { adapter, view, position ->
            selectOrderAdapter.selectedItem(position)
            // Storing the bean rather than the index keeps the choice when later pages are
            // appended.
            mSelectOrderBean = orderList[position]
            tvConfirm.alpha = 1.0f
            tvConfirm.isEnabled = true
        }
        selectOrderAdapter.setLoadMoreView(SimpleLoadMoreView())
        // Raises the page before fetching, so the response is appended to what is already shown.
        selectOrderAdapter.setOnLoadMoreListener({
            mPage++
            initData()
        }, rvOrder)

        tvConfirm = rootView.findViewById(com.obtenia.trtc.R.id.tv_confirm)
        if (mSelectOrderBean == null) {
            tvConfirm.isEnabled = false
            tvConfirm.alpha = 0.25f
        }
        tvConfirm.setOnClickListener {
            // The button starts disabled while no bean was passed in, and this class enables it
            // only after mSelectOrderBean is set, so the !! holds.
            mListener?.invoke(mSelectOrderBean!!)
            dismiss()
        }

        //下拉刷新 上拉加载更多
        refreshOrder.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.color_1DA1F2))
        // Pull-to-refresh restarts from page 0, which replaces the whole list and keeps the
        // current search text.
        refreshOrder.setOnRefreshListener {
            mPage = 0
            initData()
        }
    }
}
