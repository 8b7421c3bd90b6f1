package app.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * JPEG and Base64 conversions of the photos sent to the recognition service.
 */
public class ImageCodec {
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return bitmap == null ? null : toBytes(bitmap);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return bitmap == null ? null : Base64.encodeToString(toBytes(bitmap), Base64.NO_WRAP);
    }

    /** Scales down to fit maxWidth x maxHeight, keeping the aspect; a smaller bitmap is kept as is. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static String fileToBase64(String path, int maxWidth, int maxHeight) {
        return bitmapToBase64(scaleBitmap(BitmapFactory.decodeFile(path), maxWidth, maxHeight));
    }
}
