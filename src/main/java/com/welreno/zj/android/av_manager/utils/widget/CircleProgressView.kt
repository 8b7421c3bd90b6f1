/*
 * ViewGroup that draws a circular progress ring behind one centered child. The init block reads
 * stroke widths, colors, start angle and animation duration from styled attributes into two stroke
 * paints. onMeasure derives the ring's bounds from the view size and the wider stroke, and
 * dispatchDraw paints the filled and remaining arcs over the children. animateProgress animates
 * the filled fraction from its current value to start/current, redrawing on each frame and passing
 * the value to a caller action.
 */
package com.welreno.zj.android.av_manager.utils.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import com.welreno.zj.android.R

@Suppress("UNREACHABLE_CODE")
class CircleProgressView @JvmOverloads constructor(
    mContext: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(mContext, attrs, defStyleAttr, defStyleRes) {

    /**
     * Maps view ids to views found by findCachedView; only clearViewCache empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private var animationDuration = 1500
    private var animator: ValueAnimator? = null
    private val progressPaint = Paint()
    private var progressStrokeWidth: Float = 0f
    @ColorInt
    private var progressColor: Int = 0
    private val arcBounds = RectF()

    //----------------------------------------------------------------
    private val backgroundPaint = Paint()
    private var startAngle: Float = 0f
    private var backgroundStrokeWidth: Float = 0f
    private val center = Point()
    @ColorInt
    private var backgroundColor: Int = 0
    /**
     * Filled fraction of the ring, the start/current ratio that animateProgress targets; 0.25
     * fills a quarter of the circle.
     */
    private var progress: Float = 0f

    /**
     * Attributes are read only when a context is given; without one, both stroke widths stay 0.
     */
    init {
        if (mContext != null) {
            val a =
                mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressView)
            // Attributes are read by index in the styleable array; the defaults are anti-aliasing
            // on, 15 px strokes, green progress, white background and a 270 degree start.
            val aliasing = a.getBoolean(1, true)
            progressStrokeWidth =
                a.getDimension(3, 15f)
            progressColor =
                a.getColor(2, Color.GREEN)
            startAngle = a.getFloat(6, 270f)
            val endAngle = a.getFloat(7, 0f)
            animationDuration =
                a.getInt(0, animationDuration)
            backgroundStrokeWidth =
                a.getDimension(5, 15f)
            backgroundColor =
                a.getColor(4, Color.WHITE)

            a.recycle()

            with(progressPaint) {
                isAntiAlias = aliasing
                color = progressColor
                style = Paint.Style.STROKE
                strokeWidth = progressStrokeWidth
                strokeCap = Paint.Cap.ROUND
            }
            backgroundPaint.apply {
                isAntiAlias = aliasing
                color = backgroundColor
                style = Paint.Style.STROKE
                strokeWidth = backgroundStrokeWidth
                strokeCap = Paint.Cap.ROUND
            }
        }
    }
    private fun onAnimationUpdate(
        action: (progress: Float) -> Unit,
        animation: ValueAnimator
    ) {
        progress = animation.animatedValue as Float
        action.invoke(progress)
        invalidate()
    }



    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        canvas.save()

        // The canvas is rotated by startAngle around the center. Example: progress 0.25 gives a 90
        // degree progress arc starting at 0 and a 270 degree background arc starting at 90, which
        // together close the ring.
        val sweepAngle = progress * 360

        val angle = 360 - sweepAngle
        canvas.rotate(
            startAngle,
            center.x.toFloat(), center.y.toFloat()
        )
        canvas.drawArc(arcBounds, sweepAngle, angle, false, backgroundPaint)
        canvas.drawArc(arcBounds, 0F, sweepAngle, false, progressPaint)

        canvas.restore()
    }

    fun setColors(@ColorInt progressColor: Int, @ColorInt backgroundColor: Int) {
        with(progressPaint) {
            color = progressColor
        }
        backgroundPaint.apply {
            color = backgroundColor
        }
        invalidate()
    }

    fun animateProgress(
        start: Int,
        current: Int,
        action: (progress: Float) -> Unit
    ) {
        animator?.cancel()
        // A current of 0 has no ratio, so progress is set to 0 at once, the action receives 0 and
        // nothing animates.
        if (current == 0) {
            action.invoke(0f)
            progress = 0f
            invalidate()
            return
        }
        //starts from the current value

        animator = ValueAnimator.ofFloat(progress, start.toFloat() / current).apply {
            duration = animationDuration.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { onAnimationUpdate(action, it) }
            start()
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        val maxStrokeWidth = progressStrokeWidth.coerceAtLeast(backgroundStrokeWidth)

        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom

        val strokeWidth = maxStrokeWidth.toInt()
        val widthWithoutPadding = widthSize - horizontalPadding - 2 * strokeWidth
        val heightWithoutPadding = heightSize - verticalPadding - 2 * strokeWidth
        // Half the smaller inner side, used as the arc's offset from center. Example: 200x200 with
        // no padding and a 15 px stroke gives 170 shr 1 = 85, so the bounds span 7.5 to 192.5 and
        // the stroke reaches exactly to the edges.
        val diameter = widthWithoutPadding.coerceAtMost(heightWithoutPadding).shr(1)

        center.x = widthSize shr 1
        center.y = heightSize shr 1
        with(arcBounds) {
            left = center.x - diameter - maxStrokeWidth / 2f
            top = center.y - diameter - maxStrokeWidth / 2f
            right = center.x + diameter + maxStrokeWidth / 2f
            bottom = center.y + diameter + maxStrokeWidth / 2f
        }

        // TEXT

        var childState = 0

        (0 until childCount).map { getChildAt(it) }
            .filter { it.visibility == View.VISIBLE }
            .forEach { child ->
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                childState = combineMeasuredStates(childState, child.measuredState)
            }

        // The view's own size comes from its suggested minimum and the specs, not from the ring;
        // merged child states carry any too-small flags upward.
        setMeasuredDimension(
            View.resolveSizeAndState(
                suggestedMinimumWidth, widthMeasureSpec, childState
            ),
            View.resolveSizeAndState(
                suggestedMinimumHeight,
                heightMeasureSpec,
                childState shl View.MEASURED_HEIGHT_STATE_SHIFT
            )
        )
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // Only the first child is positioned, centered in the view; other visible children are
        // measured but not laid out.
        if (childCount > 0) {
            getChildAt(0)?.let { child ->
                val viewLeft = (measuredWidth - child.measuredWidth) / 2
                val viewTop = (measuredHeight - child.measuredHeight) / 2
                child.layout(
                    viewLeft,
                    viewTop,
                    viewLeft + child.measuredWidth,
                    viewTop + child.measuredHeight
                )
            }
        }
    }

    fun clearViewCache() = viewCache.clear()



    fun cancelAnimation(): Unit? {
        return animator?.cancel()
    }
    /**
     * Looks a view up once and then serves it from the cache; an id with no view makes the whole
     * function return null without caching anything.
     */
    fun findCachedView(id: Int): View? =
        viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
}
