/*
 * Base activity that wraps a subclass layout under a shared title bar and status bar area, with
 * init driving setup. init reads intent data first, then inflates the shared frame and attaches
 * the subclass layout into its container. It then configures the top bar against those views and
 * finally calls initView and initData. Clicks routed through onClick reach onClickSafe only when
 * debounceClick lets them pass.
 */
package com.welreno.zj.android.activity.publishGood.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import com.welreno.common.view.RxTextAutoZoom
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.view.TitleBar
import unnamed.debounceClick
import unnamed.setGoneIfNotNull
import unnamed.setVisible

abstract class BaseTitleBarActivity : BaseActivity(), View.OnClickListener {

    abstract fun getIndentData()
    abstract fun initView()
    abstract fun initData()

    /**
     * Must run after both layouts are inflated, since it looks up the title bar and status bar
     * view by id. ImmersionBar is applied only when a top bar is wanted.
     */
    private fun setupTopBar() {
        val needTopBar = needTopBar()
        if (needTopBar) {
            findViewById<TitleBar>(R.id.base_top_bar).setVisible()
            findViewById<TitleBar>(R.id.base_top_bar).run {
                setTitle(topBarTitle())
                this.setOnLeftTextClick { _, _ ->
                    onTopBarLeftBackClick()
                }
                setTitleTextSize(18)
                makeTitleBold()
            }
            ImmersionBar
                    .with(this)
                    .statusBarView(findViewById<View>(R.id.status_bar_view))
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .init()
        } else if (!needTopBar) {
            findViewById<TitleBar>(R.id.base_top_bar).setGoneIfNotNull()
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        if (debounceClick(v)) {
            onClickSafe(v)
        }
    }

    open fun onClickSafe(v: View?) {}

    open fun topBarLeftImageDrawable() = R.drawable.icon_black_back

    open fun topBarTitle() = "示例应用"

    open fun needTopBar() = true

    open fun onTopBarLeftBackClick() {
        RxTextAutoZoom.hideSoftKeyboard(this)
        finish()
    }

    /**
     * getIndentData runs before setContentView, so no views can be found at that point.
     */
    fun init(layoutId: Int) {
        getIndentData()

        setContentView(LayoutInflater.from(this).inflate(R.layout.activity_base_topbar, null))

        LayoutInflater.from(this).inflate(layoutId, findViewById<FrameLayout>(R.id.base_container_layout), true)

        setupTopBar()

        initView()

        initData()
    }
}
