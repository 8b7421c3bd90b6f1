/*
 * Touch handling keeps one drag origin, downY. Move events at scroll position zero set it once,
 * the distance pulled below it becomes the first child's scale, and up or cancel clears it and
 * animates the scale back to 1. Without scaling enabled or a child, every event goes straight to
 * ScrollView.
 */
package com.welreno.zj.android.activity.personal

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * The mine page's scroll view. With scaling enabled, pulling down while at the top zooms the
 * content from its top edge; releasing puts it back.
 */
class HeadZoomScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    private var enableScaling = false
    /**
     * -1 means no origin; any other value is the y of the first move seen while at the top.
     */
    private var downY = -1f

    fun setEnableScaling(enable: Boolean) {
        enableScaling = enable
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val content = getChildAt(0)
        if (!enableScaling || content == null) return super.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // Leaving the top clears the origin, so a pull is measured only from where the
                // finger was when the top was reached.
                if (scrollY > 0) downY = -1f else if (downY < 0) downY = ev.y
                val pulled = if (downY < 0) 0f else ev.y - downY
                if (pulled > 0) {
                    // For example, 200 px pulled on an 800 px view gives 1.25. The extra is capped
                    // at 0.5, and coerceAtLeast(1) keeps a zero height from dividing by zero.
                    val scale = 1 + minOf(pulled / height.coerceAtLeast(1), 0.5f)
                    content.pivotY = 0f
                    content.scaleX = scale
                    content.scaleY = scale
                    // Consuming the move skips ScrollView's own handling, so the content zooms
                    // instead of scrolling; an upward drag falls through and scrolls as usual.
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downY = -1f
                content.animate().scaleX(1f).scaleY(1f).start()
            }
        }
        return super.onTouchEvent(ev)
    }
}
