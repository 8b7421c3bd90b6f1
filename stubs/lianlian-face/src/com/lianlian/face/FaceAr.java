// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): the liveness engine.
// It keeps its listener, type and clip area, but has no face model: every frame reports no face,
// and smile/lip detection never succeed.
package com.lianlian.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

public class FaceAr {
    public interface FaceListener {
        void onFaceLost();

        void onStateChanged(boolean success);
    }

    private FaceListener listener;
    private Rect clipRect;
    private int type;

    public void init(Context context, FaceListener listener, Rect clipRect) {
        this.listener = listener;
        this.clipRect = clipRect;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int faceDet(byte[] nv21, int width, int height, FaceInfo info, boolean live) {
        info.hasFace = false;
        info.isFaceToScreen = false;
        info.faceCount = 0;
        return 0;
    }

    public int detectFaceSmile() {
        return 0;
    }

    public int lipDetect(LLBitmap out, Bitmap.Config config) {
        return 0;
    }

    /** No video is recorded, so there is nothing to save. */
    public void saveVideo(String path) {
    }

    public void release() {
        listener = null;
    }
}
