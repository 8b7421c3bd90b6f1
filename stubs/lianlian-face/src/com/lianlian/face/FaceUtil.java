// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): face finding on
// card photos. With no model, the face in an area is what stands out from the area's background (see Pixels);
// a plain area has none (null).
package com.lianlian.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

public class FaceUtil {
    public static void init(Context context) {
    }

    public static Bitmap detectFace(Bitmap bitmap, Rect area) {
        Rect inside = new Rect(area);
        if (bitmap == null || !inside.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) return null;
        Rect face = Pixels.subject(Pixels.luma(bitmap), bitmap.getWidth(), inside);
        return face == null ? null : Bitmap.createBitmap(bitmap, face.left, face.top, face.width(), face.height());
    }

    public static Bitmap detectFaceRotated(Bitmap bitmap, int degrees, Rect area) {
        Matrix turn = new Matrix();
        turn.postRotate(degrees);
        return detectFace(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true), area);
    }
}
