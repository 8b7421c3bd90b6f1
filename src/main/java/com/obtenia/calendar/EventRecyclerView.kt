/*
 * A RecyclerView that reports each setTranslationY call to an optional TranslationListener and
 * flings vertically at reduced speed.
 */
package com.obtenia.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class EventRecyclerView(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var translationListener: TranslationListener? = null

    override fun setTranslationY(translationY: Float) {
        super.setTranslationY(translationY)
        // Called after super, so the listener sees the value already applied.
        translationListener?.onTranslationChanged(translationY)
    }

    /**
     * For example, velocityY 3001 becomes 1500 after truncation.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Halve the vertical fling velocity
        return super.fling(velocityX, (velocityY * 0.5f).toInt())
    }
}
