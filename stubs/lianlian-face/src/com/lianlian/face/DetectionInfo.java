// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): what card detection
// measured on a frame (see OCR; the bank, driving and vehicle licence detectors find nothing).
package com.lianlian.face;

import android.graphics.Bitmap;

public class DetectionInfo {
    public int cardType;
    public int lightType;
    public boolean isNeedFocus;
    public float focusScore;
    public float brightScore;
    public float minFocusScore;
    public float exposure;
    public boolean topEdge;
    public boolean bottomEdge;
    public boolean leftEdge;
    public boolean rightEdge;
    public Bitmap frontBitmap;
    public Bitmap backBitmap;
    public Bitmap frontFaceBitmap;
}
