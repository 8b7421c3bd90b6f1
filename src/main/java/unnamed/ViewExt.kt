/*
 * Kotlin view helpers with Java-facing aliases: visibility setters, one click debounce shared by
 * all views, dp-to-pixel rounding and color lookup through the app context. The nullable variants
 * do nothing for a null view.
 */
package unnamed

import android.content.res.Resources
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import app.util3.AppContext

fun View?.setGoneIfNotNull() {
    this?.visibility = View.GONE
}

fun View?.setVisibleIfNotNull() {
    this?.visibility = View.VISIBLE
}

@JvmName("goneIfNotNull")
fun setGoneIfNotNull(view: View?) = view.setGoneIfNotNull()

@JvmName("visibleIfNotNull")
fun setVisibleIfNotNull(view: View?) = view.setVisibleIfNotNull()

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

@JvmName("setVisibleOf")
fun setVisible(view: View) = view.setVisible()

@JvmName("setInvisibleOf")
fun setInvisible(view: View) = view.setInvisible()

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Only the last click is remembered, so clicks alternating between two views never count as
 * repeats.
 */
private var lastClickView = 0
private var lastClickTime = 0L

/** False for a second click on the same view within 500 ms. */
fun debounceClick(v: View): Boolean {
    val now = SystemClock.elapsedRealtime()
    // Each click resets the time. For example, clicks at 1000 and 1400 ms on one view: the second
    // returns false, and a third at 1950 ms returns true.
    val repeated = v.hashCode() == lastClickView && now - lastClickTime < 500
    lastClickView = v.hashCode()
    lastClickTime = now
    return !repeated
}

fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun getColorById(colorId: Int): Int = ContextCompat.getColor(AppContext.getContext(), colorId)

@JvmName("colorOf")
fun Int.getColorById(): Int = getColorById(this)
