/*
 * Draws a ring with a progress arc that grows around it while a linear animation runs from 0 to 1.
 * onMeasure builds a full-circle path inset by the stroke width and measures its length. Each
 * animation frame stores the fraction in progress and redraws, and onDraw draws that fraction of
 * the path. The arc starts at three o'clock and runs clockwise.
 */
package com.lorritor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorritor.R;

import app.face.LogUtils2;

public class CircleAnimationView extends View {
    public static final String LOG_TAG = CircleAnimationView.class.getSimpleName();
    public int progressColor;
    public int ringColor;
    public int diameter;
    public float progress;
    public ValueAnimator animator;
    public int strokeWidth;
    public Path circlePath;
    public PathMeasure pathMeasure;
    public float pathLength;
    public Paint ringPaint;
    public RectF arcBounds;

    public CircleAnimationView(Context context) {
        this(context, null);
    }

    public CircleAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAnimationView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Colors are resolved only at runtime; in the layout editor both stay 0, which is fully
        // transparent.
        if (!isInEditMode()) {
            progressColor = ContextCompat.getColor(context, R.color.live_lipNumberColor);
            ringColor = ContextCompat.getColor(context, R.color.live_lipCircleFrameColor);
        }
        // Raw pixels, not scaled by density; the value both insets the ring and sets its
        // thickness.
        strokeWidth = 12;

        circlePath = new Path();
        pathMeasure = new PathMeasure();

        arcBounds = new RectF();
        ringPaint = new Paint();
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setAntiAlias(true);

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = ((float) animation.getAnimatedValue());
                invalidate();
            }
        });
    }

    public void beginAnimation() {
        if (animator != null) {
            animator.start();
        }
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * If this is never called, ValueAnimator's default duration applies.
     */
    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        ringPaint.setColor(ringColor);
        // This radius, diameter/2 - strokeWidth, matches the arc built in onMeasure, so the
        // progress arc lies exactly on the ring.
        canvas.drawCircle(diameter / 2, diameter / 2,
                diameter / 2 - strokeWidth, ringPaint);

        circlePath.reset();
        ringPaint.setColor(progressColor);
        // pathMeasure already holds the measured circle, so reusing circlePath as the output
        // leaves it intact. With diameter 200 and stroke 12, the radius is 88 and the length about
        // 553, so progress 0.5 draws about 276 pixels, half the ring. Before the first measure,
        // pathLength is 0 and nothing is drawn.
        pathMeasure.getSegment(0, pathLength * progress, circlePath, true);
        canvas.drawPath(circlePath, ringPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The smaller side sets the ring size, so a non-square view draws it in its top-left
        // square.
        this.diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
        LogUtils2.logInfoTagged(LOG_TAG, "onMeasure: mWidth " + diameter);
        arcBounds.left = arcBounds.top = strokeWidth;
        arcBounds.right = arcBounds.bottom = diameter - strokeWidth;
        circlePath.reset();
        circlePath.addArc(arcBounds, 0, 360);
        pathMeasure.setPath(circlePath, false);
        pathLength = pathMeasure.getLength();
    }
}
