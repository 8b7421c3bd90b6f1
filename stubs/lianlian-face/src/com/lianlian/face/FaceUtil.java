// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): face finding on
// card photos; with no model no face is found (null).
package com.lianlian.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

public class FaceUtil {
    public static void init(Context context) {
    }

    public static Bitmap detectFace(Bitmap bitmap, Rect area) {
        return null;
    }

    public static Bitmap detectFaceRotated(Bitmap bitmap, int degrees, Rect area) {
        return null;
    }
}
