/*
 * Base activity that puts every subclass layout under a shared title bar frame by overriding
 * setContentView, so a plain setContentView(id) call gets the wrapping. onCreate asks
 * setupLayoutRes for the layout and sets it only when the id is positive, then calls initView and
 * initData. needTopBar and needTitleBar together choose between a full title bar, a status bar
 * area without a title, or neither. It also offers soft keyboard helpers.
 */
package com.welreno.zj.android.activity.publishGood.ui

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import com.welreno.common.view.RxTextAutoZoom
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.view.TitleBar
import unnamed.debounceClick
import unnamed.setGoneIfNotNull
import unnamed.setVisible

abstract class BaseTopBarActivity : BaseActivity(), View.OnClickListener {

    open fun needTitleBar() = true
    abstract fun setupLayoutRes(): Int

    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initData()

    /**
     * needTopBar true with needTitleBar false hides the title bar but still applies ImmersionBar
     * to the status bar view. needTopBar false hides the bar and skips ImmersionBar.
     */
    private fun setupTopBar() {
        val needTopBar = needTopBar()
        if (needTopBar) {
            if (needTitleBar()) {
                findViewById<TitleBar>(R.id.base_top_bar).setVisible()
                findViewById<TitleBar>(R.id.base_top_bar).run {
                    setTitle(topBarTitle())
                    this.setOnLeftTextClick { _, _ ->
                        onTopBarLeftBackClick()
                    }
                    setLeftIcon(this@BaseTopBarActivity.resources.getDrawable(topBarLeftImageDrawable()))
                    setTitleTextSize(18)
                    makeTitleBold()
                }
            } else {
                findViewById<TitleBar>(R.id.base_top_bar).setGoneIfNotNull()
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

    /**
     * The subclass layout is attached into base_container_layout. setupTopBar runs only here, so
     * the top bar is configured only when a layout is set.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(LayoutInflater.from(this).inflate(R.layout.activity_base_topbar, null))

        LayoutInflater.from(this).inflate(layoutResID, findViewById<FrameLayout>(R.id.base_container_layout), true)

        setupTopBar()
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
     * 显示软键盘
     */
    fun showSoftKeyboard(editText: EditText?) {
        // A null field is ignored. Focus is requested first so the input method has a focused view
        // to target.
        if (editText != null) {
            editText.requestFocus()
            val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, 0)
        }
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftKeyboard() {
        // Uses the focused view's window token; with nothing focused it does nothing.
        val view: View? = this.currentFocus
        if (view != null) {
            val windowToken: IBinder = view.windowToken
            val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A zero or negative id skips the content and the top bar setup, but initView and initData
        // still run.
        if (setupLayoutRes() > 0) {
            setContentView(setupLayoutRes())
        }
        initView(savedInstanceState)
        initData()
    }
}
