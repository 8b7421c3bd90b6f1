/*
 * Draws the overlay on top of a camera preview. It paints a tinted background with the guide
 * rectangle cut out or, in border mode, only four white rounded corners around the guide. It can
 * also draw an ID card sample image and a hint that shows until the user agrees. Nothing is drawn
 * until setGuideAndRotation supplies the guide, which also sets the screen bounds and the sample
 * positions from the current size, so it should be called after layout. The setters for guide,
 * agreement, card type and version each trigger a redraw, but setIDCard does not.
 */
package com.lorritor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorritor.R;

public class OverlayMaskView extends View {

    /**
     * maskPaint is shared by two passes. It cuts out the guide in XOR mode, and in border mode it
     * is briefly reconfigured as the white corner stroke.
     */
    public Paint maskPaint, streamPaint, backgroundPaint, textPaint;
    public Rect guideRect;
    public RectF guideRectF;
    public Rect screenRect;
    public int backgroundColor, streamBackgroundColor;
    /**
     * Used both for rounding the guide window and for the border corner arcs.
     */
    public float cornerRadius;
    public boolean guideEnabled;
    public boolean agreed = false;
    public boolean idCard;
    /**
     * 文字提示
     */
    public String hintText;
    public Rect textBounds;
    /**
     * 协议区域圆角RectF
     */
    public RectF cornerRectF;
    public Path cornerPath;
    /**
     * 协议区域圆角直径
     */
    public float cornerDiameter;
    /**
     * 协议区域圆角向内缩进多少
     */
    public float cornerInset;
    /**
     * 身份证正反面
     */
    public int cardType = -1;

    /**
     * These are the values for cardType; any other value draws no card image.
     */
    public static final int CARD_FRONT = 0;
    public static final int CARD_BACK = 1;
    public static final int CARD_NONE = -1;


    public Bitmap backBitmap, frontBitmap;
    public int backLeft, backTop, frontLeft, frontTop;

    /**
     * 半透明蒙层版本
     */
    public static final int MODE_GUIDE = 1001;
    /**
     * 只有四个角的版本
     */
    public static final int MODE_BORDER = 1002;
    /**
     * For a version other than the two constants, only the card image is drawn.
     */
    public int version = MODE_GUIDE;
    public static final String TAG = OverlayMaskView.class.getSimpleName();

    public OverlayMaskView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        hintText = getResources().getString(R.string.super_no_agree);
        final int maskColor = ContextCompat.getColor(context, R.color.ocr_guideLayer_color);
        backgroundColor = ContextCompat.getColor(context, R.color.ocr_video_backgroundColor);
        streamBackgroundColor = ContextCompat.getColor(context, R.color.ocr_videoStream_backgroundColor);
        // 12 dp, which is 36 px at density 3.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        screenRect = new Rect();

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(maskColor);
        // With XOR, drawing the mask colour over opaque pixels clears them where both overlap, and
        // onDraw uses this to cut the guide window out of the background.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        streamPaint = new Paint();
        streamPaint.setAntiAlias(true);
        streamPaint.setColor(streamBackgroundColor);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(context, R.color.ocr_needtoagree_titleColor));
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.ocr_needtoagree_fontSize));
        idCard = false;
        textBounds = new Rect();

        cornerRectF = new RectF();
        cornerPath = new Path();
        // The arc box is twice the radius and the straight stubs reach 1.5 radii from the corner.
        // A 36 px radius gives a 72 px arc box and stubs ending 54 px out, 18 px past the arc
        // ends.
        cornerDiameter = 2 * cornerRadius;
        cornerInset = 1.5f * cornerRadius;

        // The sample bitmaps are decoded once, and their sizes set the offsets computed in
        // setGuideAndRotation.
        backBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.udcredit_img_idcard_back);
        frontBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.udcredit_img_idcard_front);
    }

    public void enableGuide() {
        guideEnabled = true;
        invalidate();
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until a guide is set, nothing is drawn, not even the background.
        if (guideRect == null) {
            return;
        }
        //半透明蒙层版本
        if (version == MODE_GUIDE) {
            canvas.drawColor(backgroundColor);
            if (guideEnabled) {
                // The full-screen rect is painted in a separate layer and the rounded guide is
                // XOR-drawn over it, which clears the overlap into a transparent window. Restoring
                // the layer composites it onto the canvas.
                final int saveCount = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.drawRect(screenRect, backgroundPaint);
                canvas.drawRoundRect(guideRectF, cornerRadius, cornerRadius, maskPaint);
                canvas.restoreToCount(saveCount);
            }

            //未同意协议时，绘制遮罩区域背景色和提示文字
            if (!agreed) {
                streamPaint.setColor(streamBackgroundColor);
                streamPaint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(guideRectF, cornerRadius, cornerRadius, streamPaint);
                textPaint.getTextBounds(hintText, 0, hintText.length(), textBounds);
                // drawText takes a baseline. Adding half the text height puts the baseline
                // below centre, so the text sits roughly centred.
                int x = guideRect.left + guideRect.width() / 2 - textBounds.width() / 2;
                // With guide top 200 and height 500 and a text height of 40, the baseline is y =
                // 200 + 250 + 20 = 470. x centres the text the same way horizontally.
                int y = guideRect.top + guideRect.height() / 2 + textBounds.height() / 2;
                canvas.drawText(hintText, x, y, textPaint);
            } else {
                // Once the user has agreed, the guide is XOR-drawn with maskPaint straight onto
                // the canvas instead of being filled with the stream colour.
                canvas.drawRoundRect(guideRectF, cornerRadius, cornerRadius, maskPaint);
            }
        }

        if (version == MODE_BORDER) {
            if (!agreed) {
                // Until agreed, the stream colour covers the whole view. drawColor uses SRC_OVER,
                // so the transparent call leaves the canvas as it is.
                canvas.drawColor(streamBackgroundColor);
            } else {
                canvas.drawColor(Color.TRANSPARENT);
            }
        }

        if (idCard) {
            //绘制身份证正反面示意图
            if (cardType == CARD_BACK) {
                // The card images are drawn with streamPaint, so they take that paint's alpha.
                canvas.drawBitmap(backBitmap, backLeft, backTop, streamPaint);
            } else if (cardType == CARD_FRONT) {
                canvas.drawBitmap(frontBitmap, frontLeft, frontTop, streamPaint);
            }
        }

        //只有四个角的版本
        if (version == MODE_BORDER) {
            // Reset drops the XOR mode and colour set in the constructor. They are restored
            // once the corners are drawn.
            final Paint guidePaint = new Paint(maskPaint);
            maskPaint.reset();
            maskPaint.setAntiAlias(true);
            maskPaint.setColor(Color.WHITE);
            maskPaint.setStyle(Paint.Style.STROKE);
            maskPaint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke width of 5 is in pixels, not dp.
            maskPaint.setStrokeWidth(5);

            // Each corner is its own subpath. moveTo starts it without joining the previous
            // corner, arcTo with forceMoveTo false draws a line to the arc's start, and lineTo
            // adds the straight stub.
            cornerPath.reset();

            //左上角
            cornerRectF.left = guideRect.left;
            cornerRectF.top = guideRect.top;
            cornerRectF.right = guideRect.left + cornerDiameter;
            cornerRectF.bottom = guideRect.top + cornerDiameter;
            // With the guide at (100,200) and a 36 px radius, the path starts at (100,254), runs
            // up to (100,236), arcs from 180° to 270° to (136,200), and then runs on to (154,200).
            cornerPath.moveTo(guideRect.left, guideRect.top + cornerInset);
            cornerPath.arcTo(cornerRectF, 180, 90, false);
            cornerPath.lineTo(guideRect.left + cornerInset, guideRect.top);


            //右上角
            cornerRectF.left = guideRect.right - cornerDiameter;
            cornerRectF.top = guideRect.top;
            cornerRectF.right = guideRect.right;
            cornerRectF.bottom = guideRect.top + cornerDiameter;

            cornerPath.moveTo(guideRect.right - cornerInset, guideRect.top);
            // Angles run clockwise in the y-down canvas, so 270° is the top of the arc box and the
            // 90° sweep ends on its right side.
            cornerPath.arcTo(cornerRectF, 270, 90, false);
            cornerPath.lineTo(guideRect.right, guideRect.top + cornerInset);


            //右下角
            cornerRectF.left = guideRect.right - cornerDiameter;
            cornerRectF.top = guideRect.bottom - cornerDiameter;
            cornerRectF.right = guideRect.right;
            cornerRectF.bottom = guideRect.bottom;

            cornerPath.moveTo(guideRect.right, guideRect.bottom - cornerInset);
            cornerPath.arcTo(cornerRectF, 0, 90, false);
            cornerPath.lineTo(guideRect.right - cornerInset, guideRect.bottom);


            //左下角
            cornerRectF.left = guideRect.left;
            cornerRectF.top = guideRect.bottom - cornerDiameter;
            cornerRectF.right = guideRect.left + cornerDiameter;
            cornerRectF.bottom = guideRect.bottom;

            cornerPath.moveTo(guideRect.left + cornerInset, guideRect.bottom);
            cornerPath.arcTo(cornerRectF, 90, 90, false);
            cornerPath.lineTo(guideRect.left, guideRect.bottom - cornerInset);
            canvas.drawPath(cornerPath, maskPaint);
            // Restores the XOR mode and colour from the copy so the guide-mode pass can use them
            // again.
            maskPaint.set(guidePaint);

            if (!agreed) {
                textPaint.getTextBounds(hintText, 0, hintText.length(), textBounds);
                int x = guideRect.left + guideRect.width() / 2 - textBounds.width() / 2;
                // Unlike guide mode, the exact vertical middle is used as the baseline, so the
                // text sits just above centre.
                int y = guideRect.top + guideRect.height() / 2;
                canvas.drawText(hintText, x, y, textPaint);
            }
        }
    }

    public void setCardType(int type) {
        cardType = type;
        invalidate();
    }

    /**
     * Stores the guide, copies it into guideRectF for the rounded drawing, and sizes screenRect
     * from the current width and height, which are 0 before layout.
     */
    public void setGuideAndRotation(final Rect guide) {
        guideRect = guide;
        guideRectF = new RectF(guideRect.left, guideRect.top, guideRect.right, guideRect.bottom);
        screenRect.left = 0;
        screenRect.top = 0;
        screenRect.right = getWidth();
        screenRect.bottom = getHeight();


        // The back sample is offset from the guide's top-left corner by a third of its own height
        // and width.
        backTop = guideRect.top + (backBitmap.getHeight() / 3);
        backLeft = guideRect.left + (backBitmap.getWidth() / 3);
        frontTop = guideRect.top + (frontBitmap.getHeight() / 3);
        // The front sample's left edge sits 1.15 times its width in from the guide's right edge: a
        // 300 px image and right edge 900 give 900 - 345 = 555.
        frontLeft = (int) (guideRect.right - (frontBitmap.getWidth() * 1.15));
        invalidate();
    }

    public void setVersion(int version) {
        this.version = version;
        invalidate();
    }

    public void setIDCard(boolean idCard) {
        // Unlike the other setters there is no invalidate, so the change shows at the next redraw.
        this.idCard = idCard;
    }

}
