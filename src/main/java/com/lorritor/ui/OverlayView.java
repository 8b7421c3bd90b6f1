/*
 * Draws the guide layer over a camera preview. It dims the preview outside a rounded frame,
 * strokes the frame, highlights the edges the detector reports and can move a scan-line bitmap
 * down the frame. The constructor starts a MoveThread that wakes about every 16 ms and adds
 * scanDuration pixels to scanLineY. onDraw draws the line at that position, and updateScanLine
 * wraps it to the top and, while scanning, asks for the next partial redraw. onDraw draws nothing
 * until both frameRect and cameraPreviewRect are set. setCameraPreviewRect must be called before
 * setFrameRect, because the gradient and mask path that onDraw uses in VERSION_SCAN are only built
 * there once the preview rect is present.
 */
package com.lorritor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorritor.R;
import com.lianlian.face.DetectionInfo;

import app.face.LogUtils2;

import java.lang.ref.WeakReference;

/**
 * 在相机的上层。负责画框、边缘线和激光线等
 */
public class OverlayView extends View {
  /**
   * Stroke width in pixels for the frame outline and the edge highlights, both in VERSION_SCAN and
   * VERSION_LASER.
   */
  public static final int STROKE_WIDTH = 4; // 画笔宽度
  /**
   * Works out to (int) 5.2, which is 5.
   */
  public static final int LINE_HEIGHT = (int)(STROKE_WIDTH * 1.3);
  /**
   * Same size as the 6-pixel margin that updateScanLine adds on each side of frameRect when it
   * asks for a redraw.
   */
  public static final int INVALIDATE_PADDING = 6;
  /**
   * When true, each onDraw draws the scan line and then calls updateScanLine to plan the next
   * step.
   */
  public boolean laserLine = false;
  /**
   * Read in a loop by MoveThread on its own thread; volatile so that the false written by
   * stopOverlay reaches that loop.
   */
  public volatile boolean running;
  public static final String TAG = OverlayView.class.getSimpleName();
  /**
   * Edge flags in the order top, right, bottom, left, refilled by every setDetectionInfo call with
   * a non-null info.
   */
  public boolean[] edgeFlags;

  /**
   * White-to-black translucent gradient sized to frameRect; built in setFrameRect and drawn first
   * in VERSION_SCAN.
   */
  public GradientDrawable gradientBackground;
  /**
   * Indexed by orientation / 90 % 4, so 0 gives TOP_BOTTOM, 90 gives LEFT_RIGHT, 180 gives
   * BOTTOM_TOP and 270 gives RIGHT_LEFT.
   */
  public static final GradientDrawable.Orientation[] ORIENTATIONS = {
          GradientDrawable.Orientation.TOP_BOTTOM,
          GradientDrawable.Orientation.LEFT_RIGHT,
          GradientDrawable.Orientation.BOTTOM_TOP,
          GradientDrawable.Orientation.RIGHT_LEFT
  };
  /**
   * Corner i is true only when both edges next to it are detected, in the order top-left,
   * top-right, bottom-right, bottom-left.
   */
  public boolean[] edgeCorners;
  public int guideColor;
  public int guideHighlightColor;
  /**
   * 12 dp in pixels (36 px at density 3), used for the frame rounding and for the size of the
   * corner arcs.
   */
  public float cornerRadius;
  public DetectionInfo detectionInfo;
  public RectF frameRectF;
  public boolean scanning = false;
  /**
   * Top of the scan line in view pixels. MoveThread moves it down, and updateScanLine wraps it on
   * the UI thread. 0 means it has not been placed yet.
   */
  public int scanLineY;
  /**
   * Used as a pixel step, not a time. MoveThread adds it to scanLineY each tick, so 3.5 dp at
   * density 2 is 7 px every 16 ms. updateScanLine also uses it to work out scanDelay.
   */
  public long scanDuration;
  /**
   * Milliseconds between redraw requests. It is computed once, when still 0, from the frame height
   * at that moment.
   */
  public long scanDelay;
  /**
   * Starts at 5 dp, then becomes 1.3 times the bitmap height once a bitmap is drawn.
   * updateScanLine wraps the line by this height.
   */
  public int scanLineHeight;
  public Rect scanRect;
  public Rect frameRect;

  /**
   * Used up by a single onDraw: with detectionInfo present, that one frame is masked with
   * maskPaint, and the flag is then cleared.
   */
  public boolean highlightPending;
  /**
   * Even-odd path made of the preview rectangle plus the rounded frame, so filling it colours only
   * the area outside the frame.
   */
  public Path framePath;
  public Rect cameraPreviewRect;
  /**
   * 0 means the default scan-line drawable is used. A nonzero id is decoded again on every
   * scanning draw.
   */
  @SuppressLint("ResourceType")
  public int laserLineResId;
  public Bitmap scanLineBitmap;
  /**
   * Built only once, the first time setFrameRect is called; later calls keep the gradient width of
   * the first frame.
   */
  public LinearGradient scanShader;

  public MoveThread moveThread;

  /**
   * VERSION_SCAN draws the full guide plus the scan line; VERSION_LASER draws only the scan line.
   */
  public static final int VERSION_SCAN = 1001;
  public static final int VERSION_LASER = 1002;

  public int version = VERSION_SCAN;

  /**
   * Shared by all stroke drawing; onDraw and drawScanLine change its style and colour before each
   * use, so the settings do not carry over between draws.
   */
  public final Paint strokePaint;
  public final Paint shadowPaint;
  public final Paint maskPaint;
  /**
   *  线程，用于实现扫描动画
   */
  public static class MoveThread extends Thread{
    /**
     * Weak, so a thread that is still running does not by itself keep the view reachable.
     */
    public WeakReference<OverlayView> weakReference;
    public MoveThread(OverlayView overlayView){
      weakReference = new WeakReference<>(overlayView);
    }
    @Override
    public void run() {
      // The view is looked up once. If it has already been collected, the thread ends without
      // looping.
      super.run();
      if (null != weakReference && weakReference.get() != null) {
        OverlayView detectOverlayView = weakReference.get();
        // The loop exits once stopOverlay has set running to false, after at most one more 16 ms
        // sleep.
        while (OverlayView.isRunning(detectOverlayView)) {
          try {
            long time = 16;
            Thread.sleep(time);
            // Only moves the line down. Wrapping back to the frame top happens in updateScanLine,
            // so between draws scanLineY can pass the frame bottom.
            OverlayView.setScanLineY(detectOverlayView, (int) (OverlayView.getScanLineY(detectOverlayView) + OverlayView.getScanDuration(detectOverlayView)));
          } catch(InterruptedException e) {
            // An interrupt is printed and the loop keeps going; only running ends it.
            e.printStackTrace();
          }
        }
      }
    }
  }
  public OverlayView(final Context context, final AttributeSet set) {
    super(context, set);

    // Turn off hardware acceleration
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    // 画笔
    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 引导框颜色
    guideColor = ContextCompat.getColor(context, R.color.ocr_guideLayer_color);
    guideHighlightColor = ContextCompat.getColor(context, R.color.ocr_guideLayer_highlight_color);
    // The mask and the shadow start with the same colour, so with the values set here both mask
    // branches in onDraw paint alike.
    int maskColor = ContextCompat.getColor(context, R.color.ocr_video_backgroundColor);

    // 遮罩
    maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    maskPaint.clearShadowLayer();
    maskPaint.setStyle(Paint.Style.FILL);
    maskPaint.setColor(maskColor);

    // 阴影
    shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    shadowPaint.clearShadowLayer();
    shadowPaint.setStyle(Paint.Style.FILL);
    shadowPaint.setColor(maskColor);

    cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
            context.getResources().getDisplayMetrics());
    // dipToPx truncates, so 3.5 dp at density 1.5 is 5.25, which becomes 5 px.
    scanDuration = dipToPx(context, 3.5f);
    scanLineHeight = dipToPx(context, 5);

    scanRect = new Rect();

    // The animation thread starts as soon as the view is built and runs until stopOverlay, whether
    // or not the scan line is shown.
    running = true;
    moveThread = new MoveThread(this);
    moveThread.setName("MoveThread");
    moveThread.start();
    LogUtils2.logInfoTagged(TAG, "init view");
  }

  // 计算后返回像素
  public static int dipToPx(final Context context, final float dip) {
    final Resources resources = context.getResources();
    final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
    return (int) px;
  }

  // 画扫描线
  public final void drawScanLine(final Canvas canvas) {
    // Draws the scan line at scanLineY. frameRect must be set; onDraw checks this before calling.
    int height = frameRect.height();
    if(scanning) {
      // Horizontal inset on each side, by integer division: a 500-pixel-high frame gives 20 px.
      int space = height/ 25;
      // A custom id is decoded on every call. Only the default drawable, once decoded, is kept in
      // scanLineBitmap and reused.
      if(laserLineResId != 0) {
        scanLineBitmap = BitmapFactory.decodeResource(getResources(), laserLineResId);
      }
      if (scanLineBitmap == null) {
        scanLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.udcredit_scan_line);
      }
      // 设置扫描线的大小
      if(scanLineBitmap != null) {
        // The line is drawn 1.3 times the bitmap height, so a 20-pixel bitmap takes 26 px. This
        // height also sets the wrap point in updateScanLine.
        scanLineHeight = (int) (scanLineBitmap.getHeight() * 1.3f);
        scanRect.left = frameRect.left + space;
        scanRect.top = scanLineY;
        scanRect.right = frameRect.right - space;
        scanRect.bottom = scanRect.top + scanLineHeight;
        // With a null source rect the whole bitmap is stretched into scanRect.
        canvas.drawBitmap(scanLineBitmap, null, scanRect, strokePaint);
      }
    }else{
      // 画扫描线
      strokePaint.setStyle(Paint.Style.STROKE);
      // A fully transparent colour, so this rectangle leaves nothing visible while scanning is
      // off.
      strokePaint.setColor(Color.argb(0,0,0,0));
      canvas.drawRect(frameRect.left, scanLineY, frameRect.right, scanLineY + scanLineHeight, strokePaint);
    }
  }

  // 由四个坐标构造 RectF
  public final RectF toRectF(int left, int top, int right, int bottom){
    // Copies the int corners into a new RectF, which drawArc needs as its bounds.
    RectF rectF = new RectF();
    rectF.left = left;
    rectF.top = top;
    rectF.right = right;
    rectF.bottom = bottom;
    return rectF;
  }


  /**
   * Keeps scanLineY inside the frame and, while scanning, asks for the next animation frame.
   */
  public final void updateScanLine(){
    if(scanLineY == 0 ){
      scanLineY = frameRect.top;
    }
    // Wraps before the line would pass the bottom: with top 200, bottom 700 and a 26-pixel line,
    // any Y of 674 or more goes back to 200.
    if(scanLineY >= frameRect.bottom - scanLineHeight){
      scanLineY = frameRect.top;
    }
    if(scanDelay == 0){
      // The delay is scanDuration * 1000 / frame height, cast to int: 7 px over a 500-pixel frame
      // gives 14 ms.
      scanDelay = (int) (scanDuration * 1000.0f / ((float) (frameRect.bottom - frameRect.top)));
    }
    int bottom = frameRect.bottom;
    if(scanning) {
      // Redraws only the frame plus a 6-pixel margin. When scanning is false no further redraw is
      // asked for here, so the animation stops until something else invalidates the view.
      postInvalidateDelayed(scanDelay, frameRect.left - 6, frameRect.top - 6, frameRect.right + 6, bottom + 6);
    }
  }

  // 设置画框用的矩形
  public void setFrameRect(final Rect rect, int orientation) {
    // Keeps the caller's Rect itself, not a copy.
    frameRect = rect;
    frameRectF = new RectF(frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);
    if(cameraPreviewRect != null) {
      // The orientation must be a non-negative number of degrees: 450 gives 5 % 4 = 1, and a
      // negative value gives a negative index, which throws.
      GradientDrawable.Orientation borderOrientation = ORIENTATIONS[orientation / 90 % 4];
      final int[] colors = new int[]{0xFFFFFFFF, 0xFF000000};
      gradientBackground = new GradientDrawable(borderOrientation, colors);
      gradientBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      gradientBackground.setBounds(frameRect);
      gradientBackground.setCornerRadius(cornerRadius);
      // An alpha of 80 out of 255 leaves the gradient mostly transparent over the preview.
      gradientBackground.setAlpha(80);
      framePath = new Path();
      // With even-odd filling, the area inside both the preview rect and the rounded frame counts
      // as outside, which leaves a hole where the frame is.
      framePath.setFillType(Path.FillType.EVEN_ODD);
      framePath.addRect(new RectF(cameraPreviewRect), Path.Direction.CW);
      framePath.addRoundRect(frameRectF, cornerRadius, cornerRadius, Path.Direction.CW);
    }
    if(scanShader == null) {
      int lRect = frameRect.width();
      scanShader = new LinearGradient(0, 0, lRect, 0,
              new int[]{Color.parseColor("#b4b4b6"),Color.parseColor("#ffffff"),Color.parseColor("#b4b4b6")},
              new float[]{0,0.5f,1}, Shader.TileMode.CLAMP);
    }
    invalidate();
  }

  /**
   * Stops the thread by clearing running; the thread is neither interrupted nor joined, so it
   * finishes after its current sleep.
   */
  public void stopOverlay() {
    running = false;
    moveThread = null;
    LogUtils2.logErrorTagged(TAG,"overlayView stop ");
  }

  /**
   * Draws the mask, the frame and the edge highlights, then the scan line, in that order, so later
   * layers paint over earlier ones.
   */
  @SuppressLint("DrawAllocation")
  @Override
  public void onDraw(final Canvas canvas) {
    // Nothing is drawn until setFrameRect and setCameraPreviewRect have both been called.
    if (frameRect == null || cameraPreviewRect == null) {
      return;
    }
    // version 1001
    if (version == VERSION_SCAN) {
      // Draw shading
      gradientBackground.draw(canvas);
      // 画蒙层
      if(detectionInfo != null && highlightPending) {
        // One masked frame per highlightPending request; the next draw goes back to shadowPaint.
        canvas.drawPath(framePath, maskPaint);
        highlightPending = false;
      }else {
        canvas.drawPath(framePath, shadowPaint);
      }

      // 画外框
      strokePaint.clearShadowLayer();
      strokePaint.setStrokeWidth(STROKE_WIDTH);
      strokePaint.setColor(guideColor);
      strokePaint.setStyle(Paint.Style.STROKE);
      // The full outline is drawn in guideColor first, and detected edges are then drawn over it
      // in guideHighlightColor.
      canvas.drawRoundRect(frameRectF, cornerRadius, cornerRadius, strokePaint);

      // 画边角
      strokePaint.clearShadowLayer();
      strokePaint.setStrokeWidth(STROKE_WIDTH);
      strokePaint.setColor(guideHighlightColor);

      // Each detected edge draws its straight part between the corner arcs, plus one 45° half of
      // the rounded corner at each end. Angles run clockwise from 3 o'clock, so the top edge uses
      // 225–270 and 270–315. A corner shows its full arc only when both of its edges are detected.
      if(detectionInfo != null) {
        //top
        if (detectionInfo.topEdge) {
          canvas.drawLine(frameRect.left + cornerRadius, frameRect.top, frameRect.right - cornerRadius, frameRect.top, strokePaint);
          // The cast applies before the multiply, so a radius of 31.5 gives a 62-pixel box (31 *
          // 2).
          canvas.drawArc(toRectF(frameRect.left, frameRect.top, frameRect.left + (int) cornerRadius * 2, frameRect.top + (int) cornerRadius * 2), 225, 45, false, strokePaint);
          canvas.drawArc(toRectF(frameRect.right - (int) cornerRadius * 2, frameRect.top, frameRect.right, frameRect.top + (int) cornerRadius * 2), 270, 45, false, strokePaint);
        }
        //bottom
        if (detectionInfo.bottomEdge) {
          canvas.drawLine(frameRect.left + cornerRadius, frameRect.bottom, frameRect.right - cornerRadius, frameRect.bottom, strokePaint);
          canvas.drawArc(toRectF(frameRect.left, frameRect.bottom - (int) cornerRadius * 2, frameRect.left + (int) cornerRadius * 2, frameRect.bottom), 90, 45, false, strokePaint);
          canvas.drawArc(toRectF(frameRect.right - (int) cornerRadius * 2, frameRect.bottom - (int) cornerRadius * 2, frameRect.right, frameRect.bottom), 45, 45, false, strokePaint);
        }
        //left
        if (detectionInfo.leftEdge) {
          canvas.drawLine(frameRect.left, frameRect.top + cornerRadius, frameRect.left, frameRect.bottom - cornerRadius, strokePaint);
          canvas.drawArc(toRectF(frameRect.left, frameRect.top, frameRect.left + (int) cornerRadius * 2, frameRect.top + (int) cornerRadius * 2), 180, 45, false, strokePaint);
          canvas.drawArc(toRectF(frameRect.left, frameRect.bottom - (int) cornerRadius * 2, frameRect.left + (int) cornerRadius * 2, frameRect.bottom), 135, 45, false, strokePaint);
        }
        //right
        if (detectionInfo.rightEdge) {
          canvas.drawLine(frameRect.right, frameRect.top + cornerRadius, frameRect.right, frameRect.bottom - cornerRadius, strokePaint);
          canvas.drawArc(toRectF(frameRect.right - (int) cornerRadius * 2, frameRect.top, frameRect.right, frameRect.top + (int) cornerRadius * 2), 315, 45, false, strokePaint);
          canvas.drawArc(toRectF(frameRect.right - (int) cornerRadius * 2, frameRect.bottom - (int) cornerRadius * 2, frameRect.right, frameRect.bottom), 0, 45, false, strokePaint);
        }
      }
      // Drawing comes first, so the line appears at the position MoveThread last set, and
      // updateScanLine then plans the next frame.
      if(laserLine){
        drawScanLine(canvas);
        updateScanLine();
      }
    }

    // version 1002
    if(version == VERSION_LASER){
      strokePaint.setStrokeWidth(STROKE_WIDTH);
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setColor(Color.WHITE);
      if(laserLine){
        drawScanLine(canvas);
        updateScanLine();
      }
    }
  }


  // 画剪切框事件
  public void setDetectionInfo(final DetectionInfo info) {
    // A null info is ignored, and the last detection stays on screen.
    if (info != null) {
      detectionInfo = info;
      if (null == edgeCorners) {
        edgeCorners = new boolean[4];
      }

      edgeCorners[0] = info.leftEdge && info.topEdge;
      edgeCorners[1] = info.topEdge && info.rightEdge;
      edgeCorners[2] = info.rightEdge && info.bottomEdge;
      edgeCorners[3] = info.bottomEdge && info.leftEdge;

      if (edgeFlags == null) {
        edgeFlags = new boolean[4];
      }
      edgeFlags[0] = info.topEdge;
      edgeFlags[1] = info.rightEdge;
      edgeFlags[2] = info.bottomEdge;
      edgeFlags[3] = info.leftEdge;
      // Redraws so the new edge highlights appear at once.
      invalidate();
    }
  }


  // 0000000000 Getters and Setters 0000000000000
  public void setLaserLine(boolean laserLine){
    // No invalidate here, so the change shows on the next draw.
    LogUtils2.logInfoTagged(TAG, "laserLine "+laserLine);

    this.laserLine = laserLine;
  }

  public void setScanning(boolean scanning) {
    // Logs the value from before the assignment, not the new one.
    LogUtils2.logInfoTagged(TAG, "isScanning "+this.scanning + " isRunning " + running);
    this.scanning = scanning;
    // Redraws at once; while scanning, onDraw then keeps the cycle going through updateScanLine.
    invalidate();
  }


  /**
   * Static accessors through which MoveThread reads and writes the view state.
   */
  public static boolean isRunning(OverlayView overlayView){
    return overlayView.running;
  }

  public static int getScanLineY(OverlayView overlayView){
    return overlayView.scanLineY;
  }
  /**
   * Returns the value it stored.
   */
  public static int setScanLineY(OverlayView overlayView, int newScanY){
    overlayView.scanLineY = newScanY;
    return newScanY;
  }

  public static long getScanDuration(OverlayView overlayView){
    return overlayView.scanDuration;
  }

  /**
   * Must be called before setFrameRect for the mask path and gradient to be built.
   */
  public void setCameraPreviewRect(Rect cameraPreviewRect) {
    this.cameraPreviewRect = cameraPreviewRect;
  }

  public void setLaserLineResId(int laserLineResId) {
    this.laserLineResId = laserLineResId;
  }

  /**
   * Expects VERSION_SCAN or VERSION_LASER; with any other value onDraw draws nothing.
   */
  public void setVersion(int version) {
    this.version = version;
  }
}
