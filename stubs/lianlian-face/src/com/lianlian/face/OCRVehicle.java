// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): the vehicle licence detector (see CardDetector).
package com.lianlian.face;

import android.graphics.Bitmap;

import detect.CardDetectResult;

public class OCRVehicle extends CardDetector {
    public interface DetectCallback {
        boolean onCardDetected(Bitmap liveBitmap, Bitmap cardBitmap, Bitmap faceBitmap, CardDetectResult result);

        void onQualityScores(float focusScore, float brightScore, float glareScore);
    }

    private DetectCallback callback;

    public void setDetectCallback(DetectCallback callback) {
        this.callback = callback;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    @Override
    public void release() {
        super.release();
        callback = null;
    }
}
