// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): the ID card detector.
// It has no model: the card is what stands out from the background the camera sees it on (see Pixels), its
// focus score the spread of brightness on it. The front side is only taken with a portrait in the card's right
// half. A taken card goes to the listener with the whole frame, the card and the portrait; reading its fields is
// the recognition service's work.
package com.lianlian.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import detect.CardDetectResult;

public class OCR {
    public interface DetectListener {
        void onDetectScore(float focusScore, float brightScore, float edgeScore);

        boolean onDetectSuccess(Bitmap full, Bitmap cardBitmap, Bitmap faceBitmap, CardDetectResult result);
    }

    private DetectListener listener;
    private int type;
    private int roiX, roiY, roiWidth, roiHeight;
    private boolean running;
    private byte[] frame;
    private int frameWidth, frameHeight;
    private Rect card;

    public void init(Context context) {
    }

    public void setListener(DetectListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRoi(int x, int y, int width, int height) {
        roiX = x;
        roiY = y;
        roiWidth = width;
        roiHeight = height;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public synchronized void clearCache() {
        frame = null;
    }

    public synchronized int getCacheSize() {
        return frame == null ? 0 : 1;
    }

    /** 1 when a card lies in the frame; one in focus and light enough is kept for cardDetect. */
    public int cardEdgeDetect(byte[] nv21, int width, int height, DetectionInfo info, float minFocusScore, int cardType) {
        int[] y = Pixels.luma(nv21, width, height);
        Rect found = Pixels.subject(y, width, new Rect(0, 0, width, height));
        info.cardType = type;
        info.minFocusScore = minFocusScore;
        info.topEdge = info.bottomEdge = info.leftEdge = info.rightEdge = found != null;
        if (found == null) return 0;
        info.brightScore = Pixels.mean(y, width, found);
        info.focusScore = Pixels.contrast(y, width, found);
        info.lightType = info.brightScore < 60 ? -1 : 0;
        info.isNeedFocus = info.focusScore < minFocusScore;
        if (running && !info.isNeedFocus && info.lightType == 0) {
            synchronized (this) {
                frame = nv21.clone();
                frameWidth = width;
                frameHeight = height;
                card = found;
            }
        }
        return 1;
    }

    /** Hands the kept card to the listener (1); 0 when there is none to hand on. */
    public int cardDetect(Bitmap.Config config) {
        byte[] nv21;
        Rect card;
        synchronized (this) {
            nv21 = frame;
            card = this.card;
            frame = null;
        }
        if (!running || nv21 == null) return 0;
        Bitmap full = Pixels.crop(nv21, frameWidth, frameHeight, new Rect(0, 0, frameWidth, frameHeight));
        Bitmap cardBitmap = Bitmap.createBitmap(full, card.left, card.top, card.width(), card.height());
        Bitmap face = FaceUtil.detectFace(cardBitmap, new Rect(card.width() / 2, 0, card.width(), card.height()));
        if (type == 0 && face == null) return 0;
        DetectListener detectListener = listener;
        return detectListener != null && detectListener.onDetectSuccess(full, cardBitmap, face, new CardDetectResult()) ? 1 : 0;
    }

    public void release() {
        running = false;
        listener = null;
        clearCache();
    }
}
