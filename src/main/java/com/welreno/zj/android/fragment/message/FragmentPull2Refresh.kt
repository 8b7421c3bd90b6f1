package com.welreno.zj.android.fragment.message

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welreno.zj.android.R

/**
 * A list fragment whose layout has a SmartRefreshLayout srl_layout: a pull on the header calls
 * onHeaderRefresh and a pull on the footer onFooterLoadMore; subclasses finish each when loaded.
 */
abstract class FragmentPull2Refresh : Fragment() {
    private var refreshLayout: SmartRefreshLayout? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.srl_layout)
        refreshLayout?.setOnRefreshListener { onHeaderRefresh() }
        refreshLayout?.setOnLoadMoreListener { onFooterLoadMore() }
        setLoadMoreEnable(isLoadMoreEnable())
    }

    open fun isLoadMoreEnable() = true

    open fun onHeaderRefresh() {}

    open fun onFooterLoadMore() {}

    fun setLoadMoreEnable(enable: Boolean) {
        refreshLayout?.setEnableLoadMore(enable)
    }

    fun finishHeaderRefresh() {
        refreshLayout?.finishRefresh()
    }

    fun finishLoadMore() {
        refreshLayout?.finishLoadMore()
    }
}
