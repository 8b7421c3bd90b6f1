/*
 * Moves a text watermark around the view like a bouncing ball. A background HandlerThread ticks
 * every FRAME_DELAY_MS, and each tick advances the text's centre by a fixed per-tick step,
 * reflects its heading when the box reaches a side, and requests a redraw. setData must supply a
 * config with non-empty text before start will do anything other than stop. That call measures the
 * text's half size and, for the first config, picks a random heading. updatePosition and onDraw
 * are synchronized on the view because they run on different threads and share bounds and the
 * centre.
 */
package com.welreno.zj.android.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.random.RandomUtil;

/**
 * 跑马灯
 */
public class DynamicWatermarkView extends View {

  //控件宽高
  public int viewHeight = 0, viewWidth = 0;

  //水印画笔
  public Paint textPaint = null, backgroundPaint = null;

  /**
   * Box around the text, rebuilt from the centre and half sizes on each tick and filled with the
   * transparent background paint.
   */
  public RectF bounds = null;

  public final static int FULL_ANGLE = 360;
  public final static int THREE_QUARTER_ANGLE = 270;
  public final static int HALF_ANGLE = 180;
  public final static int QUARTER_ANGLE = 90;
  public final static int ZERO_ANGLE = 0;

  /**
   * Set by start and cleared by stop; the tick handler reposts itself only while this is true and
   * the view is visible.
   */
  public boolean running = false;

  public final static int FRAME_DELAY_MS = 40;
  //初始的偏移值
  public final static int INITIAL_OFFSET_X = 0;
  public final static int INITIAL_OFFSET_Y = 0;
  /**
   * Each view owns one animation thread, started in initialize from every constructor; the handler
   * bound to its looper runs updatePosition off the UI thread.
   */
  public final HandlerThread animThread = new HandlerThread("DynamicWatermarkView");
  public Handler animHandler = null;

  //x轴变化
  public double stepX = 0;
  /**
   * Per-tick movement from updateVelocity: stepX = sin(angle)·speed and stepY = cos(angle)·speed,
   * so angle 0 moves straight down and 90 straight right, since screen y grows downward.
   */
  public double stepY = 0;
  public int halfTextWidth = 0, halfTextHeight = 0;
  public DynamicWaterConfig config = null;

  /**
   * Edge codes passed to reflectAngle; the left edge has no constant and is passed as EDGE_RIGHT -
   * 2, which is 0.
   */
  public final static int EDGE_TOP = 1;
  public final static int EDGE_RIGHT = 2;
  public final static int EDGE_BOTTOM = 3;

  public final int speed = RandomUtil.randomInt(3, 5);
  public int centerY = 0;
  public int centerX = 0;
  /**
   * Heading in degrees; setData gives it a random start and only reflectAngle changes it
   * afterwards.
   */
  public int angle = 0;


  public DynamicWatermarkView(Context context) {
    super(context);
    initialize();
  }

  public DynamicWatermarkView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public DynamicWatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  /**
   * 根据文字大小计算水印区域的半宽高和初始位置
   */
  public final void computeTextBounds() {
    // Measures with a separate TextPaint so the drawing paint is untouched; the box is the text
    // width, or the text size, plus 4dp of padding.
    TextPaint textPaint = new TextPaint();
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(config.tipTextSize);
    int padding = dpToPx(getContext(), 4);
    int cHeight = padding + config.tipTextSize;
    int cWidth = (int) Layout.getDesiredWidth(config.dynamicWatermarkTip, textPaint) + padding;
    // The centre starts at half the box, which puts the box flush with the top-left corner; e.g.
    // tipTextSize 30 with padding 8 gives cHeight 38, so centerY and halfTextHeight are 19.
    centerX = cWidth / 2;
    centerY = cHeight / 2;
    halfTextHeight = centerY;
    halfTextWidth = centerX;
  }

  public final int dpToPx(Context context, float dp) {
    float density = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds positive values to nearest: 4dp at density 2.625 is
    // 10.5, plus 0.5 gives 11 px.
    return (int) (dp * density + 0.5f);
  }


  public final void updateVelocity(int angle) {
    double radians = Math.toRadians(angle);
    stepX = Math.sin(radians) * speed;
    stepY = Math.cos(radians) * speed;
  }

  /**
   * 检测是否触边
   */
  public final void bounceOffEdges() {
    //上
    if (centerY <= halfTextHeight) {
      // Each axis is checked separately, so a corner hit reflects twice; after reflecting, the
      // centre is clamped to the limit so the box stays inside the view.
      reflectAngle(EDGE_TOP);
      centerY = halfTextHeight;
    } else if (centerY >= viewHeight - halfTextHeight) {
      //下
      reflectAngle(EDGE_BOTTOM);
      centerY = viewHeight - halfTextHeight;
    }

    //左
    if (centerX <= halfTextWidth) {
      reflectAngle(EDGE_RIGHT - 2);
      centerX = halfTextWidth;
    } else if (centerX >= viewWidth - halfTextWidth) {
      //右
      reflectAngle(EDGE_RIGHT);
      centerX = viewWidth - halfTextWidth;
    }
  }

  public void stop() {
    running = false;
    setVisibility(View.INVISIBLE);
    if (animHandler != null) {
      animHandler.removeMessages(0);
    }
  }

  public final void initialize() {
    bounds = new RectF();
    textPaint = new Paint();
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setAntiAlias(true);

    backgroundPaint = new Paint();
    backgroundPaint.setColor(Color.TRANSPARENT);
    backgroundPaint.setStyle(Paint.Style.FILL);

    animThread.start();
    animHandler = new Handler(animThread.getLooper(), new WatermarkCallback());
  }

  public final void reflectAngle(int orientation) {
    // The reflection depends on the heading's quadrant and the edge, and edges the heading cannot
    // be moving toward are ignored; e.g. 40 hitting the bottom becomes 180 - 40 = 140, turning
    // stepY negative, and 40 hitting the right becomes 360 - 40 = 320, turning stepX negative.
    if (angle > ZERO_ANGLE && angle <= QUARTER_ANGLE) {
      if (orientation == EDGE_BOTTOM) {
        angle = HALF_ANGLE - angle;
      }
      if (orientation == EDGE_RIGHT) {
        angle = FULL_ANGLE - angle;
      }
    } else if (angle > QUARTER_ANGLE && angle <= HALF_ANGLE) {
      if (orientation == EDGE_RIGHT) {
        angle = FULL_ANGLE - angle;
      }
      if (orientation == EDGE_TOP) {
        angle = HALF_ANGLE - angle;
      }
    } else if (angle > HALF_ANGLE && angle <= THREE_QUARTER_ANGLE) {
      if (orientation == EDGE_RIGHT - 2) {
        angle = FULL_ANGLE - angle;
      }
      if (orientation == EDGE_TOP) {
        // Top hit while moving up-left: 540 - a, e.g. 200 becomes 340, keeping sin negative and
        // making cos positive.
        angle = THREE_QUARTER_ANGLE * 2 - angle;
      }
    } else if (angle > THREE_QUARTER_ANGLE && angle <= FULL_ANGLE) {
      if (orientation == EDGE_BOTTOM) {
        // Equals 540 - a, e.g. 300 becomes 240, turning cos negative while sin stays negative.
        angle = FULL_ANGLE - angle + HALF_ANGLE;
      }
      if (orientation == EDGE_RIGHT - 2) {
        angle = FULL_ANGLE - angle;
      }
    }
    updateVelocity(angle);
  }

  public final synchronized void updatePosition() {
    if (config == null) {
      return;
    }
    // Compound assignment casts back to int, truncating toward zero: centerX 100 plus 1.93 gives
    // 101, and 100 minus 1.93 gives 98.
    centerY += stepY;
    centerX += stepX;
    bounceOffEdges();
    // bounds is rebuilt after clamping so the drawn box matches the clamped centre.
    bounds.left = centerX - halfTextWidth;
    bounds.top = centerY - halfTextHeight;

    bounds.right = centerX + halfTextWidth;
    bounds.bottom = centerY + halfTextHeight;
  }

  public void release() {
    stop();
    animThread.quit();
  }

  public void start() {
    if (config != null) {
      if (!running) {
        setVisibility(View.VISIBLE);
        running = true;
        // Message 0 starts the self-reposting loop in WatermarkCallback; the running check keeps a
        // second start from launching a second loop.
        animHandler.sendEmptyMessage(0);
      }
    } else {
      stop();
    }
  }

  @Override
  public synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (getVisibility() == View.VISIBLE && config != null) {
      canvas.drawRect(bounds, backgroundPaint);
      textPaint.setTextSize(config.tipTextSize);
      final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

      // Moves from the box centre to the baseline that vertically centres the text's top-to-bottom
      // span: with top -28 and bottom 8 the offset is -8 + 18 = 10.
      float offset = (-fontMetrics.bottom + (fontMetrics.bottom - fontMetrics.top) / 2);
      final float baseline = bounds.centerY() + offset;
      canvas.drawText(config.dynamicWatermarkTip, bounds.centerX(), baseline, textPaint);
    }
  }

  @SuppressLint("DrawAllocation")
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();
  }


  @Override
  public synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (w != oldw || h != oldh) {
      viewWidth = w;
      viewHeight = h;
      if (config != null) {
        // A new size puts the box back in the top-left corner so that it starts inside the new
        // bounds.
        centerX = halfTextWidth;
        centerY = halfTextHeight;
      }
    }
  }

  public void setData(DynamicWaterConfig data) {
    // Null or empty text clears the config, which also makes updatePosition and onDraw do nothing.
    if (data == null || TextUtils.isEmpty(data.dynamicWatermarkTip)) {
      this.config = null;
      stop();
    } else {
      // The heading is randomized only for the first config, so replacing the text keeps the
      // current direction.
      if (this.config == null) {
        angle = RandomUtil.randomInt(25, 65);
        updateVelocity(angle);
      }
      this.config = data;
      textPaint.setColor(data.tipTextColor);
      computeTextBounds();
    }
  }

  public class WatermarkCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
      // The loop ends once the view is hidden or stopped because no new message is posted;
      // postInvalidate is used because this runs on the animation thread.
      if (msg.what == 0 && getVisibility() == View.VISIBLE && running) {
        updatePosition();
        postInvalidate();
        animHandler.sendEmptyMessageDelayed(0, FRAME_DELAY_MS);
      }
      return true;
    }
  }

}
