/*
 * Turns an EditText into a row of numeric code cells. It allows only numbers and only as many
 * characters as there are cells, hides the native cursor and background, and measures one square
 * cell per field. The drawing is left to subclasses, which read the sizes, paints, characters and
 * highlight choice through the getters and highlightLogic. Each text change redraws the view. When
 * the text reaches the cell count, the listener gets it and may ask for the keyboard to be hidden.
 */
package com.welreno.zj.android.view.PinField

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/** Which cells get the highlight border. */
enum class HighlightType {
    ALL_FIELDS, CURRENT_FIELD
}

/**
 * An entry field for a short numeric code, one character per cell. Subclasses draw the cells
 * (see SquarePinField); this class keeps the text, the sizes and the paints, and reports a
 * complete entry to the listener.
 */
open class PinField : AppCompatEditText {

    /** Called once every cell is filled; returning true hides the keyboard. */
    fun interface OnTextCompleteListener {
        fun onTextComplete(enteredText: String): Boolean
    }

    /**
     * Pixels per dp. The line thickness and the cell size are derived from it, so a density of 3
     * gives 3px lines and 144px cells.
     */
    private val density = resources.displayMetrics.density
    private var numberOfFields = DEFAULT_FIELDS
    private var highlightType = HighlightType.CURRENT_FIELD
    private var listener: OnTextCompleteListener? = null
    private val lineThickness = density
    private val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.LTGRAY; strokeWidth = lineThickness }
    private val fieldBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.TRANSPARENT }
    /**
     * The highlight stroke is twice the outline's, for example 6px against 3px at density 3.
     */
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.parseColor("#2EB0FF"); strokeWidth = lineThickness * 2 }
    /**
     * Text and hint are centred so a subclass can draw each character at the middle of its cell;
     * getTextPaint and getHintPaint fill in their colour and size.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    var highlightPaintColor: Int
        get() = highlightPaint.color
        set(value) {
            highlightPaint.color = value
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        init()
    }

    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle) {
        init()
    }

    /**
     * Shared by every constructor. The LengthFilter takes numberOfFields as it is at this point,
     * so typing stops at six characters.
     */
    private fun init() {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        isCursorVisible = false
        background = null
    }

    fun setOnTextCompleteListener(listener: OnTextCompleteListener?) {
        this.listener = listener
    }

    fun setHighlightSingleFieldType(type: HighlightType) {
        highlightType = type
        invalidate()
    }

    /**
     * The listener is called only when the length equals the cell count, and the keyboard is
     * hidden only if it returns true; with no listener nothing is hidden. Invalidating on every
     * change, deletions included, keeps the cells in step with the text.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (text != null && text.length == numberOfFields && listener?.onTextComplete(text.toString()) == true) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
        }
        invalidate()
    }

    /**
     * Asks for one 48dp square per cell; for example, 6 cells at density 2 ask for 576 by 96 px,
     * which resolveSize trims to the parent's limits.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val cell = (DEFAULT_CELL_DP * density).toInt()
        setMeasuredDimension(resolveSize(cell * numberOfFields, widthMeasureSpec), resolveSize(cell, heightMeasureSpec))
    }

    fun getNumberOfFields(): Int = numberOfFields

    /**
     * The measured width split evenly, for example 576 / 6 = 96, so the default gap is 19.2.
     */
    fun getSingleFieldWidth(): Float = width.toFloat() / numberOfFields

    /** -1 means unset: the cells are then spaced by getDefaultDistanceInBetween(). */
    fun getDistanceInBetween(): Float = -1f

    fun getDefaultDistanceInBetween(): Float = getSingleFieldWidth() / 5

    fun getLineThickness(): Float = lineThickness

    fun getHighLightThickness(): Float = highlightPaint.strokeWidth

    fun getFieldPaint(): Paint = fieldPaint

    fun getFieldBgPaint(): Paint = fieldBgPaint

    fun getHighlightPaint(): Paint = highlightPaint

    /**
     * Colour and size are copied from the EditText on each call, so a changed text colour or size
     * shows on the next draw.
     */
    fun getTextPaint(): Paint = textPaint.apply { color = currentTextColor; textSize = this@PinField.textSize }

    fun getHintPaint(): Paint = hintPaint.apply { color = currentHintTextColor; textSize = this@PinField.textSize }

    /**
     * Null past the end of the typed text, so a subclass can tell an empty cell from a filled one.
     */
    fun getCharAt(index: Int): Char? = text?.getOrNull(index)

    fun highlightAllFields(): Boolean = highlightType == HighlightType.ALL_FIELDS

    /**
     * The hint shows only while nothing is typed and a hint is set.
     */
    fun shouldDrawHint(): Boolean = text.isNullOrEmpty() && !hint.isNullOrEmpty()

    fun isCursorEnabled(): Boolean = true

    fun drawCursor(canvas: Canvas, x: Float, top: Float, bottom: Float, paint: Paint) {
        canvas.drawLine(x, top, x, bottom, paint)
    }

    /** Runs draw for the cell that gets the highlight: the one being typed into, or all of them. */
    fun highlightLogic(index: Int, textLength: Int?, draw: () -> Unit) {
        // The current cell is the one at the text length, the next one to fill: with "12" typed,
        // index 2 is current, and only while the view has focus. With all six filled, no index
        // from 0 to 5 matches, so CURRENT_FIELD highlights nothing.
        val current = index == (textLength ?: 0) && hasFocus()
        if (highlightType == HighlightType.ALL_FIELDS || current) draw()
    }

    companion object {
        /** The backend sends six-digit codes. */
        private const val DEFAULT_FIELDS = 6
        /**
         * Cell edge in dp, converted with density in onMeasure.
         */
        private const val DEFAULT_CELL_DP = 48
    }
}
