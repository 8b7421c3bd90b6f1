/*
 * Draws a row of square PIN boxes, one per field, using the sizes, paints, text and focus state
 * from the PinField base class. Each pass of the onDraw loop works out one box's bounds from the
 * field width and gap. It then fills the box and strokes its border. Last, it layers the typed
 * character, the hint, the cursor and any highlight on top. The only local state is the corner
 * radius read from XML, which makes drawRect pick a plain or a rounded shape.
 */
package com.welreno.zj.android.view.PinField

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import com.welreno.zj.android.R

import `in`.srain.cube.util.LocalDisplay

class SquarePinField : PinField {

    /**
     * Space in pixels, from 5dp, kept between the box edges and the cursor ends, added to the
     * highlight thickness.
     */
    private val cursorPadding : Int = LocalDisplay.dp2px(5f)
    /**
     * Stays 0 unless set from XML, so a view made with the one-argument constructor always draws
     * square corners.
     */
    private var cornerRadius : Float = 0f

    constructor(context : Context) : super(context)

    constructor(context : Context, attr: AttributeSet) : super(context, attr) {
        initParams(attr)
    }

    constructor(context : Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle) {
        initParams(attr)
    }

    private fun initParams(attrs : AttributeSet) {
        // Reads index 0 of the styleable and falls back to the current radius of 0; recycling in
        // finally releases the array even if reading throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.user_SquarePinField, 0,0)
        try {
            setCornerRadius(typedArray.getDimension(0,cornerRadius))
        } finally {
            typedArray.recycle()
        }
    }

    private fun setCornerRadius(cornerRadius : Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    private fun drawRect(canvas : Canvas?, left : Float, top : Float, right : Float, bottom : Float, paint : Paint) {
        // A positive radius draws a rounded shape 20px taller at the top and 20px wider on the
        // right than the given bounds; otherwise the bounds are used as they are.
        if (cornerRadius > 0f) {
            canvas?.drawRoundRect(left ,top -20,right+20, bottom, cornerRadius, cornerRadius, paint)
        } else {
            canvas?.drawRect(left, top, right, bottom, paint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val pinCount = getNumberOfFields()
        // A pinCount of 0 gives an empty range and nothing is drawn.
        for (i in 0.rangeTo(pinCount - 1)) {
            // A gap of -1 means none was set, so the default is used; half the gap is trimmed from
            // each side, so with field width 100 and gap 20, box i spans 10+100i to 90+100i.
            val rectLeftEnd : Float = i * getSingleFieldWidth() + (if(getDistanceInBetween() != -1f) getDistanceInBetween() else
                getDefaultDistanceInBetween()) / 2
            val rectRightEnd : Float = ((i + 1) * getSingleFieldWidth()) - (if(getDistanceInBetween() != -1f) getDistanceInBetween() else
                getDefaultDistanceInBetween()) / 2
            // The box height equals its width, centred vertically: a view 200 tall with an 80-wide
            // box gives top 60 and bottom 140.
            val top = (getHeight() / 2) - ((rectRightEnd - rectLeftEnd) / 2)
            val bottom = (getHeight() / 2) + ((rectRightEnd - rectLeftEnd) / 2)
            // The baseline sits below the centre by the line thickness plus a quarter of the text
            // size.
            val textY = top + ((bottom - top) / 2) + getLineThickness() + (getTextPaint().textSize / 4)

            // Null when no character has been typed at this position.
            val charAt = getCharAt(i)
            //draw big rect around pin
            drawRect(canvas, rectLeftEnd, top, rectRightEnd, bottom, getFieldBgPaint())

            //draw the field border
            if (highlightAllFields() && hasFocus()) {
                // When every field is highlighted and the view has focus, the highlight border
                // replaces the normal one.
                drawRect(canvas, rectLeftEnd, top, rectRightEnd, bottom, getHighlightPaint())
            } else {
                drawRect(canvas, rectLeftEnd, top, rectRightEnd, bottom, getFieldPaint())
            }

            //draw the character
            charAt?.let {
                // Drawn 10px right of the box centre, while the hint below is drawn exactly at the
                // centre.
                canvas.drawText(charAt.toString(), (rectLeftEnd + (rectRightEnd - rectLeftEnd) / 2)+10, textY, getTextPaint())
            }

            //draw the hint, if applicable
            if (shouldDrawHint()) {
                // getOrNull skips boxes past the end of a shorter hint.
                hint.getOrNull(i)?.let {
                    canvas.drawText(it.toString(), rectLeftEnd + ((rectRightEnd - rectLeftEnd) / 2), textY, getHintPaint())
                }
            }

            //draw cursor
            if (hasFocus() && i == text?.length ?: 0 && isCursorEnabled()) {
                // Only the box whose index equals the text length, the next empty slot, gets the
                // cursor, and null text counts as length 0; the cursor starts 20px below the
                // padded top and ends 30px above the padded bottom.
                val padding = cursorPadding + getHighLightThickness()
                drawCursor(
                    canvas,
                    rectLeftEnd + ((rectRightEnd - rectLeftEnd) / 2)+10, top + padding+20, bottom
                        - padding-30, getHighlightPaint()
                )
            }
            // The lambda draws the highlight border for this box; highlightLogic decides from the
            // index and text length whether it runs.
            highlightLogic(i, text?.length) {
                drawRect(canvas, rectLeftEnd, top, rectRightEnd, bottom, getHighlightPaint())
            }
        }
    }

}
