/*
 * Glide bitmap transformation that cuts the centre square of an image into a circle and can stroke
 * a ring along its edge. Each instance captures its own border width and paint at construction,
 * and both transform and the disk cache key use those values. The static fields hold the border
 * from the most recent bordered construction and feed only the public two-argument circleCrop.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleTransformation extends BitmapTransformation {

    /**
     * Overwritten by every three-argument construction and read by the two-argument circleCrop;
     * until then they are 0 and null, which means no ring.
     */
    public static float borderWidth;
    public static Paint borderPaint;

    private final float instanceBorderWidth;
    private final Paint instanceBorderPaint;

    /**
     * This instance's border is 0 and null, so transform draws no ring.
     */
    public CircleTransformation(Context context) {
        super();
        instanceBorderWidth = 0;
        instanceBorderPaint = null;
    }

    /**
     * borderDp is converted with the system display density rather than the passed context; for
     * example, 2dp at density 3 gives a 6px stroke.
     */
    public CircleTransformation(Context context, int borderDp, int borderColor) {
        super();

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        borderWidth = borderDp * metrics.density;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        instanceBorderWidth = borderWidth;
        instanceBorderPaint = borderPaint;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the output side length depends only on the source
        // and the border width.
        return circleCrop(pool, toTransform, instanceBorderWidth, instanceBorderPaint);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Border width and colour go into the key, so transforms with different borders cache
        // separately.
        int color = instanceBorderPaint == null ? 0 : instanceBorderPaint.getColor();
        messageDigest.update((getClass().getName() + ":" + instanceBorderWidth + ":" + color).getBytes(Key.CHARSET));
    }

    public static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        return circleCrop(pool, source, borderWidth, borderPaint);
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source, float borderWidth, Paint borderPaint) {
        if (source == null) return null;

        // The side length is the shorter edge minus half the border, truncated; a 100x80 source
        // with a 4px border gives size 78, x 11 and y 1.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // Pulling the radius in by half the stroke keeps the whole ring inside the bitmap:
            // with size 78 and a 4px stroke, r is 39 and the ring is centred at 37, spanning 35 to
            // 39.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }

        return result;
    }
}
