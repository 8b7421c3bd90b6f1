// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): the bank card detector (see CardDetector).
package com.lianlian.face;

import android.graphics.Bitmap;

import detect.CardDetectResult;

public class OCRBank extends CardDetector {
    public interface DetectCallback {
        boolean onCardDetected(Bitmap liveBitmap, Bitmap cardBitmap, Bitmap faceBitmap, CardDetectResult result);

        void onQualityScores(float focusScore, float brightScore, float glareScore);
    }

    private DetectCallback callback;

    public void setDetectCallback(DetectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void release() {
        super.release();
        callback = null;
    }
}
