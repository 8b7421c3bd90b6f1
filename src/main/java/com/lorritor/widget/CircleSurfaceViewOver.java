/*
 * Draws a white ring inside the view's bounds. startAnimator sweeps an arc from 0 to 360 degrees
 * in a loop until stopAnimator resets it to the full ring.
 */
package com.lorritor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring drawn over the circular preview; while the animator runs an arc sweeps round it.
 */
public class CircleSurfaceViewOver extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;
    /**
     * Milliseconds per full turn; it applies to the next startAnimator call.
     */
    private long duration = 600;
    private float sweep;

    public CircleSurfaceViewOver(Context context) {
        this(context, null);
    }

    public CircleSurfaceViewOver(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6f);
        ring.setColor(Color.WHITE);
    }

    public void setAnimatorDuration(long duration) {
        this.duration = duration;
    }

    public void startAnimator() {
        // Cancels any running animator first so only one drives sweep.
        stopAnimator();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(duration);
        // Repeats until stopAnimator.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            sweep = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        sweep = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by the stroke width so the stroke stays inside the view.
        float r = Math.min(getWidth(), getHeight()) / 2f - ring.getStrokeWidth();
        bounds.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        // Starts at 12 o'clock. A sweep of 0, the stopped state, draws the whole ring.
        canvas.drawArc(bounds, -90f, sweep == 0 ? 360f : sweep, false, ring);
    }
}
