/*
 * Draws a download-progress badge on a transparent SurfaceView: a rounded box showing the
 * percentage, a small downward triangle under it, and two circles, one inside the other, below
 * that. The view registers itself as its own SurfaceHolder callback, which ties a background
 * thread to the surface's lifetime. surfaceCreated starts a loop that calls drawFrame over and
 * over while running is true, and surfaceDestroyed clears the flag and joins the thread.
 * setProgress stores the percentage that thread reads and slides the whole view sideways to the
 * matching fraction of its measured width. Colour and size setters change fields the thread reads,
 * so the next frame picks up the change.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class DownProgressView extends SurfaceView implements SurfaceHolder.Callback{
    private SurfaceHolder holder;
    private Thread drawThread;
    /**
     * Volatile because it is written on the caller's thread (surfaceCreated, surfaceDestroyed,
     * setProgress) and read by the drawing loop; without it the loop could miss the stop.
     */
    private volatile boolean running = false;

    private Paint bgPaint, textPaint;
    private Paint innerPaint;
    private Paint outerPaint;

    /**
     * Every shape is shifted right by this amount; nothing in the class changes it, so shapes
     * start at the surface's left edge.
     */
    private int offsetX = 0;

    private String bgColor = "#E7E7E7";
    private String textColor = "#888888";
    private String ringColor = "#6BCEFF";
    private String innerColor = "#FFFFFF";
    private int progress = 0;
    /**
     * These defaults are raw pixels, while setSizes stores dp converted to pixels.
     */
    private int width = 70;
    private int height = 40;
    private int arrowSize = 5;
    private int outerRadius = 30;
    private int innerRadius = 15;
    private int textSize = 20;

    public DownProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public DownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DownProgressView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Multiplies by display density and adds 0.5 before truncating, which rounds to nearest: 15 dp
     * at density 2.75 gives 41.25 + 0.5 = 41.75, cast to 41.
     */
    public int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Runs on the drawing thread. lockCanvas returns null when no surface is ready, and the frame
     * is then skipped.
     */
    private void drawFrame() {
        String threadName = Thread.currentThread().getName();
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            // Clears the previous frame to full transparency so old shapes don't remain and the
            // window behind shows through.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);

            // 圆角矩形背景
            RectF rectF = new RectF();
            rectF.top = 0;
            rectF.bottom = height;
            rectF.right = width + offsetX;
            rectF.left = offsetX;
            canvas.drawRoundRect(rectF, dpToPx(2), dpToPx(2), bgPaint);


            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Centres the text box vertically: baseline = centerY - (bottom - top) / 2 - top. With
            // height 40, top -18 and bottom 5, that is 20 - 11.5 + 18 = 26.5.
            float baseline = rectF.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2
                    - fontMetrics.top;
            String text = this.progress + "%";
            // textPaint is centre-aligned, so this x is the horizontal middle of the box.
            canvas.drawText(text, offsetX + width / 2, baseline, textPaint);

            String timeStamp = "" + this.progress;

            // 下三角
            Path path = new Path();
            // The triangle's base lies on the box's bottom edge, centred, and its apex sits
            // arrowSize / 1.5 lower. With integer division, arrowSize 5 and width 70 give a base
            // from 33 to 37 and an apex at 43.33.
            path.moveTo(offsetX + (width / 2 - arrowSize / 2), height);
            path.lineTo(offsetX + (width / 2 + arrowSize / 2), rectF.bottom);
            path.lineTo(offsetX + width / 2, height + arrowSize / 1.5f);
            path.lineTo(offsetX + (width / 2 - arrowSize / 2), height);
            path.close();
            canvas.drawPath(path, bgPaint);
            // 外圆, 进度条总体
            canvas.drawCircle(offsetX + width / 2, height + dpToPx(15), outerRadius, outerPaint);
            // 中圆
            canvas.drawCircle(offsetX + width / 2, height + dpToPx(15), innerRadius, innerPaint);

        } catch (Exception e) {
            // A failing draw is only printed; the finally block still posts the canvas.
            e.printStackTrace();
        } finally {
            try {
                // Each successful lockCanvas must be matched by unlockCanvasAndPost, or the
                // surface stays locked and later locks fail.
                holder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from every constructor. Besides building the paints, it registers the callback that
     * starts and stops the drawing thread.
     */
    private void initPaints() {
        holder = getHolder();
        holder.addCallback(this);
        // 设置画布背景透明
        setZOrderOnTop(true);
        // A translucent format, with the z-order set on top, lets the cleared pixels show what
        // lies behind the view.
        this.holder.setFormat(PixelFormat.TRANSLUCENT);

        // Colours and text size are first applied to the paints here. Later calls to setColors or
        // setTextSize update both the fields and the paints.
        bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor(bgColor));

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor(textColor));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        innerPaint = new Paint();
        innerPaint.setColor(Color.parseColor(innerColor));
        innerPaint.setAntiAlias(true);

        outerPaint = new Paint();
        outerPaint.setColor(Color.parseColor(ringColor));
        outerPaint.setAntiAlias(true);
    }

    /**
     * The argument is in dp; the pixel value goes to the paint at once.
     */
    public void setTextSize(int size) {
        this.textSize = this.dpToPx(size);
        textPaint.setTextSize(textSize);
    }

    /**
     * Each string must be one Color.parseColor accepts, such as "#RRGGBB", or it throws
     * IllegalArgumentException.
     */
    public void setColors(String bgColor, String textColor, String ringColor, String innerColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.ringColor = ringColor;
        this.innerColor = innerColor;
        bgPaint.setColor(Color.parseColor(bgColor));
        textPaint.setColor(Color.parseColor(textColor));
        outerPaint.setColor(Color.parseColor(ringColor));
        innerPaint.setColor(Color.parseColor(innerColor));
    }

    /**
     * All arguments are in dp. No paint depends on them, so drawFrame uses them directly.
     */
    public void setSizes(int width, int height, int arrowSize, int outerRadius, int innerRadius) {
        this.width = dpToPx(width);
        this.height = dpToPx(height);
        this.arrowSize = dpToPx(arrowSize);
        this.outerRadius = dpToPx(outerRadius);
        this.innerRadius = dpToPx(innerRadius);
    }

    /**
     * Values above 100 are ignored and negative ones are kept. Progress 25 with a measured width
     * of 800 moves the view to x = 200; before layout the measured width is 0, so x stays 0.
     */
    public void setProgress(int p) {
        if (p > 100) {
            return;
        }
        this.progress = p;
        int max_width = getMeasuredWidth();
        // Converting to float first avoids integer truncation: 25 / 100 in int arithmetic would be
        // 0.
        int x = (int) (((float) progress) / 100 * max_width);
        setX(x);
        running = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * A new thread is started on each creation; the previous one was joined in surfaceDestroyed.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        drawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    drawFrame();
                }
            }
        });
        drawThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag ends the loop after the current frame. join waits for it, so no
        // drawFrame uses the surface after this returns. An interrupt during the wait is
        // re-asserted on the calling thread.
        running = false;
        try {
            drawThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
