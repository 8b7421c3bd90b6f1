// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): a face crop and its quality score.
package com.lianlian.face;

import android.graphics.Bitmap;

public class LLBitmap {
    public Bitmap bitmap;
    public float score;
}
