/*
 * Draws a row of rounded vertical bars whose heights rise and fall in a wave. Styled attributes
 * set colour, bar count, width and frame delay before init builds the paint and one Bar per count.
 * onLayout gives the bars random starting heights and their spacing, and onDraw paints them upward
 * from the bottom edge. run, once start posts it, recomputes every height from a sine and reposts
 * itself until stop or detaching removes the pending callback.
 */
package com.welreno.zj.android.course.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welreno.zj.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoicePlayingIcon extends View implements Runnable {

    public Paint paint;
    public RectF rect;
    public List<Bar> bars;
    public Random random;

    public float drawX;
    public float barWidth;
    public float radius;
    public float gap;
    public float bottom;

    public int barCount; //条数
    public int color = Color.RED;
    public int duration; //动画间隔

    public boolean animating = false;

    public float phase = 0;


    public VoicePlayingIcon(Context context) {
        super(context);
        init();
    }

    /**
     * Reads styleable index 0 as colour (white by default), 1 as bar count, 2 as frame delay in ms
     * and 3 as bar width in dp; for example, 1.5 dp at density 2 becomes 3 px.
     */
    public VoicePlayingIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoicePlayingIcon);
        color = ta.getColor(0, Color.WHITE);
        barCount = ta.getInt(1, 3);
        barWidth = dp2px(getContext(), ta.getFloat(3, 1.5f));
        duration = ta.getInt(2, 40);
        ta.recycle();
        init();
    }

    public VoicePlayingIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoicePlayingIcon);
        color = ta.getColor(0, Color.RED);
        barCount = ta.getInt(1, 3);
        barWidth = dp2px(getContext(), ta.getFloat(3, 1.5f));
        duration = ta.getInt(2, 40);
        ta.recycle();
        init();
    }

    /**
     * Must run after the attributes are read, because the paint colour, the bar count and the
     * radius all come from them; a radius of half the width makes each bar's ends fully round.
     */
    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        radius = barWidth / 2;
        bars = new ArrayList<>();
        for (int i = 0; i < barCount; i++) {
            bars.add(new Bar());
        }
        random = new Random();
        rect = new RectF();
    }

    public void start() {
        // The flag stops a second copy of the loop from being posted.
        if (!animating) {
            removeCallbacks(this);
            postOnAnimation(this);
            animating = true;
        }
    }

    public void stop() {
        animating = false;
        removeCallbacks(this);
        // Heights are not reset, so this redraw shows the bars frozen at their last heights.
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
        animating = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawX = getPaddingLeft() + 0;
        for (int i=0;i<bars.size();i++) {
            rect.set(drawX, bottom - bars.get(i).height, drawX + barWidth, bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
            drawX += gap + barWidth;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        this.bottom = getHeight() - getPaddingBottom();
        for (int i=0;i<barCount;i++) {
            Bar bar = bars.get(i);
            if (bar != null) {
                // nextInt(10) gives 0 to 9, so each bar starts at 10% to 100% of the content
                // height; for example, 4 on a 40 px area gives 20 px.
                float height = (float) (0.1 * (1 + random.nextInt(10)) * (getHeight() - getPaddingBottom() - getPaddingTop()));
                bar.height = height;
            }
        }
        float valueWidth = (getWidth() - getPaddingLeft() - getPaddingRight());
        // The leftover width is split over barCount minus one gaps so the last bar ends at the
        // right padding; for example, 30 px with three 3 px bars gives 10.5 px gaps.
        gap = (valueWidth - barWidth * barCount) / (barCount - 1);
    }

    @Override
    public void run() {
        for (int i=0;i<bars.size();i++) {
            // Offsetting by the index puts the bars out of step; for example, at phase 0, bar 1
            // gets |sin 1| ≈ 0.84 of the height.
            float sin = (float) Math.abs(Math.sin(phase + i));
            bars.get(i).height = (bottom - getPaddingTop()) * sin;
        }
        invalidate();
        phase += 0.1;
        // Reposts without checking animating, so only removeCallbacks ends the loop; at 0.1 per
        // frame, |sin| repeats about every 31 frames.
        postOnAnimationDelayed(this, duration);
    }

    public static class Bar {

        public float height;
    }

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
