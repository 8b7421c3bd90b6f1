// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): image helpers. NV21
// conversion and saving do the real work. With no model, a face crop's quality score is the spread of its
// brightness (0 on a plain crop), and two images are as alike as their subjects' brightness grids (see Pixels).
package com.lianlian.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        return Pixels.crop(nv21, width, height, new Rect(0, 0, width, height));
    }

    /** Crops rect (within the frame) into out; its score is 0 below minScore. */
    public static void cropFace(LLBitmap out, byte[] nv21, int width, int height, Rect rect, float minScore,
                                Bitmap.Config config) {
        Rect inside = rect == null ? new Rect() : new Rect(rect);
        if (!inside.intersect(0, 0, width, height)) {
            out.score = 0;
            return;
        }
        out.bitmap = Pixels.crop(nv21, width, height, inside);
        float score = Pixels.contrast(Pixels.luma(nv21, width, height), width, inside);
        out.score = score < minScore ? 0 : score;
    }

    /** How alike the face in bitmap and the one in the frame are, 0 to 1; 0 when either shows none. */
    public static float detectSame(Bitmap bitmap, byte[] nv21, int width, int height) {
        if (bitmap == null) return 0f;
        int[] a = Pixels.luma(bitmap);
        int[] b = Pixels.luma(nv21, width, height);
        Rect faceA = Pixels.subject(a, bitmap.getWidth(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        Rect faceB = Pixels.subject(b, width, new Rect(0, 0, width, height));
        return faceA == null || faceB == null ? 0f : Pixels.likeness(a, bitmap.getWidth(), faceA, b, width, faceB);
    }

    public static void saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException ignored) {
        }
    }
}
