// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): what the bank,
// driving-licence and vehicle-licence card detectors share. It keeps its settings, but has no
// model: no line or card is ever found (0), so a detector never calls its callback.
package com.lianlian.face;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class CardDetector {
    private int roiX, roiY, roiWidth, roiHeight;
    protected int cardType;
    private boolean running;

    public void loadModel(Context context) {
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

    public int detectLine(byte[] nv21, int width, int height, DetectionInfo info, float threshold) {
        return 0;
    }

    public int detectCard(Bitmap.Config config) {
        return 0;
    }

    public void release() {
        running = false;
    }
}
