// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): image helpers. NV21
// conversion and saving do the real work; face scoring and comparison need the model, so a crop
// gets no score and two images never count as the same face.
package com.lianlian.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 90, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** Would crop the face in rect and score it; without a model the result stays unscored (0). */
    public static void cropFace(LLBitmap out, byte[] nv21, int width, int height, Rect rect, float minScore,
                                Bitmap.Config config) {
        out.score = 0;
    }

    public static float detectSame(Bitmap bitmap, byte[] nv21, int width, int height) {
        return 0f;
    }

    public static void saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException ignored) {
        }
    }
}
