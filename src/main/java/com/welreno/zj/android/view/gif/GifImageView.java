/*
 * Decodes a gif from bytes into a Movie and draws it frame by frame. setBytes replaces the movie
 * and asks for a new layout and a redraw, since the size follows the movie. startAnimation records
 * the start time; onDraw then picks the frame from the time elapsed and schedules the next frame
 * while playing. stopAnimation only clears the flag, so no more frames are scheduled and the last
 * drawn frame stays.
 */
package com.welreno.zj.android.view.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a gif given as bytes (the red packet's opening animation): setBytes loads it, startAnimation
 * plays it in a loop, stopAnimation holds the current frame.
 */
public class GifImageView extends View {
    private Movie movie;
    private long startTime;
    private boolean playing;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        movie = bytes == null ? null : Movie.decodeByteArray(bytes, 0, bytes.length);
        requestLayout();
        invalidate();
    }

    public void startAnimation() {
        playing = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopAnimation() {
        playing = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The movie's own size, within the parent's limits.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) return;
        int duration = movie.duration();
        if (playing && duration > 0) {
            // The frame time wraps with a modulo: with a duration of 1000, 2350 ms elapsed gives
            // frame time 350. A zero duration is skipped so there is no division by zero.
            movie.setTime((int) ((SystemClock.uptimeMillis() - startTime) % duration));
        }
        movie.draw(canvas, 0, 0);
        if (playing) postInvalidateOnAnimation();
    }
}
