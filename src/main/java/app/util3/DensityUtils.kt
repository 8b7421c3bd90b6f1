/*
 * Converts dp to pixels with the system density, and holds the two animators that a flip animation
 * shares.
 */
package app.util3

import android.animation.ObjectAnimator
import android.content.res.Resources

object DensityUtils {
    // The front and back halves of AnimationHelper.flipViews.
    @JvmField
    var showAnimator: ObjectAnimator? = null

    @JvmField
    var hideAnimator: ObjectAnimator? = null

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5, which is 28 px.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)
}
