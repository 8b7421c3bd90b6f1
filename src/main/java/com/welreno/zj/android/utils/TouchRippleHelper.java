/*
 * The owning view forwards its touch events to onTouchEvent and calls draw from its own onDraw.
 * The animator writes radius and invalidates the view on each frame, so draw paints the circle at
 * its current size. Every event returns true, so the view keeps receiving the whole gesture.
 */
package com.welreno.zj.android.utils;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a ripple on a custom view: a translucent circle that grows from the touch point to the
 * farthest corner while the finger is down, and is cleared when the gesture ends.
 */
public class TouchRippleHelper {
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private float radius;
    private ValueAnimator animator;

    public TouchRippleHelper(View view) {
        this.view = view;
        paint.setColor(0x1A000000);
    }

    public void draw(Canvas canvas) {
        if (radius > 0) canvas.drawCircle(x, y, radius, paint);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                // The radius must cover the view from the touch point, so it is the distance to
                // the farthest corner. A touch at (30, 40) in a 100×100 view gives hypot(70, 60) ≈
                // 92.2.
                float max = (float) Math.hypot(Math.max(x, view.getWidth() - x), Math.max(y, view.getHeight() - y));
                // A running ripple is cancelled first, so two animators never write radius at
                // once.
                if (animator != null) animator.cancel();
                animator = ValueAnimator.ofFloat(0, max).setDuration(300);
                animator.addUpdateListener(a -> {
                    radius = (float) a.getAnimatedValue();
                    view.invalidate();
                });
                animator.start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (animator != null) animator.cancel();
                radius = 0;
                view.invalidate();
                return true;
            default:
                return true;
        }
    }
}
