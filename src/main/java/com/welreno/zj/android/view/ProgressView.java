/*
 * Circular progress ring drawn on a canvas, with an optional percentage label in the middle.
 * initAttributes reads colors, stroke width and text size from XML and prepares one paint for the
 * ring and one for the text; onMeasure stores the measured size in viewWidth and viewHeight, which
 * computeTextPosition later uses to center the label. setProgress turns a percentage into the
 * label text and a sweep angle and requests a redraw, and onDraw paints the label and then the
 * ring from those fields.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.welreno.zj.android.R;

/**
* 圆形进度条
* 这里只使用了边框两种颜色
* 如果要求填充部分和背景部分颜色不一样，需要添加属性
*
*/
public class ProgressView extends View {

    /**
     * 区域圆环颜色
     */
    public int progressColor;
    /**
     * 背景圆环颜色
     */
    public int arcColor = 0xffffffff;
    /**
     * 画笔宽度
     */
    public float strokeWidth;
    /**
     * 文字颜色
     */
    public int textColor;
    /**
     * 控件宽度
     */
    public float viewWidth;

    /**
     * 控件高度
     */
    public float viewHeight;
    /**
     * Filled during layout and drawing; textX and textY are recomputed on every draw that shows
     * text.
     */
    public float textSize;
    public float textX;
    public float textY;
    public Paint.FontMetrics fontMetrics;
    public Paint arcPaint;
    public Rect textBounds;
    public TextPaint textPaint;
    // 默认角度为1度
    public float sweepAngle = 1;

    // 表示前方所要显示的数据，比如说进度等
    public String text = "0%";
    /**
     * Off by default; setIsDrawText changes it without invalidating, so the label appears or
     * disappears on the next redraw.
     */
    public boolean drawText = false;

    public ProgressView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs, defStyleAttr);
    }

    public final void initAttributes(AttributeSet attrs, int defStyleAttr) {

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressView,
                defStyleAttr, 0);
        progressColor = typedArray.getColor(3, 0xff00ff00);
        arcColor = typedArray.getColor(2, 0xffffffff);
        // The stroke fallback of 20 is raw pixels, while the text fallback below is 20sp converted
        // to pixels for the current display.
        strokeWidth = typedArray.getDimensionPixelSize(4, 20);
        // 20是设置的默认大小
        int textDefaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                20, getResources().getDisplayMetrics());
        textSize = typedArray.getDimensionPixelSize(1,
                textDefaultSize);
        textColor = typedArray.getColor(0, 0xff000000);
        typedArray.recycle();

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textBounds = new Rect();

        arcPaint = new Paint();
        // 设置抗锯齿
        arcPaint.setAntiAlias(true);
        // 不进行颜色填充
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(arcColor);
    }


    /**
     * An EXACTLY spec keeps its size; AT_MOST and UNSPECIFIED both give 300 px regardless of the
     * limit, so wrap_content inside a 1000 px parent measures 300. The result is also stored in
     * viewWidth for tag 0 and viewHeight for any other tag.
     */
    public final int measureSize(int measureSpec, int tag) {
        // tag用来标识是measureWidth(tag=0)还是measureHeight(tag=1)
        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            value = 300;
        }
        if (tag == 0) {
            viewWidth = value;
        } else {
            viewHeight = value;
        }

        return value;
    }


    /**
     * Horizontal start is viewWidth/2 minus half the text width. For the baseline, ascent is
     * negative, so (descent - ascent)/2 is half the font height and the glyph box is centered:
     * viewHeight 300, ascent -20, descent 5 gives 150 - 5 + 12.5 = 157.5.
     */
    public final void computeTextPosition() {
        //文字宽度
        fontMetrics = textPaint.getFontMetrics();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float dw = textBounds.width();
        float dy = viewHeight / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;

        textX = (viewWidth / 2 - dw / 2);
        textY = dy;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawText) {
            computeTextPosition();
            canvas.drawText(text, textX, textY, textPaint);
        }
        // Radius is half the width minus left padding and stroke width, centered on the view; 300
        // px wide, no padding, stroke 20 gives radius 130 and a box from 20 to 280. The height
        // does not affect the radius.
        float centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // 控件宽度需要减去圆环的宽度和Padding的大小
        float width = centerX - getPaddingLeft() - strokeWidth;
        RectF rect = new RectF(centerX - width, centerY - width, centerX + width, centerY + width);
        // Starts at -90°, the top. The sweep sweepAngle - 360 is zero or negative, so the arc runs
        // counterclockwise over the part progress has not reached: at 25% sweepAngle is 90 and
        // 270° are drawn; at 100% the sweep is 0 and no ring shows.
        canvas.drawArc(rect, -90, sweepAngle-360, false, arcPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size set by the superclass with measureSize's results for both dimensions.
        setMeasuredDimension(measureSize(widthMeasureSpec, 0),
                measureSize(heightMeasureSpec, 1));
    }


    /**
     * 设置进度
     * @param progress 进度百分比，大于100时忽略
     */
    public void setProgress(float progress) {
        // Values above 100 are ignored, keeping the old text and angle; negative values are not
        // rejected. Float concatenation makes 25 show as "25.0%", and 25 × 3.6 gives a 90° sweep.
        if (progress <=100) {
            //progress取值为百分比
            text = progress + "%";
            float angle = (float) (progress * 3.6);
            sweepAngle = angle;
            invalidate();
        }
    }

    public void setIsDrawText(boolean drawText){
        this.drawText = drawText;
    }


}
