/*
 * Draws expanding, fading circles centered in the view. addWave appends a Wave stamped with the
 * current time, at most once per speed milliseconds, and waveRunnable repeats that while running
 * is true. Each onDraw derives every wave's radius and alpha from its age, drops waves older than
 * duration and redraws about every 16 ms while any remain.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {

  /**
   * 水波追加动画的时长
   */
  public long duration = 2000;

  /**
   * 水波追加间隔时间
   */
  public int speed = 500;

  /**
   * 水波的最大半径
   */
  public float maxRadius;

  /**
   * 是否已经客户指定了最大半径。如果没有，默认是视图的最小宽度与最小高度最小值的一半 或者通过比率 {@link #maxRadiusRate}* <br/>
   * 如果客户手动设置最大半径，则不用覆盖设置
   */
  public boolean maxRadiusFixed;

  /**
   * 视图的最小宽度以及最小高度的最小值乘以改比率作为水波的最大半径
   */
  public float maxRadiusRate = 0.85f;

  /**
   * 水波的初始半径
   */
  public float initialRadius;

  /**
   * 水波的变化速率
   */
  public Interpolator interpolator;

  public Paint paint;

  /**
   * 水波
   */
  public List<Wave> waves = new ArrayList<>();

  /**
   * 控制是否正在显示水波
   */
  public boolean running;

  /**
   * 最近一次追加水波的时间
   */
  public long lastWaveTime;

  public void start() {
  }

  public void stop() {
  }

  /**
   * Reposts itself only while running is true, so clearing running ends the chain at its next run.
   */
  public Runnable waveRunnable = new Runnable() {
    @Override
    public void run() {
      if (running) {
        addWave();
        postDelayed(waveRunnable, speed);
      }
    }
  };

  public void reset() {
  }

  /**
   * 添加一个水波，该方法被 {@link #waveRunnable} 调用
   */
  public final void addWave() {
    long now = System.currentTimeMillis();
    // Calls closer together than speed are dropped; with speed 500, a call 300 ms after the last
    // wave adds nothing.
    if (now - lastWaveTime < speed) {//太快了
      return;
    }
    Wave w = new Wave();
    waves.add(w);
    invalidate();
    lastWaveTime = now;
  }

  @Override public void onDraw(Canvas canvas) {
    // An explicit iterator lets expired waves be removed during the loop.
    for (Iterator<Wave> waveIterator = waves.iterator(); waveIterator.hasNext(); ) {
      Wave w = waveIterator.next();
      float radius = w.getRadius();
      if (System.currentTimeMillis() - w.startTime < duration) {
        // Per-wave alpha overrides the alpha of the color given to setColor.
        paint.setAlpha(w.getAlpha());
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
      } else {//超出了扩散展示的界面
        waveIterator.remove();
      }
    }

    if (waves.size() > 0) {
      //继续下一帧绘制
      postInvalidateDelayed(1000 / 60);
    }
  }

  public WaveView(Context context) {
    super(context);
    init();
  }

  public WaveView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    interpolator = new LinearInterpolator();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  public void setSpeed(int speed) {
    this.speed = speed;
  }

  public void setStyle(Paint.Style style) {
    paint.setStyle(style);
  }

  public void setColor(int color) {
    paint.setColor(color);
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setInterpolator(Interpolator interpolator) {
    this.interpolator = interpolator;
    if (interpolator == null) {
      this.interpolator = new LinearInterpolator();
    }
  }

  public void setMaxRadius(float maxRadius) {
    this.maxRadius = maxRadius;
    maxRadiusFixed = true;
  }

  public void setMaxRadiusRate(float maxRadiusRate) {
    this.maxRadiusRate = maxRadiusRate;
  }

  public void setInitialRadius(float initialRadius) {
    this.initialRadius = initialRadius;
  }

  @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (!maxRadiusFixed) {
      // Only when setMaxRadius was never called; a 400 by 300 view at rate 0.85 gives 300 * 0.85 /
      // 2 = 127.5.
      maxRadius = Math.min(w, h) * maxRadiusRate / 2;
    }
  }

  public class Wave {

    public long startTime;

    public Wave() {
      this.startTime = System.currentTimeMillis();
    }

    public int getAlpha() {
      // The input is the share of the growth already covered; with the default linear interpolator
      // it equals age over duration, so alpha falls from 255 to 0.
      float input = (getRadius() - initialRadius) / (maxRadius - initialRadius);
      float interpolation = interpolator.getInterpolation(input);
      return (int) (255 - (255 * interpolation));
    }

    public float getRadius() {
      // With duration 2000 and age 500 the input is 0.25, so the radius is initialRadius plus a
      // quarter of the span and alpha is 255 - 63.75, cast to 191.
      float input = (System.currentTimeMillis() - startTime) * 1.0f / duration;
      float interpolation = interpolator.getInterpolation(input);
      return initialRadius + ((maxRadius - initialRadius) * interpolation);
    }
  }
}
