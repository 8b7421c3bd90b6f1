// Stand-in for EasyFloat (not served): the frame that holds a float's content in an activity's decor view,
// reports its touches and moves it when dragged.
package com.lzf.easyfloat.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern

@SuppressLint("ViewConstructor")
class FloatLayout(activity: Activity, internal val config: EasyFloat.FloatConfig) : FrameLayout(activity) {
    internal var host: Activity? = null
    private val slop = ViewConfiguration.get(activity).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragging = false
    private var placed = false

    internal fun attachTo(activity: Activity) {
        if (host === activity && parent != null) return
        remove()
        host = activity
        val lp = LayoutParams(
            if (config.widthMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            if (config.heightMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            config.gravity
        )
        if (!placed) {
            placed = true
            translationX = config.offsetX.toFloat()
            translationY = config.offsetY.toFloat()
        }
        (activity.window.decorView as ViewGroup).addView(this, lp)
    }

    internal fun remove() {
        (parent as? ViewGroup)?.removeView(this)
        host = null
    }

    internal fun dismiss() {
        remove()
        config.callbacks?.dismiss()
        config.floatCallbacks?.builder?.dismiss?.invoke()
    }

    internal fun setShown(shown: Boolean) {
        visibility = if (shown) View.VISIBLE else View.GONE
        val content = getChildAt(0) ?: return
        if (shown) {
            config.callbacks?.show(content)
        } else {
            config.callbacks?.hide(content)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        config.callbacks?.touchEvent(this, ev)
        config.floatCallbacks?.builder?.touchEvent?.invoke(this, ev)
        if (config.dragEnable) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.rawX
                    downY = ev.rawY
                    startX = translationX
                    startY = translationY
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.rawX - downX
                    val dy = ev.rawY - downY
                    if (!dragging && dx * dx + dy * dy > slop * slop) {
                        dragging = true
                        val cancel = MotionEvent.obtain(ev)
                        cancel.action = MotionEvent.ACTION_CANCEL
                        super.dispatchTouchEvent(cancel)
                        cancel.recycle()
                    }
                    if (dragging) {
                        // Dragging is not kept inside the parent here, whereas EasyFloat keeps the
                        // float within its parent's bounds.
                        translationX = startX + dx
                        translationY = startY + dy
                        config.callbacks?.drag(this, ev)
                        return true
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    dragging = false
                    if (config.sidePattern == SidePattern.RESULT_HORIZONTAL) toNearerSide()
                    config.callbacks?.dragEnd(this)
                    return true
                }
            }
        }
        super.dispatchTouchEvent(ev)
        return true
    }

    private fun toNearerSide() {
        val parentWidth = (parent as? View)?.width ?: return
        val x = left + translationX
        // The float jumps straight to the edge in this stub, where EasyFloat animates the move.
        translationX = if (x + width / 2f < parentWidth / 2f) -left.toFloat() else (parentWidth - width - left).toFloat()
    }
}
