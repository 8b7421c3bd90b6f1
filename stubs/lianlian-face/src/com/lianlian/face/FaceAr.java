// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): the liveness engine.
// With no face model, the face in a frame is what stands out from its background (see Pixels); a blank frame has
// none. It can't see movements: while live, an asked action (a smile too) counts as done in a frame that shows a
// face, and a frame without one reports the face lost. Lip reading is not stood in for (its flow has no caller).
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
    private volatile boolean faceSeen;

    public void init(Context context, FaceListener listener, Rect clipRect) {
        this.listener = listener;
        this.clipRect = clipRect;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int faceDet(byte[] nv21, int width, int height, FaceInfo info, boolean live) {
        Rect face = Pixels.subject(Pixels.luma(nv21, width, height), width, new Rect(0, 0, width, height));
        faceSeen = face != null;
        info.hasFace = faceSeen;
        info.isFaceToScreen = faceSeen;
        info.faceCount = faceSeen ? 1 : 0;
        if (faceSeen) {
            info.faceX = face.left;
            info.faceY = face.top;
            info.faceSize = Math.max(face.width(), face.height());
        }
        if (!live) return 0;
        if (!faceSeen && listener != null) listener.onFaceLost();
        return faceSeen ? 1 : 0;
    }

    /** 1 when the action asked is a smile (type 2) and the last frame showed a face. */
    public int detectFaceSmile() {
        return type == 2 && faceSeen ? 1 : 0;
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
