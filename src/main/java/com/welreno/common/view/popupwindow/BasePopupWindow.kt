/*
 * Wraps a PopupWindow that dims the host activity's window while shown and brings it back to full
 * opacity on dismiss. Subclasses supply mView, which each show method installs as content after
 * setting the window alpha to 0.5. initPopupwindow makes the popup focusable, closes it on outside
 * touches and registers the dismiss listener.
 */
package com.welreno.common.view.popupwindow

import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.PopupWindow

open class BasePopupWindow(mContext: Activity) : View.OnTouchListener, PopupWindow.OnDismissListener {
    private val popupWindow: PopupWindow
    protected var mView: View? = null
    protected var mContext: Activity? = mContext
    protected var window: Window? = null

    init {
        window = mContext!!.getWindow()
        popupWindow = PopupWindow(mContext)
    }

    /**
     * The constructor does not call this; until it runs, outside touches and the dismiss listener
     * are not set up.
     */
    open fun initPopupwindow() {
        popupWindow.isTouchable = true
        popupWindow.setTouchInterceptor(this)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setOnDismissListener(this)
    }

    /**
     * Clears the dim whenever the popup closes by any path, such as back or focus loss, not only
     * through dismiss(). This works only after initPopupwindow has registered the listener.
     */
    override fun onDismiss() {
        val lp = window!!.attributes
        lp.alpha = 1f
        window!!.attributes = lp
    }

    /** 视图对象以外的地方点击，隐藏对话对象  */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        if (event!=null&&event.action == MotionEvent.ACTION_OUTSIDE) {
            dismiss()
            return true
        } else {
            return false
        }
    }

    open fun dismiss() {
        popupWindow.dismiss()

        // Restores alpha here too, so the dim is cleared even when initPopupwindow was never
        // called.
        val lp = window!!.attributes
        lp.alpha = 1f
        window!!.attributes = lp
    }

    open fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        val lp = window!!.attributes
        lp.alpha = 0.5f
        window!!.attributes = lp
        popupWindow.contentView = mView
        popupWindow.showAtLocation(parent, gravity, x, y)
    }

    open fun showAsDropDown(anchor:View,xoff:Int,yoff:Int){
        val lp = window!!.attributes
        lp.alpha = 0.5f
        window!!.attributes = lp
        popupWindow.contentView = mView
        popupWindow .showAsDropDown(anchor,xoff,yoff)
    }

    open fun showBottom(v: View) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }
}
