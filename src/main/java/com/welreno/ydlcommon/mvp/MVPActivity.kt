/*
 * Base class for MVP screens: subclasses supply their presenter through createPresenter, which
 * runs the first time the presenter is used, and the activity tells that presenter when it is
 * destroyed.
 */
package com.welreno.ydlcommon.mvp

import com.welreno.zj.android.base.BaseActivity

abstract class MVPActivity<P : MVPPresenter<*, *>> : BaseActivity(),MVPView {
    /**
     * P代表的是Presenter对象
     */
    protected val presenter: P by lazy {

        createPresenter()
    }

    /**
     * 提供创建 Presenter 对象的方法
     */
    protected abstract fun createPresenter(): P

    /**
     * View销毁时通知所对应的Presenter对象
     */
    override fun onDestroy() {
        super.onDestroy()
        // If nothing has used presenter yet, this access creates it here first.
        presenter.onDestroy()
    }
}
