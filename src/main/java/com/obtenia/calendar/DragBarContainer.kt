/*
 * Shows a shadowed bar that moves with an EventRecyclerView's vertical translation and changes its
 * icon as the list slides. attachTo installs a listener on the list, so each setTranslationY call
 * on the list shifts this view by the same amount and may swap the image. The lazy lookup defers
 * findViewById until the first callback, after init has inflated the layout.
 */
package com.obtenia.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.LazyThreadSafetyMode

class DragBarContainer(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val ivDragIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.v_drag_bar) }

    private val maxHeight = CalendarUtils.dpToPx(context, 270f)
    /**
     * A sixth of the maximum; if maxHeight comes out as 540 px, the threshold is 90 px.
     */
    private val dragThreshold = maxHeight / 6

    private val Float.shouldRotate: Boolean
        get() = this >= maxHeight

    private val Float.shouldShowBar: Boolean
        get() = this <= dragThreshold


    init {
        View.inflate(context, R.layout.view_drag_bar, this)
        setBackgroundResource(R.drawable.bg_drag_view_with_shadow)
    }


    fun attachTo(rv: EventRecyclerView) {
        // Assigning replaces any earlier listener, so a list drives only the container attached
        // last.
        rv.translationListener = object : TranslationListener {
            override fun onTranslationChanged(translationY: Float) {
                this@DragBarContainer.translationY = translationY
                // Between the threshold and maxHeight neither branch runs, so the icon keeps
                // whichever image it last had.
                when {
                    translationY.shouldRotate -> ivDragIcon.setImageResource(R.drawable.ic_schedule_arrow_down)
                    translationY.shouldShowBar -> ivDragIcon.setImageResource(R.drawable.bg_drag_bar)
                }
            }
        }
    }

}
