// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): what face detection
// found in a frame (see FaceAr).
package com.lianlian.face;

public class FaceInfo {
    public boolean hasFace;
    public boolean isFaceToScreen;
    public int faceCount;
    public int faceX;
    public int faceY;
    public int faceSize;
    public float cameraTime;
    public float frameTime;
    public String errorString;
}
