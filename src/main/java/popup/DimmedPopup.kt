/*
 * Wraps a PopupWindow so that showing it dims the host activity's window to half opacity, and
 * closing it restores full opacity. setup must run before the popup is shown. It makes the popup
 * focusable and outside-touchable, installs the touch interceptor that closes the popup on outside
 * touches, and registers the dismiss listener, so opacity is restored however the popup closes.
 */
package popup

import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.PopupWindow

open class DimmedPopup(mContext: Activity) : View.OnTouchListener, PopupWindow.OnDismissListener {

    //上下文
    var activity: Activity? = null
    //锚
    var anchorView: View? = null
    //window用于设置半透明
    var window: Window?
    //设置popup
    protected var popupWindow: PopupWindow? = PopupWindow(mContext)

    init {
        activity = mContext
        window = mContext.window
    }

    //关闭popwindow
    open fun dismiss() {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
        // Opacity is reset here as well as in onDismiss, so an explicit dismiss restores the
        // window directly.
        val params = window!!.attributes
        params.alpha = 1.0f
        window!!.attributes = params
    }

    //用于在外触摸关闭popwindow
    open fun setup() {
        //设置一些popupwindow的属性
        popupWindow!!.isTouchable = true
        popupWindow!!.setTouchInterceptor(this)
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        popupWindow!!.setOnDismissListener(this)
    }

    /**
     * 显示popwindow
     * @param anchor 锚点
     * @param xoff X轴偏移
     * @param yoff Y轴偏移
     */
    open fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        // 设置背景半透明
        val params = window!!.attributes
        // Dimming comes from the alpha of the activity's own window, not the popup. A value of 0.5
        // makes the window behind the popup half transparent.
        params.alpha = 0.5f
        window!!.attributes = params
        //显示弹出框
        if (popupWindow != null) {
            popupWindow!!.showAsDropDown(anchor, xoff, yoff)
        }
    }

    open fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // 设置背景半透明
        val params = window!!.attributes
        params.alpha = 0.5f
        window!!.attributes = params
        if (popupWindow != null) {
            popupWindow!!.showAtLocation(parent, gravity, x, y)
        }
    }

    /**
     * 关闭popwindow后背景色还原
     */
    override fun onDismiss() {
        val params = window!!.attributes
        params.alpha = 1.0f
        window!!.attributes = params
    }


    /**
     * OnTouch的事件处理
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            // ACTION_OUTSIDE reaches this handler because setup makes the popup outside-touchable.
            // Returning true consumes the event, while other events return false and are handled
            // normally.
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                return true
            }
        }
        return false
    }
    open fun showAtBottom(v:View) {
        // Anchors the popup at the bottom of the window holding v, with no offset.
        showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }
}
