/*
 * Shows a paged list of grab-order notifications for the type passed in the intent. Requests go
 * through ApiClient on an io thread, and results arrive on the main thread. onCreate wires the
 * list, adapter and pull header, then loads page 1. Each later pull at the top fetches the next
 * page and places it above the current rows. A tap opens GrabOrderDetailActivity, and the title
 * bar's right text marks every item read.
 */
package com.welreno.zj.android.activity.msgdetail.graborder

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.base.ApiParams
import com.welreno.zj.android.im_ydl.MsgReceiver
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.ActionCountUtils

import app.model.NotificationItem

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.header.MaterialHeader

import api.ApiClient

import kotlinx.android.synthetic.main.activity_grab_order_list.*

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import java.util.Collections

class GrabOrderListActivity : BaseActivity(), PtrHandler, GrabOrderListAdapter.OnViewItemClickListener {

    override fun onClickListener(position: Int) {
        // Logs the card click, then opens the detail screen with the tapped item's id and
        // relation_id.
        ActionCountUtils.trackEvent("scramble_order_list_page|scramble_order_card_click")
        val intent = Intent(this@GrabOrderListActivity, GrabOrderDetailActivity::class.java)
        // The position comes from the adapter's bind and is used as an index into the adapter's data.
        val item = grabOrderListAdapter.getContentData()[position]
        intent.putExtra(GrabOrderDetailActivity.ID, item.id)
        intent.putExtra(GrabOrderDetailActivity.RELATION_ID, item.relation_id)
        this@GrabOrderListActivity.startActivity(intent)
    }

    private lateinit var grabOrderListAdapter: GrabOrderListAdapter
    /**
     * Holds the last page requested. It is 0 until the first load, every refresh sets it to 1, and
     * each append adds one.
     */
    private var page = 0
    var type :Int=0
    /**
     * After a refresh, this same list object is handed to the adapter, so clearing it also empties
     * the adapter's data.
     */
    private val list: MutableList<NotificationItem> = ArrayList()
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * When isRefresh is true, loading restarts from page 1 and the rows are emptied at once. When
     * it is false, the page after the current one is requested.
     */
    private fun initData(isRefresh: Boolean) {
        if (isRefresh){
            list.clear()
            grabOrderListAdapter.notifyDataSetChanged()
            page = 1
        }else{
            page++
        }
        ApiClient.getMsgDetail2(ApiParams.TypePageParams(type,page))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                store_house_ptr_frame.refreshComplete()
                // A refresh with no results stops here and leaves the list cleared.
                if (isRefresh && it.count ==0){
                    return@subscribe
                }
                // An empty page shows a toast and keeps the current rows.
                if (it.data != null && it.data!!.size <= 0) {
                    ToastUtils2.showShortToast(mContext, "没有更多了")
                    return@subscribe
                }
                if (isRefresh){
                    list.clear()
                    list.addAll(it.data)
                    // Rows appear in the reverse of the server's order, so the server's first item
                    // ends up at the bottom.
                    list.reverse()
                    grabOrderListAdapter.setContentData(list as ArrayList<NotificationItem>)
                }else{
                    // The shown list is reversed in place back to server order, the new page is
                    // appended, and the whole list is reversed again. For example, page 1 [a,b] is
                    // shown as [b,a]. Page 2 [c,d] then gives [a,b,c,d] and finally [d,c,b,a].
                    val listc = ArrayList<NotificationItem>()
                    val contentData = grabOrderListAdapter.getContentData()
                    Collections.reverse(contentData)
                    listc.addAll(contentData)
                    listc.addAll(it.data)
                    listc.reverse()
                    grabOrderListAdapter.setContentData(ArrayList(listc))
                    listc.clear()
                }
                linearLayoutManager.scrollToPosition(grabOrderListAdapter.itemCount - 1)
            }, {
                // A failed later page is requested again on the next pull.
                if (!isRefresh) page--
                ApiClient.handleRequestError(it)
                store_house_ptr_frame.refreshComplete()
            })
    }


    override fun onRefreshBegin(frame: PtrFrameLayout?) {
        // While the list is empty, a pull reloads from page 1. Otherwise it goes through the append
        // path.
        if (grabOrderListAdapter.itemCount == 0) {
            initData(true)
        } else {
            initData(false)
        }
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
        // A pull starts only when rv_grab cannot scroll any further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_grab, header)
    }

    private fun initHeader() {
        val header = MaterialHeader(this)
        val colorArray = resources.getIntArray(R.array.ydl_colors)
        header.setColorSchemeColors(colorArray)
        header.layoutParams = PtrFrameLayout.LayoutParams(-1, -2)
        val padding = resources.getDimension(R.dimen.default_dis_size).toInt()
        header.setPadding(0, padding, 0, padding)
        header.setPtrFrameLayout(store_house_ptr_frame)
        store_house_ptr_frame.setHeaderView(header)
        // The header is also added as a UI handler so that it animates along with the pull.
        store_house_ptr_frame.setPtrHandler(this)
        store_house_ptr_frame.addPtrUIHandler(header)
    }

    /**
     * Marks every message of this type read on the server. The progress dialog lasts for the
     * request and closes on success or on error. Both update_status outcomes mark all rows read,
     * set MsgReceiver.currentTab to 0 and show the same toast.
     */
    private fun updataAll(){
        ApiClient.updateRead2(ApiParams.TypeParams(type))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressDialog("") }
            .doAfterTerminate { dismissProgressDialog() }
            .subscribe({
                if (it!=null){
                    if (it.data.update_status ==1) {
                        ToastUtils2.showCenterToast(mContext, "已全部标记为已读")
                        grabOrderListAdapter.updataAll()
                        MsgReceiver.currentTab = 0
                    }else {
                        grabOrderListAdapter.updataAll()
                        MsgReceiver.currentTab = 0
                        ToastUtils2.showCenterToast(mContext, "已全部标记为已读")
                    }
                }
            }) {
                ApiClient.handleRequestError(it)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grab_order_list)
        type = intent.getIntExtra("type", 0)
        grabOrderListAdapter = GrabOrderListAdapter()
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_grab.layoutManager = linearLayoutManager
        rv_grab.adapter = grabOrderListAdapter
        grabOrderListAdapter.setOnViewItemClickListener(this)
        initHeader()
        // initHeader has already attached the header and handler. The first page is then loaded
        // directly with isRefresh set to true.
        store_house_ptr_frame.autoRefresh(false)
        initData(true)
    }

    override fun onResume() {
        super.onResume()
        // The handler is set again on each resume.
        title_bar.setOnRightTextClick { _, _ -> updataAll() }
    }


}
