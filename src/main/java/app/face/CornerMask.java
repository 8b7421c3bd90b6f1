package app.face;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounds the corners of a bitmap.
 */
public class CornerMask {
    /**
     * corners is a mask of the corners to round: 1 top left, 2 top right, 4 bottom right, 8 bottom
     * left (15 all four).
     */
    public static Bitmap roundCorners(Bitmap source, float radius, int corners) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        if ((corners & 1) == 0) canvas.drawRect(0, 0, radius, radius, paint);
        if ((corners & 2) == 0) canvas.drawRect(w - radius, 0, w, radius, paint);
        if ((corners & 4) == 0) canvas.drawRect(w - radius, h - radius, w, h, paint);
        if ((corners & 8) == 0) canvas.drawRect(0, h - radius, radius, h, paint);
        return out;
    }
}
