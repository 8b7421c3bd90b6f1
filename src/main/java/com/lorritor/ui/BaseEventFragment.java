/*
 * Base fragment for camera screens that turns posted message codes into overridable hooks. Other
 * code posts a Message whose what is one of the MSG_ constants to handler, and fragmentHandler
 * looks the code up in two switches and calls the matching on... method. surfaceCallback and
 * previewCallback forward surface events and camera frames to onSurfaceReady, onSurfaceDestroyed
 * and onPreviewData, with previewEnabled gating the frames. Subclasses override the empty hooks,
 * and onDestroy clears queued messages and drops both callbacks. Helpers pick a 4:3 preview size,
 * rotate an NV21 frame by 180 degrees and log capture quality scores.
 */
package com.lorritor.ui;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import app.face.LivingConfig;
import app.face.LogUtils2;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BaseEventFragment extends BaseFragment {
    /**
     * The second switch dispatches MSG_UPLOAD, MSG_UPLOAD_DONE and MSG_ERROR, while the first
     * switch handles MSG_RETRY and MSG_CANCEL.
     */
    public static final int MSG_UPLOAD = 400001;
    public static final int MSG_UPLOAD_DONE = 400002;
    public static final int MSG_ERROR = 400003;
    public static final int MSG_RETRY = 400004;
    public static final int MSG_CANCEL = 400005;

    /**
     * 模式1
     */
    public static final String MODE_1 = "1";
    /**
     * 模式2
     */
    public static final String MODE_2 = "2";

    /**
     * 模式3
     */
    public static final String MODE_3 = "3";


    /**
     * Capture, preview and scan codes, each mapped to exactly one hook in the first switch.
     */
    public static final int MSG_CAPTURE_START = 400006;
    public static final int MSG_CAPTURE_STOP = 400007;
    public static final int MSG_CAPTURE_PAUSE = 400008;
    public static final int MSG_CAPTURE_RESUME = 400009;
    public static final int MSG_PREVIEW_START = 400010;
    public static final int MSG_SCAN_DONE = 4000011;

    /**
     * Detection-state codes: MSG_RESET goes through the second switch and all the others through
     * the first.
     */
    public static final int MSG_FOCUS_CHANGED = 300001;
    public static final int MSG_BRIGHT_CHANGED = 300002;
    public static final int MSG_QUALITY_CHECK = 300003;
    public static final int MSG_FACE_DETECTED = 300004;
    public static final int MSG_FACE_LOST = 300005;
    public static final int MSG_FRAME_READY = 300006;
    public static final int MSG_FRAME_DROPPED = 300007;
    public static final int MSG_TIMEOUT = 300008;
    public static final int MSG_RESET = 300009;


    public static final String TAG = BaseEventFragment.class.getSimpleName();




    /**
     * Built together with the fragment. getHandler rebuilds it only if the field has been set to
     * null.
     */
    public fragmentHandler handler = new fragmentHandler(this);

    /**
     * Static nested class that holds the fragment only through a WeakReference, so queued messages
     * do not keep a dead fragment reachable. Once the fragment is collected, incoming messages are
     * ignored.
     */
    public static class fragmentHandler extends Handler {
        public WeakReference<BaseEventFragment> fragmentRef;

        public fragmentHandler(BaseEventFragment baseEventFragment) {
            fragmentRef = new WeakReference<>(baseEventFragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception thrown by a hook is caught and printed here, so it never leaves
            // handleMessage.
            try {
                if (fragmentRef!=null&&fragmentRef.get()!=null) {
                    BaseEventFragment baseEventFragment = fragmentRef.get();
                    // The what values are distinct across both switches, so at most one hook runs
                    // per message, and an unknown code matches neither switch and does nothing.
                    switch (msg.what) {
                        case MSG_SCAN_DONE:
                            baseEventFragment.onScanDone();
                            break;
                        case MSG_RETRY:
                            baseEventFragment.onRetry();

                            break;
                        case MSG_CANCEL:
                            baseEventFragment.onCancel();

                            break;

                        case MSG_FOCUS_CHANGED:
                            baseEventFragment.onFocusChanged();
                            break;
                        case MSG_BRIGHT_CHANGED:
                            baseEventFragment.onBrightChanged();
                            break;
                        case MSG_QUALITY_CHECK:
                            baseEventFragment.onQualityCheck();
                            break;
                        case MSG_FRAME_DROPPED:
                            baseEventFragment.onFrameDropped();
                            break;
                        case MSG_FACE_DETECTED:
                            baseEventFragment.onFaceDetected();
                            break;
                        case MSG_FACE_LOST:
                            baseEventFragment.onFaceLost();
                            break;
                        case MSG_FRAME_READY:
                            baseEventFragment.onFrameReady();
                            break;
                        case MSG_TIMEOUT:
                            baseEventFragment.onTimeout();
                            break;
                        case MSG_CAPTURE_START:
                            baseEventFragment.onCaptureStart();
                            break;
                        case MSG_CAPTURE_STOP:
                            baseEventFragment.onCaptureStop();
                            break;
                        case MSG_CAPTURE_PAUSE:
                            baseEventFragment.onCapturePause();
                            break;
                        case MSG_CAPTURE_RESUME:
                            baseEventFragment.onCaptureResume();
                            break;
                        case MSG_PREVIEW_START:
                            baseEventFragment.onPreviewStart();
                            break;
                    }

                    switch (msg.what) {
                        case MSG_UPLOAD:
                            baseEventFragment.onUpload();
                            break;
                        case MSG_UPLOAD_DONE:
                            baseEventFragment.onUploadDone();

                            break;
                        case MSG_ERROR:
                            baseEventFragment.onError2();
                            break;
                        case MSG_RESET:
                            baseEventFragment.onReset();
                            break;
                        default:
                            break;
                    }


                }

            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the current handler, first creating one bound to this fragment if the field is null.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new fragmentHandler(this);
        }
        return handler;
    }
    public int frameWidth; //视频帧宽度
    public int frameHeight; //视频帧高度

    /* Bright/Focus checking */
    public static float MIN_FOCUS_SCORE = 29.5f;
    public long startTime ;

    public float focusScore;
    public float brightScore;
    public float qualityScore;
    public boolean brightMode;
    /**
     * volatile, so a write from another thread is seen by the preview callback without extra
     * locking.
     */
    public volatile boolean previewEnabled = true;//为true时处理预览帧
    public volatile boolean stopped = false;
    public float zoomRatio = 1.0f;
    public long sampleInterval= 10;
    public long timeoutMs = 1000;



    /**
     * Builds a map of capture-quality parameters and passes its text to LogUtils2.logErrorTagged.
     * In brightMode, focus_score, bright_score and isScan are all 0. Otherwise the real scores go
     * in with isScan 1: with focusScore 31.2, focus_score is 31.2 and isScan is 1. level is always
     * "2" and scanner_time 0.
     */
    public void reportParams(boolean isFront,boolean recognition_success,String ocrType) {
        HashMap<String,Object>hashMap =new HashMap<>();
        hashMap.put("model", android.os.Build.MODEL);
        hashMap.put("side",isFront?"front":"back");
        hashMap.put("focus_score",brightMode?0:focusScore);
        hashMap.put("bright_score",brightMode?0:brightScore);
        hashMap.put("min_focus_score",MIN_FOCUS_SCORE);
        hashMap.put("recognition_success",recognition_success);
        hashMap.put("level","2");
        hashMap.put("sdk_version", LivingConfig.VERSION);
        hashMap.put("scanner_time",0);
        hashMap.put("isScan",brightMode?0:1);
        hashMap.put("ocrType",ocrType);

        LogUtils2.logErrorTagged(TAG,"params "+hashMap.toString());
    }

    /**
     * Forwards surface creation to onSurfaceReady and destruction to onSurfaceDestroyed, and
     * ignores size changes. onDestroy sets this field to null.
     */
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtils2.logErrorTagged(TAG,"surfaceCreated");
            onSurfaceReady(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils2.logErrorTagged(TAG,"surfaceDestroyed");
            onSurfaceDestroyed();
        }
    };

    public Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {

            // Frames are dropped while previewEnabled is false or when the buffer is null or holds
            // one byte or fewer. Exceptions from onPreviewData are printed, not rethrown.
            if (previewEnabled && data != null && data.length > 1) {
                try {
                    onPreviewData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Empty default run for MSG_RESET. The on... hooks below are also empty defaults, each tied to
     * one MSG_ code or callback for subclasses to override.
     */
    public void onReset() {

    }

    /** Runs when the host got the camera permissions this screen asked for. */
    public void onPermissionGranted() {
    }

    public void onFocusChanged() {

    }

    public void onTimeout() {

    }

    public void onQualityCheck() {

    }

    public void onBrightChanged() {

    }

    public void onFrameDropped() {

    }

    public void onFrameReady() {


    }

    public void onFaceLost() {


    }

    public void onFaceDetected() {
    }

    /**
     * Called directly by previewCallback with raw frame bytes, not through handler, after the
     * enabled and length checks.
     */
    public void onPreviewData(byte[] data) {

    }

    /**
     * Called from surfaceDestroyed.
     */
    public void onSurfaceDestroyed() {


    }

    /**
     * Called from surfaceCreated with the holder that was just created.
     */
    public void onSurfaceReady(SurfaceHolder holder) {

    }



    /**
     * Run for MSG_ERROR by the second switch.
     */
    public void onError2() {

    }

    public void onUploadDone() {


    }

    public void onUpload() {

    }




    public void onCancel() {

    }

    public void onRetry() {

    }


    public void onScanDone() {

    }

    public void onPreviewStart() {

    }

    public void onCaptureResume() {

    }

    public void onCapturePause() {

    }

    public void onCaptureStop() {

    }

    public void onCaptureStart() {

    }


    /**
     * Sorts the supported sizes by width, widest first, and returns the first one whose width to
     * height ratio is 4:3, or null if none is. Example: for 1920x1080, 1280x960 and 640x480,
     * 1920x1080 fails (5760 vs 4320) and 1280x960 passes (3840 = 3840), so it is returned.
     */
    public Camera.Size chooseSupportedPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> supportedPreviewSizes = parameters
                .getSupportedPreviewSizes();

        // Sorts in place the list object that getSupportedPreviewSizes returned.
        Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                return (int) (o2.width - o1.width);
            }
        });

        for (Camera.Size ss : supportedPreviewSizes) {
            // Integer cross-multiplication tests width:height == 4:3 without any division.
            if (ss.width * 3 == ss.height * 4) {
                return ss;
            }
        }

        return null;
    }

    /**
     * removeCallbacksAndMessages(null) clears every message and runnable queued so far, so none of
     * them reach a hook after destruction. Nulling the two callbacks drops the fragment's own
     * references to them.
     */
    @Override
    public void onDestroy() {
        if (null!=handler){
            handler.removeCallbacksAndMessages(null);
        }

        surfaceCallback = null;
        previewCallback = null;
        LogUtils2.logVerboseTagged(TAG,"release and destroy ");
        super.onDestroy();
    }


    /**
     * Rotates an NV21 frame by 180 degrees into a new buffer of width*height*3/2 bytes. width and
     * height describe the input, which must hold at least that many bytes. The Y plane is copied
     * in reverse, then the interleaved chroma pairs are copied in reverse pair order while each
     * pair keeps its internal byte order.
     */
    public byte[] rotateNv21(byte[] input, int width, int height) {
        byte[] output = new byte[width * height * 3 / 2];
        int frameSize = width * height;

        // 遍历所有像素并进行旋转
        for (int i = frameSize - 1, j = 0; i >= 0; i--, j++) {
            // Input index i lands at frameSize-1-i: with frameSize 8, input[7] goes to output[0].
            output[j] = input[i];
        }

        // UV分量顺序颠倒
        for (int i = frameSize * 3 / 2 - 1, j = frameSize; i >= frameSize; i -= 2, j += 2) {
            // Example with width 4 and height 2: frameSize is 8 and the output has 12 bytes. For
            // i=11, j=8, input[10] and input[11] go to output[8] and output[9]. Then for i=9,
            // j=10, input[8] and input[9] go to output[10] and output[11].
            output[j] = input[i - 1];
            output[j + 1] = input[i];
        }

        return output;
    }


}
