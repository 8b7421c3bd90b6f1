/*
 * Collects the subclass's view models when beforeInitView runs. It subscribes to the event
 * LiveData of each one that implements BaseView, mapping event codes to a progress dialog, a
 * toast, finishing or network-failure handling.
 */
package com.welreno.zj.android.activity.publishGood.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.result.BaseView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.base.BaseActivity

/**
 * Activity的封装，主要处理了 如何创建一个或多个ViewModel 并且观察该ViewModel 如何处理 ViewModel 发出的关键数据
 */
abstract class BaseViewModelActivity : BaseActivity() {

    /**
     * 创建单个或者多个ViewModel
     */
    open fun createViewModelList(): MutableList<ViewModel> {
        return mutableListOf()
    }

    open fun onNetworkConnectedFailed() {

    }

    /**
     * 创建单个ViewModel
     */
    abstract fun createViewModel(): ViewModel?


    private fun initViewModel() {
        // createViewModelList takes priority. createViewModel is consulted only when that list is
        // empty, and its result is appended to the same list.
        val viewModelList = createViewModelList()
        if (viewModelList.isEmpty()) {
            createViewModel()?.run {
                viewModelList.add(this)
            }
        }
        if (viewModelList.isEmpty()) {
            LogUtils.e("还没有创建 ViewModel-->${this::class.java.simpleName}")
            return
        }
        /**
         * 观察
         */
        observerEvent(viewModelList)
    }

    private fun observerEvent(viewModels: MutableList<ViewModel>) {
        viewModels.forEach { viewModel ->
            if (viewModel is BaseView) {
                // The activity is the lifecycle owner, so events arrive only while it is active
                // and the subscription ends when it is destroyed.
                viewModel.getEventLiveData().observe(this, Observer {
                    // Code 1 shows a progress dialog with an empty message, 2 hides it, 3 toasts
                    // the message, 4 hides it and finishes, and 6 calls onNetworkConnectedFailed.
                    // Code 5, a null event and any other code do nothing.
                    when (it?.code) {
                        5 -> {
                            // 事件 5 不做处理
                        }
                        1 -> {
                            showProgressDialog("");
                        }
                        2 -> {
                            dismissProgressDialog();
                        }
                        3 -> {
                            it?.run {
                                ToastUtils.showShort(it?.message)
                            }
                        }
                        4 -> {
                            dismissProgressDialog()
                            finish()
                        }
                        6 -> {
                            onNetworkConnectedFailed()
                        }
                    }
                })
            }
        }
    }

    override fun beforeInitView() {
        super.beforeInitView()
        initViewModel()
    }
}
