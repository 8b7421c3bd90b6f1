// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): the ID card detector.
// It keeps its settings and listener, but has no model: no card edge or card is ever found (0), so
// the listener is never called.
package com.lianlian.face;

import android.content.Context;
import android.graphics.Bitmap;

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

    public void clearCache() {
    }

    public int getCacheSize() {
        return 0;
    }

    public int cardEdgeDetect(byte[] nv21, int width, int height, DetectionInfo info, float minFocusScore, int cardType) {
        return 0;
    }

    public int cardDetect(Bitmap.Config config) {
        return 0;
    }

    public void release() {
        running = false;
        listener = null;
    }
}
