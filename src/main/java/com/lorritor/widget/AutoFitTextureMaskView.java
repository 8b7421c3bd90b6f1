/*
 * Draws an overlay that covers the whole view except a rounded rectangle given through
 * setMaskRect, which stays see-through. Each frame, the view paints its bounds white into an
 * offscreen layer and then XORs a rounded rectangle over that fill.
 */
package com.lorritor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorritor.R;

public class AutoFitTextureMaskView extends View {
    public static final String LOG_TAG = AutoFitTextureMaskView.class.getSimpleName();
    public float cornerRadius;
    public int maskColor;
    public PorterDuffXfermode maskXfermode;
    public RectF maskRect;
    public Paint maskPaint;
    public RectF viewBounds;

    public AutoFitTextureMaskView(Context context) {
        this(context, null);
    }

    public AutoFitTextureMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        cornerRadius = context.getResources().getDimension(R.dimen.margin_7);
        maskColor = ContextCompat.getColor(context, R.color.ocr_videoStream_backgroundColor);
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(maskXfermode);
        viewBounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        if(maskRect==null){
            return;
        }
        // Draw the frame
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // reset also clears the Xfermode, so this fill uses normal blending.
        maskPaint.reset();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);
        maskPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(viewBounds, maskPaint);
        maskPaint.reset();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(maskColor);
        maskPaint.setXfermode(maskXfermode);
        // Under XOR, pixels where both the white fill and this shape are opaque turn transparent,
        // which cuts the rounded hole.
        canvas.drawRoundRect(maskRect, cornerRadius, cornerRadius, maskPaint);
        canvas.restoreToCount(saved);
    }

    /**
     * Keeps the caller's RectF by reference and takes the view's current size as the fill area, so
     * call it after layout. Before layout the size is 0 and no fill is drawn, and a later resize
     * is not picked up until the next call.
     */
    public void setMaskRect(RectF maskRect) {
        this.maskRect = maskRect;
        viewBounds.left =0;
        viewBounds.top = 0;
        viewBounds.right = getWidth();
        viewBounds.bottom = getHeight();
        invalidate();
    }
}
