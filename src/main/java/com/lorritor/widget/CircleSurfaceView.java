/*
 * Clips a SurfaceView's drawing to the largest centred circle.
 */
package com.lorritor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Camera preview clipped to the largest circle that fits the view.
 */
public class CircleSurfaceView extends SurfaceView {
    private final Path clip = new Path();

    public CircleSurfaceView(Context context) {
        this(context, null);
    }

    public CircleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        clip.reset();
        // Rebuilt on every draw so size changes apply. For example, 300×400 gives radius 150
        // centred at (150, 200).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.draw(canvas);
    }
}
