/*
 * Draws one line of text centred in the view, with size, text and colour read from XML attributes.
 * The constructor loads those into a shared TextPaint and measures the text into textBounds.
 * onMeasure sizes any non-exact dimension from those bounds plus padding, and onDraw positions the
 * text from the paint's font metrics.
 */
package com.welreno.zj.android.homepage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.welreno.zj.android.R

class CenterTextView @SuppressLint("Recycle") @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : View(context, attrs, defStyleAttr, defStyleRes) {

    private var textBounds = Rect() // 测量文字边框

    private val mTextPaint: TextPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.CENTER
        }
    }

    // view自定义属性
    private var textSize: Float = 0f  // 字体大小
    private var textColor: Int = 0  // 字体颜色
    private var text: String = ""  //  字符串

    init {
        // Attributes are read by position: 0 is the size, 1 the text and 2 the colour, each with a
        // fallback when unset.
        val ta = getContext().obtainStyledAttributes(attrs, R.styleable.CenterTextView, defStyleAttr, 0)
        textSize = ta.getDimension(0, dip2px(12f).toFloat())  // 默认12dp
        text = ta.getString(1) ?: ""
        textColor = ta.getColor(2, Color.WHITE)  // 如果没有定义，默认白色
        // 初始化
        mTextPaint.color = textColor
        mTextPaint.textSize = textSize
        // textBounds holds the ink box of the initial text, which onMeasure reads for wrap sizes.
        mTextPaint.getTextBounds(text, 0, text.length, textBounds)
    }

    /**
     * The baseline is shifted so the midpoint of the font's top and bottom sits at the view
     * centre; e.g. height 100, top -30, bottom 8 gives 50 + 11 = 61.
     */
    override fun onDraw(canvas: Canvas) {

        // 垂直居中
        val centerY = height / 2f - mTextPaint.fontMetrics.run { top + bottom } / 2f

        // 水平居中
        val centerX = width / 2f

        // With CENTER alignment, x is the middle of the text, so half the width centres it;
        // padding is not applied when drawing.
        mTextPaint.apply { canvas.drawText(text, centerX, centerY, this) }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Under AT_MOST or UNSPECIFIED, the size becomes padding plus the text's ink width, so the
        // view wraps its text.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = paddingLeft + textBounds.width() + paddingRight
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = paddingTop + textBounds.height() + paddingBottom
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    fun setText(text: String) {
        this.text = text
        // The bounds are refreshed here because onMeasure reads them and never re-measures the
        // text itself; the relayout lets a wrap_content view take the new size.
        mTextPaint.getTextBounds(this.text, 0, this.text.length, textBounds)
        requestLayout()
        invalidate()
    }

    fun getText(): String {
        return this.text
    }

    // dp转px
    fun dip2px(dipValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 12 dp at density 2.75
        // gives 33.5, which becomes 33 px.
        return (dipValue * resources.displayMetrics.density + 0.5f).toInt()
    }

}
