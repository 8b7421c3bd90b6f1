/*
 * Fills a rounded rectangle with a paint that casts a shadow layer from ShadowProperty. Bounds are
 * inset by the shadow radius on each side marked in shadowSide, leaving room for the shadow there.
 */
package com.lorritor.widget.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A filled rounded rectangle with a shadow, inset on the sides the property names.
 */
public class ShadowDrawable extends Drawable {
    private final ShadowProperty property;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float rx;
    private final float ry;

    public ShadowDrawable(ShadowProperty property, int color, float rx, float ry) {
        this.property = property;
        this.rx = rx;
        this.ry = ry;
        paint.setColor(color);
        // The radius is used for both the blur and the inset in onBoundsChange.
        paint.setShadowLayer(property.shadowRadius, property.shadowDx, property.shadowDy, property.shadowColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        int side = property.shadowSide;
        int pad = property.shadowRadius;
        // Bits 0x1000, 0x0100, 0x0010 and 0x0001 inset the left, top, right and bottom sides. For
        // example, side 0x0101 with radius 8 on bounds (0,0,100,50) gives (0,8,100,42).
        rect.set(bounds.left + ((side & 0x1000) != 0 ? pad : 0), bounds.top + ((side & 0x0100) != 0 ? pad : 0),
                bounds.right - ((side & 0x0010) != 0 ? pad : 0), bounds.bottom - ((side & 0x0001) != 0 ? pad : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, rx, ry, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners and the shadow leave see-through pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
