/*
 * Drives an ID-card scan screen. It opens the camera preview, feeds frames to a shared OCR engine
 * on two background threads, and uploads the front side and then the back side through an
 * IdCardScanner whose callbacks come back into this fragment. onPreviewData copies each frame into
 * latestFrame under frameLock and bumps frameCount. run() copies that frame into detectFrame and
 * calls cardEdgeDetect, while DetectThread calls cardDetect whenever new frames are pending; both
 * engine calls hold ENGINE_LOCK so onDestroy cannot release the engine in the middle of a call. A
 * detection success stops the engine and posts a handler message; the upload result then either
 * moves to the back side through startScanning and scheduleRescan, or shows a tip and rescans. A
 * manual photo path through CameraPortraitActivity skips detection and uploads the decoded bitmap
 * directly.
 */
package com.lorritor.ui;

import detect.CardDetectResult;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import app.face.DebugLogger;
import app.face.DensityAdapter;
import app.face.ErrorMessageFormatter;
import app.face.LivingConfig;
import app.face.LogUtils2;
import app.face.DeviceUtils;
import app.face.PermissionHelper;
import app.face.Size2;
import app.face.ToastUtils2;

import app.idverify.IdCardScanner;

import auth.flow.AuthController;
import auth.flow.BitmapCallback;

import com.lorritor.R;
import com.lorritor.component.OCRComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.ulog.LogBeans;
import com.lorritor.ulog.LogEnum;
import com.lorritor.ulog.LogUploader;
import com.lianlian.face.DetectionInfo;
import com.lianlian.face.FaceUtil;
import com.lianlian.face.OCR;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class OCRFragment extends BaseEventFragment implements Runnable {

    /**
     * Focus-score floors chosen by updateFocusThreshold and onCreate. The edge thread passes
     * MIN_FOCUS_SCORE minus AuthController.FOCUS_SCORE_OFFSET to cardEdgeDetect. HIGH is used for
     * models listed in the super_mobile_model array and for count 11, LOW for count 12, and
     * DEFAULT otherwise; run() lowers the threshold to the MID value.
     */
    public static final float FOCUS_THRESHOLD_HIGH = 45f;
    public static final float FOCUS_THRESHOLD_MID = 35f;
    public static final float FOCUS_THRESHOLD_DEFAULT = 29.5f;
    public static final float FOCUS_THRESHOLD_LOW = 25f;

    /**
     * Minimum gap between focus hints sent by the edge thread: FAST until the first hint, SLOW
     * afterwards. FAST also throttles the missing-edge hint in DetectThread.
     */
    public static final long FOCUS_INTERVAL_SLOW_MS = 4500L;
    public static final long FOCUS_INTERVAL_FAST_MS = 3000L;

    /**
     * Delay before scheduleLongTimeTip shows its back-side hint.
     */
    public static final long LONG_WAIT_MS = 10000L;
    /**
     * Cache key for the time the camera size config was last stored. onCreate queries the server
     * again once that time is more than seven days old.
     */
    public static final String INVALID_TIME_KEY = "invalid_time";
    /**
     * Cache key under which onLevelConfig stores the server focus score.
     */
    public static final String FOCUS_SCORE_KEY = "focus_score";

    /**
     * Static, so every instance shares it. initOcrEngine replaces it and onDestroy nulls it, and
     * both threads read it fresh on each pass.
     */
    public static OCR ocrEngine;

    /**
     * Held around engine detection calls and around the release in onDestroy.
     */
    private static final Object ENGINE_LOCK = new Object();

    public static final String TAG = OCRFragment.class.getSimpleName();

    /**
     * Cache key for the server-provided camera size config, read in onCreate and written in
     * onModelConfig.
     */
    public final String CAMERA_SIZE_KEY = "CAMERA_SIZE_CONFIG";

    public WeakReference<SuperActivity> activityRef;
    public Size2 previewSize;
    public Camera camera;
    public Bitmap frontPhoto;
    public Bitmap backPhoto;
    public Bitmap frontFullBitmap;
    public Bitmap backFullBitmap;
    public OverlayMaskView overlayMaskView;
    public FrameLayout previewContainer;
    public TextView frontBackTipView;
    public TextView flashView;
    public TextView debugInfoView;
    public TextView longTimeTipView;
    public CheckBox agreeCheckBox;
    public ImageButton helpButton;
    public TextView rightTitleView;
    public OverlayView overlayView;
    public View tipsLayout;
    public View detectingLayout;
    public View bottomLayout;
    public RelativeLayout toolbarLayout;
    /**
     * The edge thread's own copy of the newest frame. It is allocated once at the first frame's
     * length, so the preview callback can keep writing latestFrame while detection runs on this
     * copy.
     */
    public byte[] detectFrame;
    public RelativeLayout agreeTopLayout;
    public RelativeLayout agreeLayout;
    public LinearLayout agreeTopTipLayout;
    public CheckBox agreeCheckBoxTop;
    public RelativeLayout flashLayout;
    public TextView flashTipView;
    public TextView photoButton;
    /**
     * On the first camera failure, onSurfaceReady shows the permission dialog; on any later
     * failure it returns an error result instead.
     */
    public boolean firstCameraError = true;
    public DetectionInfo detectionInfo;
    public SurfaceView previewSurface;

    /**
     * The side being scanned. It picks the engine type (0 for front, 1 for back), the overlay card
     * type, the tips, and which upload path runs.
     */
    public boolean frontSide = true;

    /**
     * Display rotation read once in initDetection; openCamera turns it into degrees for
     * setDisplayOrientation.
     */
    public int screenRotation;
    public long lastHintTime;
    public ObjectAnimator rotateAnimator;
    /**
     * Set in onCreate to the component count (10 when there is no component) and passed to
     * cardEdgeDetect. showDebugInfo picks its mode label from this value.
     */
    public int cardType;
    /**
     * CameraInfo.orientation of the opened camera. At 270 the edge thread first rotates each frame
     * with rotateNv21.
     */
    public int cameraOrientation;
    /**
     * Start of the current focus-hint interval in the edge thread. scheduleRescan resets it, and 0
     * means the interval has not started.
     */
    public long detectStartTime;
    /**
     * When the edge thread first saw a card edge while preview was enabled; 0 means none yet.
     * resetDetection and onResume clear it.
     */
    public long edgeFoundTime = 0L;
    public OCRComponent component;
    /**
     * Loop flag of DetectThread. startDetectThread sets it, and run() clears it when the edge loop
     * ends, so the detect thread stops after the edge thread.
     */
    public boolean edgeDetectRunning;
    public boolean firstFrame = true;
    /**
     * Guards initDetection against starting a second thread and keeps run() looping; onDestroy
     * clears it to end the loop.
     */
    public boolean edgeDetectEnabled = false;
    /**
     * How long the edge has been held, computed by DetectThread from edgeFoundTime. After 10 s on
     * the front side with count 11, the edge thread lowers the threshold to 35.
     */
    public long edgeHoldTime;
    /**
     * True until the first focus hint, which selects the shorter 3000 ms interval; scheduleRescan
     * clears it.
     */
    public boolean firstFocusWait = true;
    /**
     * Blocks a second launch of the capture activity until onResume or a new agreement resets it.
     */
    public boolean launchingCapture = false;
    /**
     * Server camera size config; it stays -1 until a cached or server value is known.
     */
    public int cameraSizeConfig = -1;
    public IdCardScanner detector;
    public AlertDialog waitDialog;
    /**
     * Frames delivered by onPreviewData. run() compares this with processedFrameCount to tell when
     * a new frame is waiting.
     */
    public int frameCount = 0;
    /**
     * The value of frameCount when run() last copied a frame; equal counts mean no new frame has
     * arrived.
     */
    public int processedFrameCount = 0;
    /**
     * Only the values 0 and 1 are reached, and both branches of openCamera request the same
     * permissions.
     */
    public int permissionRequestCount = 0;
    /**
     * Newest preview frame, written by onPreviewData and read by run(), both under frameLock.
     */
    public byte[] latestFrame;
    public final Object frameLock = new Object();
    /**
     * Last focus score from the server config. onLevelConfig updates and caches it, and
     * startScanning reapplies it for the back side.
     */
    public float focusScore2 = 0.0F;
    /**
     * scanDuration holds the elapsed scan time reported by reportScanResult. scanStartTime marks
     * when scanning began, with 0 meaning unset, and reportScanResult resets both.
     */
    public long scanDuration;
    public long scanStartTime;
    public boolean ocrInitialized = false;
    /**
     * True while capture controls are disabled. setCaptureEnabled sets it to the inverse of its
     * argument, and while it is true updateAgreeState leaves previewEnabled alone.
     */
    public boolean captureDone = false;
    /**
     * Engine listener. onDetectScore ignores the scores it receives, and onDetectSuccess takes
     * only the first usable result.
     */
    public OCR.DetectListener ocrListener = new OCR.DetectListener() {
        @Override
        public void onDetectScore(float focusScore, float brightScore, float edgeScore) {
        }

        @Override
        public boolean onDetectSuccess(Bitmap full, Bitmap cardBitmap, Bitmap faceBitmap, CardDetectResult result) {
            LogUtils2.logInfoTagged(TAG, "detectSuccess startDetect: " + previewEnabled + " --- detectLineIndex: " + frameWidth + " -- tempIndex: " + frameHeight);
            // A result is accepted only when preview is enabled and frameWidth, which the edge
            // thread bumps once per processed frame, has reached frameHeight. After a success,
            // frameHeight is pushed ahead by the engine cache size plus 10. If frameWidth is 100
            // and getCacheSize returns 5, frameHeight becomes 115, so the next 15 frames cannot
            // produce another success.
            if (previewEnabled && frameWidth >= frameHeight) {
                int cardType = detectionInfo.cardType;
                // Type 0 is the front, as set in initOcrEngine and scheduleRescan. The card and
                // face crops go into detectionInfo, which onBrightChanged uploads, and the scores
                // are kept for reportScanResult.
                if (cardType == 0) {
                    focusScore = detectionInfo.focusScore;
                    brightScore = detectionInfo.brightScore;
                    detectionInfo.frontBitmap = cardBitmap;
                    detectionInfo.frontFaceBitmap = faceBitmap;
                    frontPhoto = cardBitmap;
                    frontFullBitmap = full;
                    if (previewEnabled) {
                        getHandler().sendEmptyMessage(300002);
                    }
                    frameHeight = frameWidth + ocrEngine.getCacheSize() + 10;
                    // Stopping the engine and clearing previewEnabled keeps the same side from
                    // being reported twice; scheduleRescan restarts both.
                    ocrEngine.stop();
                    previewEnabled = false;
                } else if (cardType == 1) {
                    focusScore = detectionInfo.focusScore;
                    brightScore = detectionInfo.brightScore;
                    if (backPhoto != null && !backPhoto.isRecycled()) {
                        backPhoto.recycle();
                    }
                    backPhoto = cardBitmap;
                    backFullBitmap = full;
                    if (previewEnabled) {
                        getHandler().sendEmptyMessage(300003);
                    }
                    frameHeight = frameWidth + ocrEngine.getCacheSize() + 10;
                    ocrEngine.stop();
                    previewEnabled = false;
                }
                // Returning true tells the engine the result was taken; false means it was
                // ignored.
                return true;
            }
            return false;
        }
    };
    /**
     * Receives the bitmap from CameraPortraitActivity. A bitmap is converted to bytes and passed
     * to handleManualPhoto; null means no photo, so the photo button is re-enabled. In both cases
     * message 300001 is sent after 1 s, and the static callback set in launchCameraCapture is
     * cleared.
     */
    public BitmapCallback captureListener = new BitmapCallback() {
        @Override
        public void onBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                byte[] data = DeviceUtils.bitmapToBytes(bitmap);
                handleManualPhoto(data);
            } else {
                photoButton.setClickable(true);
                photoButton.setEnabled(true);
            }
            getHandler().sendEmptyMessageDelayed(300001, 1000L);
            LogUploader.flushManualLog();
            CameraPortraitActivity.clearBitmapCallback();
        }
    };
    /**
     * Callbacks from IdCardScanner: config replies, upload results, loading state and elapsed
     * time.
     */
    public IdCardScanner.ScanView detectCallback = new IdCardScanner.ScanView() {
        @Override
        public void onModelConfig(BaseResponse response) {
            // When the server size differs from cameraSizeConfig, the camera is released and a
            // rescan is scheduled. The new size and the current time are cached, so onCreate can
            // skip the query for seven days. An empty value caches the current config with a fresh
            // timestamp. A non-numeric value makes Integer.valueOf throw NumberFormatException,
            // which is caught below, and nothing is cached.
            try {
                JSONObject jsonObject = new JSONObject(response.toJson());
                String configValue = jsonObject.optString("configValue");
                if (!TextUtils.isEmpty(configValue)) {
                    Integer size = Integer.valueOf(configValue);
                    if (size.intValue() != cameraSizeConfig) {
                        cameraSizeConfig = size;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
                        params.topMargin = 0;
                        previewContainer.setLayoutParams(params);
                        // Releases the camera and clears previewEnabled until the scheduled rescan
                        // sets it again.
                        onSurfaceDestroyed();
                        scheduleRescan(sampleInterval);
                        DeviceUtils.putCacheString(getSuperActivity(), CAMERA_SIZE_KEY, String.valueOf(size));
                        DeviceUtils.putCacheLong(getSuperActivity(), INVALID_TIME_KEY, System.currentTimeMillis());
                    }
                } else {
                    DeviceUtils.putCacheString(getSuperActivity(), CAMERA_SIZE_KEY, String.valueOf(cameraSizeConfig));
                    DeviceUtils.putCacheLong(getSuperActivity(), INVALID_TIME_KEY, System.currentTimeMillis());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(BaseResponse response) {
            // Controls are re-enabled first, even when the fragment is detached; the tip, the log
            // and the rescan only run while it is added. Code 900002 gets the network error text
            // and other codes get the formatted response, while a null response shows no tip. The
            // request time is reset to 0 and a rescan follows after timeoutMs.
            setCaptureEnabled(true);
            if (isAdded()) {
                vibrate2(component.isOptionB());
                if (response != null) {
                    LogUploader.logOcrSide(LogBeans.getBodyBean("uploadFailed", LogEnum.LogLevel.W, "msg", response.getRet_msg(), "ret_code", response.getRet_code()), frontSide);
                }
                if (response != null && response.getRet_code().equals("900002")) {
                    showTip(ErrorMessageFormatter.getInstance().formatMessage("900002", getStringRes(R.string.super_net_error)));
                } else if (response != null) {
                    showTip(ErrorMessageFormatter.getInstance().formatResponse(response));
                }
                detector.setRequestTime(0L);
                scheduleRescan(timeoutMs);
            }
            startHelpAnimation();
        }

        @Override
        public void onFrontResult(BaseResponse result) {
            // Results are dropped when the fragment is detached, hidden, or already on the back
            // side. Success switches to the back side through startScanning; failure shows a tip,
            // reports the failure and rescans after sampleInterval.
            setCaptureEnabled(true);
            if (!isAdded()) {
                return;
            }
            if (!isVisible()) {
                return;
            }
            if (!frontSide) {
                return;
            }
            vibrate2(component.isOptionB());
            try {
                if (result.isSuccess()) {
                    getSuperActivity().resetRightButton(rightTitleView);
                    reportScanResult(true, true);
                    startScanning();
                    logAgreement(0);
                } else {
                    // Code 500003 is shown under 410004; other failures show their own code with
                    // the same text.
                    if ("500003".equals(result.getRet_code())) {
                        showTip("410004:" + getStringRes(R.string.super_detect_failed));
                        DebugLogger.logDebug(result.getRet_msg());
                        startHelpAnimation();
                    } else {
                        showTip(result.getRet_code() + ":" + getStringRes(R.string.super_detect_failed));
                        DebugLogger.logDebug(result.getRet_msg());
                        startHelpAnimation();
                    }
                }
                if (!result.isSuccess()) {
                    // The type field records whether the image came from the manual photo path
                    // (brightMode).
                    LogUploader.logOcrSide(LogBeans.getBodyBean("identifyFailed", LogEnum.LogLevel.E, "msg", "identifyFailed", "retMsg", "identifyFailed", "ret_code", result.getRet_code(), "type", brightMode ? "manual" : "ocr"), frontSide);
                    reportScanResult(true, false);
                    scheduleRescan(sampleInterval);
                }
                dismissWaitDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBackResult(BaseResponse response) {
            // On success, the preview is hidden and stopDetection finishes the scan. On failure,
            // retry counts 3 and 5 take priority over the response code: count 3 shows a dialog
            // whose OK button rescans, and count 5 shows a tip.
            setCaptureEnabled(true);
            vibrate2(component.isOptionB());
            if (response.isSuccess()) {
                previewSurface.setVisibility(View.INVISIBLE);
                stopDetection();
                reportScanResult(false, true);
            } else {
                startHelpAnimation();
                scheduleRescan(sampleInterval);
                setOcrTip(flashTipView, 0, false);
                if (detector.getRetryCount() == 3) {
                    showErrorDialog(getStringRes(R.string.super_scan_back_pls));
                } else if (detector.getRetryCount() == 5) {
                    showTip("410003:" + getStringRes(R.string.super_detect_failed));
                } else if (response.getRet_code().equals("410006")) {
                    showTip(response.getRet_code() + ":" + response.getRet_msg());
                } else if ("500003".equals(response.getRet_code())) {
                    showTip("410003:" + getStringRes(R.string.super_detect_failed));
                    DebugLogger.logDebug(response.getRet_msg());
                } else {
                    showTip(response.getRet_code() + ":" + getStringRes(R.string.super_detect_failed));
                }
                LogUploader.logOcrSide(LogBeans.getBodyBean("identifyFailed", LogEnum.LogLevel.E, "msg", "identifyFailed", "retMsg", "identifyFailed", "ret_code", response.getRet_code(), "type", brightMode ? "manual" : "ocr"), frontSide);
                reportScanResult(false, false);
            }
            dismissWaitDialog();
        }

        @Override
        public void setLoading(boolean isLoading) {
            // Capture controls are disabled on every call, including when loading ends; the upload
            // results re-enable them.
            setCaptureEnabled(false);
            if (isLoading) {
                Runnable longTimeTask = getLongTimeTask();
                // If loading lasts 15 s, the task from getLongTimeTask stops the front thread and
                // shows the timeout dialog.
                getHandler().postDelayed(longTimeTask, 15000L);
                tipsLayout.setVisibility(View.INVISIBLE);
                detectingLayout.setVisibility(View.VISIBLE);
            } else {
                // Clears every pending handler callback and message, including the timeout task
                // and any rescan already posted by scheduleRescan.
                getHandler().removeCallbacksAndMessages(null);
                tipsLayout.setVisibility(View.VISIBLE);
                detectingLayout.setVisibility(View.INVISIBLE);
            }
            LogUtils2.logInfoTagged(TAG, "vDetecting position " + detectingLayout.getWidth() + "   " + detectingLayout.getHeight());
            LogUtils2.logInfoTagged(TAG, "overlay position " + overlayView.getWidth() + "   " + overlayView.getHeight());
            LogUtils2.logInfoTagged(TAG, "overlayMask position " + overlayMaskView.getWidth() + "   " + overlayMaskView.getHeight());
            LogUtils2.logInfoTagged(TAG, "mBottom position " + bottomLayout.getWidth() + "   " + bottomLayout.getHeight());
        }

        @Override
        public void onLevelConfig(BaseResponse response) {
            // A successful reply stores the score, or 0 when it is missing, in focusScore2 and the
            // cache, then applies it. A failed reply applies 0, which falls back to the default
            // thresholds. A parse error reapplies the last focusScore2.
            try {
                LogUtils2.logInfoTagged(TAG, "onModelConfig response " + response.toString());
                if (response.isSuccess()) {
                    JSONObject jsonObject = new JSONObject(response.toJson());
                    float score = (float) jsonObject.optDouble("score", 0.0);
                    focusScore2 = score;
                    DeviceUtils.putCacheFloat(getSuperActivity(), FOCUS_SCORE_KEY, focusScore2);
                    updateFocusThreshold(score);
                } else {
                    LogUtils2.logInfoTagged(TAG, "onModelConfig response " + response.getRet_msg());
                    updateFocusThreshold(0.0f);
                }
            } catch (Exception e) {
                e.printStackTrace();
                updateFocusThreshold(focusScore2);
            }
        }

        @Override
        public long getExpendTime() {
            // Milliseconds since initDetection stored startTime2.
            return new Date().getTime() - startTime2;
        }
    };

    /**
     * agreed mirrors the agreement checkbox. isWaiting is set once a side has been uploaded and
     * cleared when a scheduled rescan runs, so onBrightChanged and onQualityCheck do not upload
     * the same side twice.
     */
    public boolean agreed = false;
    public boolean isWaiting = false;
    public long startTime2 = 0L;

    /**
     * The component is passed as a parcelable argument, and onCreate reads it back under the same
     * key.
     */
    public static OCRFragment newInstance(OCRComponent component) {
        OCRFragment fragment = new OCRFragment();
        Bundle args = new Bundle();
        args.putParcelable("component", component);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAgreeCheckChanged(boolean enabled) {
        super.onAgreeCheckChanged(enabled);
        // Preview, and so detection, follows the agreement checkbox.
        this.previewEnabled = enabled;
    }

    /**
     * The screen rotation is read once here; openCamera and layoutPreview use it later. The engine
     * is made here, before the surface can be created: layoutPreview sets its ROI on the main
     * thread. The flag ensures only one edge thread is started.
     */
    public final void initDetection() {
        startTime2 = System.currentTimeMillis();
        screenRotation = this.getSuperActivity().getWindowManager().getDefaultDisplay().getRotation();
        detectionInfo = new DetectionInfo();
        // onDestroy clears this flag, which also ends the loop in run().
        if (!edgeDetectEnabled) {
            edgeDetectEnabled = true;
            this.initOcrEngine();
            Thread thread = new Thread(this);
            thread.setName("OCR Edge Detect");
            thread.start();
        }

        LogUploader.logOcrFlagged(LogBeans.getBodyBean("init", LogEnum.LogLevel.I, "msg", "into"), 1, frontSide);
    }

    /**
     * It spins once every 800 ms until stopHelpAnimation.
     */
    public final void createRotateAnimator() {
        rotateAnimator = ObjectAnimator.ofFloat(helpButton, "rotation", 0f, 360f);
        rotateAnimator.setDuration(800);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Adds the surface, the mask and the laser overlay to previewContainer in that order, so both
     * overlays draw above the camera image. surfaceCallback is registered on the holder only after
     * the views are in place.
     */
    public final void setupPreviewViews(View view) {
        previewSurface = new SurfaceView(this.getActivity());
        previewSurface.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer.addView(previewSurface, previewSurface.getLayoutParams());
        overlayMaskView = new OverlayMaskView(this.getSuperActivity(), null);
        overlayMaskView.enableGuide();
        overlayMaskView.setAgreed(false);
        overlayMaskView.setIDCard(true);
        overlayMaskView.setVersion(OverlayMaskView.MODE_BORDER);
        overlayMaskView.setCardType(OverlayMaskView.CARD_FRONT);
        overlayMaskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer.addView(overlayMaskView);
        overlayView = new OverlayView(this.getSuperActivity(), null);
        overlayView.setVersion(OverlayView.VERSION_LASER);
        overlayView.setLaserLine(true);
        overlayView.setScanning(false);
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer.addView(overlayView);
        previewSurface.getHolder().addCallback(surfaceCallback);
        // The manual-entry button appears only for a selected component; otherwise the right
        // button is cleared.
        if (component.isSelected()) {
            this.getSuperActivity().setupRightButton(rightTitleView, this.getStringRes(R.string.super_card_manual), 0, new SuperActivity.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    getSuperActivity().openManualInput(detector.getTypeName());
                }
            });
        } else {
            this.getSuperActivity().setupRightButton(rightTitleView, "", 0, null);
        }

        flashView.setVisibility(component.isOptionC() ? View.VISIBLE : View.GONE);
        // The photo button keeps its place in the layout but stays invisible until the component
        // is ready.
        photoButton.setVisibility(!component.isReady() ? View.INVISIBLE : View.VISIBLE);
        initAgreement(view, true, true);
        // When the activity needs no agreement, the fragment counts as agreed and hides the
        // agreement layout.
        if (!this.getSuperActivity().isAgreementRequired()) {
            this.agreed = true;
            agreeHidden = true;
            agreeLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCameraStopped() {
        super.onCameraStopped();
        if (overlayView != null) {
            overlayView.stopOverlay();
        }
    }

    /**
     * Replaces the static engine. A previous engine is released only if it was initialized. The
     * new engine is then set up with this fragment's listener and the current side's type, and
     * started.
     */
    public synchronized void initOcrEngine() {
        if (ocrEngine != null) {
            if (ocrInitialized) {
                ocrEngine.release();
                ocrInitialized = false;
            }
            ocrEngine = null;
        }
        ocrEngine = new OCR();
        long start = System.currentTimeMillis();
        try {
            ocrEngine.init(getActivity());
            ocrEngine.setListener(ocrListener);
            ocrEngine.setType(frontSide ? 0 : 1);
            ocrEngine.start();
        } catch (NullPointerException e) {
        }

        ocrInitialized = true;
        LogUtils2.logInfoTagged(TAG, "init model time " + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * Permissions are requested first; when PermissionHelper.requestPermissions returns true, the
     * method returns without opening the camera, and onPermissionGranted later calls
     * onSurfaceReady again. A call made while a camera is already open does nothing. The method
     * throws when no camera opens or isCameraPermitted rejects it, and onSurfaceReady handles that
     * exception.
     */
    public final synchronized void openCamera(SurfaceHolder holder) throws Exception {
        if (this.permissionRequestCount == 0) {
            this.permissionRequestCount++;
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            if (PermissionHelper.requestPermissions(this.getActivity(), permissions, 100)) {
                return;
            }
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            if (PermissionHelper.requestPermissions(this.getActivity(), permissions, 100)) {
                return;
            }
        }
        if (this.camera != null) {
            return;
        }

        holder.setKeepScreenOn(true);
        Camera.CameraInfo info = new Camera.CameraInfo();
        this.camera = DeviceUtils.openCamera(false, info);
        if (this.camera != null && this.isCameraPermitted(this.camera)) {
            int degrees;
            this.camera.setPreviewDisplay(holder);
            switch (screenRotation) {
                case Surface.ROTATION_0: {
                    degrees = 0;
                    break;
                }
                case Surface.ROTATION_90: {
                    degrees = 90;
                    break;
                }
                case Surface.ROTATION_180: {
                    degrees = 180;
                    break;
                }
                case Surface.ROTATION_270: {
                    degrees = 270;
                    break;
                }
                default: {
                    degrees = 0;
                }
            }

            // Subtracts the rotation in degrees from the sensor orientation; adding 360 keeps the
            // result non-negative. For example, orientation 90 with ROTATION_0 gives (90 - 0 +
            // 360) % 360 = 90, and with ROTATION_90 it gives 0.
            int displayOrientation = (info.orientation - degrees + 360) % 360;
            this.camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = this.camera.getParameters();
            Camera.Size size = this.chooseSupportedPreviewSize(parameters);
            parameters.setPreviewSize(size.width, size.height);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            parameters.setZoom(0);
            this.camera.setParameters(parameters);
            // The preview width and height are stored in BaseFragment.sFrameCount and sErrorCount,
            // which the edge thread and layoutPreview use as frame dimensions.
            int width = BaseFragment.sFrameCount = size.width;
            int height = BaseFragment.sErrorCount = size.height;
            this.previewSize = new Size2(width, height);
            this.cameraOrientation = info.orientation;
            this.camera.setPreviewCallback(this.previewCallback);
            parameters = this.camera.getParameters();
            // Uses integer division: a 12-bit format gives 1 byte per pixel, so a 1280x960 preview
            // gets a buffer of 1280*960*1*3 = 3,686,400 bytes.
            int bytesPerPixel = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8;
            byte[] buffer = new byte[size.width * size.height * bytesPerPixel * 3];
            this.camera.setParameters(parameters);
            this.camera.addCallbackBuffer(buffer);
            this.camera.startPreview();
            return;
        }
        throw new Exception("no camera");
    }

    /**
     * Launching requires preview enabled, no launch already in progress, and the agreement
     * checkbox visible and checked; otherwise a toast is shown. The camera is released before the
     * capture activity starts. The bitmap comes back through the static callback, and request code
     * 99 is matched in onActivityResult. The time scanned so far goes into scanDuration.
     */
    public final void launchCameraCapture() {
        if (!this.previewEnabled || this.launchingCapture) {
            return;
        }
        if (agreeCheckBox == null || agreeCheckBox.getVisibility() != View.VISIBLE || !agreeCheckBox.isChecked()) {
            ToastUtils2.showToastDuration(this.getSuperActivity(), this.getStringRes(R.string.super_no_agree), Toast.LENGTH_SHORT);
            return;
        }
        this.launchingCapture = true;
        photoButton.setEnabled(false);
        photoButton.setClickable(false);
        this.onSurfaceDestroyed();
        CameraPortraitActivity.setBitmapCallback(captureListener);
        Intent intent = new Intent(this.getActivity(), CameraPortraitActivity.class);
        // isFront picks the subtitle and title, and support_album comes from isOptionD.
        intent.putExtra("isFront", frontSide);
        intent.putExtra("support_album", component.isOptionD());
        intent.putExtra("camera_sub_title", frontSide ? this.getStringRes(R.string.super_take_photo_front_tip) : this.getStringRes(R.string.super_take_photo_back_tip));
        intent.putExtra("camera_component", 0);
        intent.putExtra("camera_title", frontSide ? this.getStringRes(R.string.super_photo_front) : this.getStringRes(R.string.super_photo_back));
        this.startActivityForResult(intent, 99);
        scanDuration = scanStartTime == 0L ? 0L : System.currentTimeMillis() - scanStartTime;
        scanStartTime = 0L;
    }

    /**
     * Decodes the bytes, clears preview, and sets brightMode so that logs and reports mark the
     * image as manual, then uploads the side. Any exception, such as a null bitmap from a failed
     * decode, is caught and printed.
     */
    public final void handleManualPhoto(byte[] data) {
        try {
            previewEnabled = false;
            brightMode = true;
            agreeHidden = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            String logName = "manual_" + (frontSide ? "front" : "back");
            LogEnum.LogLevel level = LogEnum.LogLevel.I;
            LogUploader.logManual(LogBeans.getBodyBean(logName, level, "isFront", String.valueOf(frontSide)), 0);
            if (frontSide) {
                // frontPhoto is a second decode, separate from bitmap; bitmap is stored as the
                // full image and uploaded.
                frontPhoto = BitmapFactory.decodeByteArray(data, 0, data.length);
                frontFullBitmap = bitmap;
                FaceUtil.init(this.getActivity());
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // the portrait is searched in the right half of the card
                Rect faceArea = new Rect(width / 2, 0, width, height);
                // For a 1000x630 photo the search area is (500, 0, 1000, 630). A crop counts only
                // if a second detectFace call finds a face inside the crop itself.
                Bitmap faceBitmap = FaceUtil.detectFace(bitmap, faceArea);
                if (faceBitmap != null) {
                    Bitmap confirmed = FaceUtil.detectFace(faceBitmap, new Rect(0, 0, faceBitmap.getWidth(), faceBitmap.getHeight()));
                    LogUploader.logManual(LogBeans.getBodyBean("noHead_front", level, "msg", "noHead", "times", "2"), 0);
                    if (confirmed == null) {
                        faceBitmap = null;
                    }
                }
                if (faceBitmap == null) {
                    // second attempt with the photo turned by 180 degrees
                    faceBitmap = FaceUtil.detectFaceRotated(bitmap, 180, faceArea);
                    // The crop from the rotated photo needs the same confirmation.
                    if (faceBitmap != null) {
                        Bitmap confirmed = FaceUtil.detectFace(faceBitmap, new Rect(0, 0, faceBitmap.getWidth(), faceBitmap.getHeight()));
                        LogUploader.logManual(LogBeans.getBodyBean("noHead_front", level, "msg", "noHead", "times", "2"), 0);
                        if (confirmed == null) {
                            faceBitmap = null;
                        }
                    }
                }
                // With no confirmed face, the whole photo is uploaded as the face image.
                if (faceBitmap == null) {
                    LogUploader.logManual(LogBeans.getBodyBean("noHead_front", level, "msg", "noHead"), 0);
                    faceBitmap = bitmap;
                }
                this.hideAgreeLayout(0);
                longTimeTipView.setVisibility(View.GONE);
                LogUtils2.logInfoTagged(TAG, " front detect 2222 ");
                detector.uploadFrontSide(bitmap, bitmap, faceBitmap);
                captureDone = true;
                overlayView.setScanning(false);
            } else {
                // Back side: the old crop is recycled, and the same bitmap serves as both the crop
                // and the full image.
                if (backPhoto != null && !backPhoto.isRecycled()) {
                    backPhoto.recycle();
                }
                backPhoto = bitmap;
                backFullBitmap = bitmap;
                longTimeTipView.setVisibility(View.GONE);
                frontSide = false;
                captureDone = true;
                LogUtils2.logInfoTagged(TAG, " back detect 2222 ");
                detector.uploadBackSide(bitmap, bitmap);
                overlayView.setScanning(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Controls and timers reset at once, but the engine restarts only after the delay. At that
     * point it takes the current side's type, clears its cache, and releases previewEnabled and
     * isWaiting. frontSide is read when the runnable runs, not when it is scheduled.
     */
    public final void scheduleRescan(long delay) {
        setCaptureEnabled(true);
        detectStartTime = System.currentTimeMillis();
        scanStartTime = System.currentTimeMillis();
        overlayView.setScanning(true);
        overlayMaskView.setCardType(frontSide ? OverlayMaskView.CARD_FRONT : OverlayMaskView.CARD_BACK);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ocrEngine.setType(frontSide ? 0 : 1);
                ocrEngine.clearCache();
                ocrEngine.start();
                firstFocusWait = false;
                previewEnabled = true;
                isWaiting = false;
            }
        }, delay);
        LogUtils2.logInfoTagged(TAG, " rescan isWaiting : " + isWaiting);
    }

    /**
     * Clears the four edge flags and edgeFoundTime so edge timing starts fresh for the next side.
     */
    public final void resetDetection() {
        detectionInfo.bottomEdge = false;
        detectionInfo.rightEdge = false;
        detectionInfo.topEdge = false;
        detectionInfo.leftEdge = false;
        edgeFoundTime = 0L;
        overlayView.setScanning(false);
    }

    /**
     * A null component always gives 29.5. Counts 10 and 12 take any nonzero score as it is, and
     * fall back to 29.5 and 25 respectively when the score is 0. Other counts with score 0 use 45
     * on listed models and 29.5 elsewhere. Other counts with a nonzero score are floored at 29.5,
     * so 20 gives 29.5 and 40 gives 40.
     */
    public final void updateFocusThreshold(float score) {
        if (component == null) {
            MIN_FOCUS_SCORE = FOCUS_THRESHOLD_DEFAULT;
        } else if (component.getCount() == 10) {
            if (score == 0) {
                MIN_FOCUS_SCORE = FOCUS_THRESHOLD_DEFAULT;
            } else {
                MIN_FOCUS_SCORE = score;
            }
        } else if (component.getCount() == 12) {
            if (score == 0) {
                MIN_FOCUS_SCORE = FOCUS_THRESHOLD_LOW;
            } else {
                MIN_FOCUS_SCORE = score;
            }
        } else if (score == 0) {
            if (Arrays.asList(getStringArrayRes(R.array.super_mobile_model)).contains(Build.MODEL)) {
                MIN_FOCUS_SCORE = FOCUS_THRESHOLD_HIGH;
            } else {
                MIN_FOCUS_SCORE = FOCUS_THRESHOLD_DEFAULT;
            }
        } else if (score <= FOCUS_THRESHOLD_DEFAULT) {
            MIN_FOCUS_SCORE = FOCUS_THRESHOLD_DEFAULT;
        } else {
            MIN_FOCUS_SCORE = score;
        }
    }

    /**
     * Returns early until openCamera has set previewSize. It sizes the surface to the preview's
     * aspect ratio and places a guide rectangle. It then aligns the tips, detecting and bottom
     * layouts to the guide, starts the preview, and sets the focus and metering areas.
     */
    public void layoutPreview(int rotation) {
        if (previewSize == null) {
            return;
        }

        FrameLayout.LayoutParams surfaceParams = (FrameLayout.LayoutParams) this.previewSurface.getLayoutParams();
        // For example, a 1080-wide surface with a 1280x960 preview gets height 1080*960/1280 =
        // 810.
        surfaceParams.height = this.previewSurface.getWidth() * this.previewSize.height / this.previewSize.width;
        this.previewSurface.setLayoutParams(surfaceParams);
        Rect guideRect = new Rect();
        int widthPixels = this.getSuperActivity().getResources().getDisplayMetrics().widthPixels;
        int heightPixels = this.getSuperActivity().getResources().getDisplayMetrics().heightPixels;
        // On a 1080x2340 display, marginX is 72 and marginY is 195. The guide then runs from 72 to
        // 1008 across and from 195 down to (1008-72)*0.63+195 = 784.
        int marginX = widthPixels / 15;
        int marginY = heightPixels / 12;
        guideRect.left = marginX;
        guideRect.right = widthPixels - marginX;
        guideRect.top = marginY;
        guideRect.bottom = (int) ((guideRect.right - marginX) * 0.63 + marginY);
        int[] surfaceLocation = new int[2];
        this.previewSurface.getLocationOnScreen(surfaceLocation);
        int previewHeight = BaseFragment.sErrorCount;
        // sErrorCount holds the preview height, so the ROI is a square of that side at the frame's
        // origin.
        ocrEngine.setRoi(0, 0, previewHeight, previewHeight);
        this.overlayView.setCameraPreviewRect(new Rect(this.previewSurface.getLeft(), this.previewSurface.getTop(), this.previewSurface.getRight(), this.previewSurface.getBottom()));
        this.overlayView.setFrameRect(guideRect, rotation);
        this.overlayMaskView.setGuideAndRotation(guideRect);
        int[] toolbarLocation = new int[2];
        this.toolbarLayout.getLocationOnScreen(toolbarLocation);
        RelativeLayout.LayoutParams detectingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // For example, a 960-high preview gives (int)(768.0)/12 = 64 extra pixels below the guide.
        int extraHeight = (int) (previewHeight * 0.8) / 12;
        detectingParams.height = guideRect.bottom - toolbarLocation[1] - this.toolbarLayout.getHeight() + extraHeight;
        this.detectingLayout.setLayoutParams(detectingParams);

        RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipsParams.height = guideRect.bottom - toolbarLocation[1] - this.toolbarLayout.getHeight() + extraHeight;
        tipsParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, this.getSuperActivity().getResources().getDisplayMetrics());
        this.tipsLayout.setLayoutParams(tipsParams);

        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bottomParams.topMargin = heightPixels / 2 - toolbarLocation[1];
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.bottomLayout.setLayoutParams(bottomParams);

        // The preview is started again here, after openCamera already started it.
        this.camera.startPreview();
        updateAgreeState(agreed);
        int surfaceWidth = this.previewSurface.getWidth();
        int surfaceHeight = this.previewSurface.getHeight();
        // tempRect copies the guide for metering, while visibleRect is a narrower central box used
        // for focus.
        this.tempRect.top = guideRect.top;
        this.tempRect.bottom = guideRect.bottom;
        this.tempRect.left = guideRect.left;
        this.tempRect.right = guideRect.right;

        // With width 1080 the focus box spans 360 to 720 across. Its top is the guide top plus a
        // quarter of the guide height, and its bottom is the guide top plus 540.
        int halfWidth = widthPixels / 2;
        int sixthWidth = widthPixels / 6;
        this.visibleRect.left = halfWidth - sixthWidth;
        this.visibleRect.right = sixthWidth + halfWidth;
        this.visibleRect.top = guideRect.top + guideRect.height() / 4;
        this.visibleRect.bottom = guideRect.top + halfWidth;

        this.focusAreas.clear();
        this.focusAreas.addAll(DeviceUtils.getFocusAreas(this.camera, this.visibleRect, surfaceWidth, surfaceHeight));

        this.meteringAreas.clear();
        this.meteringAreas.addAll(DeviceUtils.getMeteringAreas(this.camera, this.tempRect, surfaceWidth, surfaceHeight));

        Camera.Parameters areaParams = this.camera.getParameters();
        // Each kind of area is set only when the camera reports support for at least one area of
        // that kind.
        if (areaParams.getMaxNumFocusAreas() > 0) {
            areaParams.setFocusAreas(this.focusAreas);
        }
        if (areaParams.getMaxNumMeteringAreas() > 0) {
            areaParams.setMeteringAreas(this.meteringAreas);
        }
        this.camera.setParameters(areaParams);
    }

    /**
     * Shows the effective threshold (MIN_FOCUS_SCORE minus the offset, the same value the edge
     * thread uses), the server score, the frame scores, exposure, and a mode label chosen by
     * cardType 12 or 11. The exposure threshold is printed as a fixed 0.
     */
    public final void showDebugInfo() {
        String mode;
        if (this.cardType == 12) {
            mode = "低阈值";
        } else if (this.cardType == 11) {
            mode = "高阈值";
        } else {
            mode = "正常";
        }

        StringBuilder builder = new StringBuilder().append("阈值: ").append(MIN_FOCUS_SCORE - AuthController.FOCUS_SCORE_OFFSET).append("\n服务端阈值：").append(this.focusScore2).append("\t\t清晰度: ").append(this.detectionInfo.focusScore).append("\n亮度: ").append(this.detectionInfo.brightScore).append("\t\t阈值模式: ").append(mode).append("\n曝光阈值: ").append(0).append("\t\t曝光值: ").append(this.detectionInfo.exposure).append("\n时长：").append(System.currentTimeMillis() - this.edgeFoundTime);
        this.debugInfoView.setVisibility(View.VISIBLE);
        this.debugInfoView.setText(builder);
    }

    /**
     * Ends the scan: hides the tip, removes every pending handler message, stops the overlay, and
     * lets the detector finish with its result.
     */
    public final void stopDetection() {
        hideLongTimeTip();
        if (this.getHandler() != null) {
            this.getHandler().removeCallbacksAndMessages(null);
        }

        if (this.overlayView != null) {
            this.overlayView.stopOverlay();
        }

        detector.finishWithResult();
    }

    /**
     * The dialog cannot be cancelled. The rescan button restores the tips layout and schedules a
     * rescan, and the other button finishes the activity. The dialog is kept in waitDialog so that
     * upload results can dismiss it.
     */
    public final void showTimeoutDialog(String title) {
        if (this.getSuperActivity() == null) {
            return;
        }
        LogUploader.logOcrSide(LogBeans.getBodyBean("timeout", LogEnum.LogLevel.I, "msg", "time_out", "type", brightMode ? "manual" : "ocr"), frontSide);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getSuperActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setPositiveButton(this.getStringRes(R.string.super_rescan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                detectingLayout.setVisibility(View.INVISIBLE);
                tipsLayout.setVisibility(View.VISIBLE);
                scheduleRescan(sampleInterval);
            }
        });
        builder.setNegativeButton(this.getStringRes(R.string.super_do_next_time), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                getSuperActivity().finish();
            }
        });
        this.waitDialog = builder.show();
    }

    @Override
    public void onFocusChanged() {
        super.onFocusChanged();

        // Exceptions from autoFocus are printed and ignored.
        if (this.camera != null) {
            try {
                this.camera.autoFocus(this.autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-enables the help button, then posts the message to longTimeTipView after 1 ms and hides
     * it 1500 ms later.
     */
    public final void showTip(final String message) {
        this.helpButton.setEnabled(true);
        this.helpButton.setClickable(true);
        this.longTimeTipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                longTimeTipView.setText(message);
                longTimeTipView.setVisibility(View.VISIBLE);
                longTimeTipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        longTimeTipView.setVisibility(View.GONE);
                    }
                }, 1500);
            }
        }, 1);
    }

    @Override
    public void onQualityCheck() {
        super.onQualityCheck();
        LogUtils2.logInfoTagged(TAG, " back detect 0000 " + isWaiting);
        if (!isWaiting) {
            LogUtils2.logInfoTagged(TAG, " back detect 1111 ");
            detector.uploadBackSide(backPhoto, backFullBitmap);
        }

        frontSide = false;
        brightMode = false;
        this.isWaiting = true;
        this.resetDetection();
    }

    /**
     * Sets stopped while the dialog is up. The OK button at retry count 3 clears stopped and
     * rescans, and at count 5 finishes the activity; at any other count it only dismisses the
     * dialog, leaving stopped set.
     */
    public final void showErrorDialog(String title) {
        if (!this.isAdded()) {
            return;
        }
        this.stopped = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getSuperActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setPositiveButton(this.getStringRes(R.string.super_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (detector.getRetryCount() == 3) {
                    stopped = false;
                    dialog.cancel();

                    detectingLayout.setVisibility(View.INVISIBLE);
                    tipsLayout.setVisibility(View.VISIBLE);
                    scheduleRescan(sampleInterval);
                } else if (detector.getRetryCount() == 5) {
                    getSuperActivity().finish();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onBrightChanged() {
        super.onBrightChanged();
        this.hideAgreeLayout(0);
        this.hideLongTimeTip();
        LogUtils2.logInfoTagged(TAG, " front detect 0000 " + isWaiting);
        if (!isWaiting) {
            LogUtils2.logInfoTagged(TAG, " front detect 1111 ");
            detector.uploadFrontSide(this.detectionInfo.frontBitmap, frontFullBitmap, this.detectionInfo.frontFaceBitmap);
        }

        brightMode = false;
        agreeHidden = true;
        isWaiting = true;
        this.resetDetection();
    }

    /**
     * Switches to the alternate icon and starts spinning if the animation is not already running;
     * the animator exists only after onViewCreated.
     */
    public void startHelpAnimation() {
        helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help_a);
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    @Override
    public void onFrameDropped() {
        super.onFrameDropped();
        this.showTip(this.getStringRes(R.string.super_id_scan_exposure));
    }

    public final void startDetectThread() {
        // Set before the start, or the thread may find it false and end at once.
        this.edgeDetectRunning = true;
        Thread thread = new DetectThread();
        thread.setName("OCR Detect");
        thread.start();
    }

    @Override
    public void onFrameReady() {
        super.onFrameReady();

        if (this.frontSide) {
            this.showTip(this.getStringRes(R.string.super_id_scan_front));
        } else {
            this.showTip(this.getStringRes(R.string.super_id_scan_back));
        }
    }

    public void stopHelpAnimation() {
        // end() jumps to the final rotation before cancel() stops the animation, and the normal
        // icon is restored either way.
        if (this.rotateAnimator != null && this.rotateAnimator.isStarted()) {
            this.rotateAnimator.end();
            this.rotateAnimator.cancel();
        }
        this.helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help);
    }

    /**
     * Called after a successful front result. If the component is visible the scan ends here.
     * Otherwise the fragment switches to the back side: frontSide becomes false, a rescan is
     * scheduled, the stored threshold is reapplied, and the back tip and mask are shown. Both
     * paths schedule the long-wait tip, send 300001 after 1 s, flush the logs and restart the scan
     * timer.
     */
    public final void startScanning() {
        if (this.component.isVisible()) {
            if (this.getHandler() != null) {
                this.getHandler().removeCallbacksAndMessages(null);
            }
            if (this.overlayView != null) {
                this.overlayView.stopOverlay();
            }
            detector.finishWithResult();
        } else {
            this.frontSide = false;
            this.scheduleRescan(sampleInterval);
            this.updateFocusThreshold(focusScore2);
            this.setIdCardSuccessTip(this.flashTipView, 0);
            this.overlayMaskView.setCardType(OverlayMaskView.CARD_BACK);
        }

        this.scheduleLongTimeTip();
        this.getHandler().sendEmptyMessageDelayed(300001, 1000);
        LogUploader.flushOcrLogs();
        LogUploader.logOcrFlagged(LogBeans.getBodyBean("init", LogEnum.LogLevel.I, "msg", "into"), 1, frontSide);
        scanStartTime = System.currentTimeMillis();
    }

    @Override
    public void onFaceDetected() {
        super.onFaceDetected();

        if (this.previewEnabled) {
            this.showTip(this.getStringRes(R.string.super_to_dark));
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        super.onSurfaceDestroyed();

        this.flashOn = true;
        this.previewEnabled = false;
        this.overlayView.setScanning(false);
        toggleFlash(this.camera, this.flashView);
        try {
            if (this.camera != null) {
                this.camera.autoFocus(null);
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.camera = null;
        }
    }

    @Override
    public Camera.Size chooseSupportedPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size first, Camera.Size second) {
                return second.width - first.width;
            }
        });
        Iterator<Camera.Size> iterator = sizes.iterator();
        while (iterator.hasNext()) {
            Camera.Size size = iterator.next();
            // widest 4:3 size
            if (size.width * 3 == size.height * 4) {
                return size;
            }
        }
        return null;
    }

    @Override
    public void onSurfaceReady(SurfaceHolder holder) {
        super.onSurfaceReady(holder);
        try {
            this.openCamera(holder);
            this.layoutPreview(screenRotation);
            this.getHandler().sendEmptyMessageDelayed(300001, 1500);
        } catch (Exception e) {
            this.onSurfaceDestroyed();
            LogUploader.logOcrFlagged(LogBeans.getBodyBean("cameraError", LogEnum.LogLevel.I, "msg", e.getMessage(), "isFirst", String.valueOf(firstCameraError)), 1, frontSide);
            e.printStackTrace();
            if (firstCameraError) {
                firstCameraError = false;
                this.showAuthFailDialog(Manifest.permission.CAMERA);
            } else {
                ToastUtils2.showToastDuration(this.getActivity(), this.getStringRes(R.string.super_launch_camera_failed), Toast.LENGTH_SHORT);
                BaseResponse response = new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD);
                this.getSuperActivity().returnResult(-1, response.toJson());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.logInfoTagged(TAG, " onActivityResult resultCode " + resultCode + " requestCode " + requestCode);
        // Request 99 is the capture launch. Any result other than RESULT_OK re-enables the
        // photo button.
        if (requestCode == 99 && resultCode != Activity.RESULT_OK) {
            photoButton.setEnabled(true);
            photoButton.setClickable(true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Wraps the inherited activity field, and getSuperActivity falls back to that field when
        // the reference is cleared.
        this.activityRef = new WeakReference<>(this.activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Sets the starting threshold from the count: 12 gives 25, 11 gives 45, and any other
        // count 29.5. It then builds the detector and queries the size config unless a cached
        // value is less than seven days old. The level config is queried every time.
        super.onCreate(savedInstanceState);
        this.agreeState = 0;
        this.scrollState = 0;
        this.agreeHidden = false;
        this.component = (OCRComponent) this.getArguments().getParcelable("component");
        MIN_FOCUS_SCORE = 29.5f;
        int cardCount = component == null ? 10 : component.getCount();
        this.cardType = cardCount;
        if (cardCount == 12) {
            MIN_FOCUS_SCORE = 25f;
        }
        if (cardCount == 11) {
            MIN_FOCUS_SCORE = 45f;
        }

        this.detector = new IdCardScanner(this.detectCallback, this.getSuperActivity(), this.component);
        // The default passed for the cached config is the current value, -1, as a string.
        String modelConfig = DeviceUtils.getCacheString(this.getActivity(), CAMERA_SIZE_KEY, String.valueOf(cameraSizeConfig));
        long invalidTime = DeviceUtils.getCacheLong(this.getActivity(), INVALID_TIME_KEY, 0L);
        if (TextUtils.isEmpty(modelConfig)) {
            this.detector.queryConfigByModel();
        } else if (System.currentTimeMillis() - invalidTime > 7 * 24 * 3600 * 1000) {
            this.detector.queryConfigByModel();
        } else {
            cameraSizeConfig = Integer.valueOf(modelConfig);
        }

        this.detector.queryConfigByLevel();
        // The engine and the edge thread start here, before any view exists. run() waits for frames.
        this.initDetection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.udcredit_fragment_idcard, container, false);
        // Density adaptation runs after inflation and before initViews builds the preview views.
        DensityAdapter.init(this.getSuperActivity().getApplication());
        DensityAdapter.adaptScreen(this.getSuperActivity().getApplicationContext(), 720f, 1, 0);
        this.initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        ToastUtils2.cancelToast();
        LogUploader.logOcrSide(LogBeans.getBodyBean("finish", LogEnum.LogLevel.I, "msg", "finish"), this.frontSide);
        LogUploader.flushOcrLogs();

        this.edgeDetectEnabled = false;
        this.isFocusing = true;
        synchronized (ENGINE_LOCK) {
            if (ocrEngine != null) {
                ocrEngine.setListener(null);
                if (ocrInitialized) {
                    ocrEngine.release();
                    LogUtils2.logInfoTagged(TAG, "mSdk release");
                    ocrInitialized = false;
                }

                ocrEngine = null;
            }
        }

        this.detector.resetRequestTime();
        this.autoFocusCallback = null;
        this.previewCallback = null;
        this.surfaceCallback = null;
        this.latestFrame = null;
        this.captureListener = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Recycles every bitmap the scan kept and nulls the fields. detectionInfo's front crop can
        // be the same object as frontPhoto, and recycling an already recycled bitmap does nothing.
        LogUtils2.logInfoTagged(TAG, "onDestroyView ");
        this.helpButton.setLayerType(View.LAYER_TYPE_NONE, null);
        if (this.detectionInfo != null) {
            if (this.detectionInfo.frontBitmap != null) {
                this.detectionInfo.frontBitmap.recycle();
                this.detectionInfo.frontBitmap = null;
            }

            if (this.detectionInfo.backBitmap != null) {
                this.detectionInfo.backBitmap.recycle();
                this.detectionInfo.backBitmap = null;
            }

            if (this.detectionInfo.frontFaceBitmap != null) {
                this.detectionInfo.frontFaceBitmap.recycle();
                this.detectionInfo.frontFaceBitmap = null;
            }
        }

        if (this.frontPhoto != null) {
            this.frontPhoto.recycle();
            this.frontPhoto = null;
        }

        if (this.backPhoto != null) {
            this.backPhoto.recycle();
            this.backPhoto = null;
        }

        if (this.frontFullBitmap != null) {
            this.frontFullBitmap.recycle();
            this.frontFullBitmap = null;
        }

        if (this.backFullBitmap != null) {
            this.backFullBitmap.recycle();
            this.backFullBitmap = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.logInfoTagged(TAG, "onResume");
        this.launchingCapture = false;
        this.flashOn = false;
        this.edgeFoundTime = 0L;
        this.stopHelpAnimation();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The animator is built here because helpButton exists only after onCreateView.
        super.onViewCreated(view, savedInstanceState);
        this.setupToolbar(view, this.getStringRes(R.string.ocr_id_card_title));
        this.toolbarLayout = (RelativeLayout) view.findViewById(R.id.udcredit_toolbar_ocr_id);
        this.toolbarLayout.setFitsSystemWindows(true);
        ViewCompat.requestApplyInsets(this.toolbarLayout);
        this.createRotateAnimator();
    }

    @Override
    public void onPreviewData(byte[] data) {
        super.onPreviewData(data);
        ++this.frameCount;
        if (this.firstFrame) {
            this.firstFrame = false;
        }

        synchronized (this.frameLock) {
            if (this.latestFrame == null) {
                this.latestFrame = new byte[data.length];
            }

            System.arraycopy(data, 0, this.latestFrame, 0, data.length);
        }
    }

    @Override
    public void updateAgreeState(boolean isAgree) {
        agreeCheckBox.setChecked(isAgree);
        agreeCheckBoxTop.setChecked(isAgree);
        if (!captureDone) {
            this.previewEnabled = isAgree;
        }
        this.agreed = isAgree;
        LogUtils2.logInfoTagged(TAG, "isAgree " + isAgree);
        if (isAgree) {
            this.agreeStartTime = System.currentTimeMillis();
            this.scanStartTime = System.currentTimeMillis();
            this.launchingCapture = false;
            this.frontBackTipView.setVisibility(View.INVISIBLE);
            this.overlayView.setScanning(true);
            this.overlayMaskView.setAgreed(true);
            this.agreeTopTipLayout.setVisibility(View.INVISIBLE);
            this.animateAgreementHide(this.agreeTopLayout, this.agreeLayout, this.flashLayout);
        } else {
            this.frontBackTipView.setVisibility(View.INVISIBLE);
            this.overlayMaskView.setAgreed(false);
            this.flashLayout.setVisibility(View.INVISIBLE);
            this.agreeTopLayout.setVisibility(View.VISIBLE);
            this.agreeTopTipLayout.setVisibility(View.VISIBLE);
            this.agreeLayout.setVisibility(View.INVISIBLE);
            this.overlayView.setScanning(false);
            this.getSuperActivity().agreementAccepted = false;
            LogUtils2.logInfoTagged(TAG, "agree change process end ");
        }
    }

    @Override
    public void run() {
        LogUtils2.logInfoTagged(TAG, " onInitCamera success ");
        this.startDetectThread();
        LogUtils2.logInfoTagged(TAG, " edge detect start ");
        while (this.edgeDetectEnabled) {
            if (this.processedFrameCount >= this.frameCount || this.latestFrame == null || !this.ocrInitialized) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                continue;
            }

            // The copy and the counter update happen together under frameLock, so a frame that
            // arrives later raises frameCount above processedFrameCount again.
            synchronized (this.frameLock) {
                byte[] latest = this.latestFrame;
                if (latest != null && latest.length > 0) {
                    if (this.detectFrame == null) {
                        this.detectFrame = new byte[latest.length];
                    }

                    System.arraycopy(latest, 0, this.detectFrame, 0, latest.length);
                }

                this.processedFrameCount = this.frameCount;
            }

            // frameWidth counts processed frames; onDetectSuccess compares it with frameHeight.
            ++this.frameWidth;
            // The engine is read once. If onDestroy replaces or nulls it before the lock is taken,
            // the identity check returns instead of using a released engine.
            OCR engine = ocrEngine;
            if (engine == null) {
                return;
            }
            // Frames from a camera at orientation 270 are rotated before edge detection.
            byte[] cardEdgeDataIn = this.cameraOrientation == 270 ? rotateNv21(this.detectFrame, BaseFragment.sFrameCount, BaseFragment.sErrorCount) : this.detectFrame;
            boolean edgeDetected;
            synchronized (ENGINE_LOCK) {
                if (ocrEngine != engine) {
                    return;
                }
                if (engine.cardEdgeDetect(cardEdgeDataIn, BaseFragment.sFrameCount, BaseFragment.sErrorCount, this.detectionInfo, MIN_FOCUS_SCORE - AuthController.FOCUS_SCORE_OFFSET, this.cardType) != 1) {
                    edgeDetected = false;
                } else {
                    edgeDetected = true;
                }
            }

            // The first edge seen while preview is enabled starts the hold timer.
            if (this.edgeFoundTime == 0 && edgeDetected && this.previewEnabled) {
                this.edgeFoundTime = System.currentTimeMillis();
            }

            // For count 11 on the front side, holding the edge for 10 s with no manual launch
            // lowers any threshold above 35 to 35.
            if (this.edgeFoundTime > 0 && this.edgeHoldTime >= 10000 && this.component.getCount() == 11 && MIN_FOCUS_SCORE > 35f && this.frontSide && !this.launchingCapture) {
                MIN_FOCUS_SCORE = 35f;
            }

            // When detectionInfo asks for light or focus, message 300004 is sent at most once per
            // interval: 3000 ms until the first hint, then 4500 ms. When detectStartTime is 0, the
            // first qualifying frame only starts the interval.
            if (edgeDetected && (this.detectionInfo.lightType == -1 || this.detectionInfo.isNeedFocus)) {
                long interval = firstFocusWait ? FOCUS_INTERVAL_FAST_MS : FOCUS_INTERVAL_SLOW_MS;
                if (this.detectStartTime != 0 && System.currentTimeMillis() - this.detectStartTime >= interval) {
                    this.firstFocusWait = false;
                    this.detectStartTime = System.currentTimeMillis();
                    this.getHandler().sendEmptyMessage(300004);
                } else if (this.detectStartTime == 0) {
                    this.detectStartTime = System.currentTimeMillis();
                }
            }

            // Autofocus is requested while detectionInfo asks for focus and none is running;
            // onDestroy sets isFocusing to stop these requests.
            if (this.detectionInfo.isNeedFocus && !this.isFocusing) {
                this.triggerAutoFocus(this.camera);
            }
        }

        // Clearing this flag also ends DetectThread's loop.
        this.edgeDetectRunning = false;
    }

    /**
     * Builds the report from two parallel arrays of 11 keys and 11 values. brightMode, the manual
     * photo case, zeroes both scores and sets isScan to 0. The duration is measured from
     * scanStartTime when set; otherwise the value stored by launchCameraCapture is kept. Both
     * values are reset after reporting.
     */
    public final void reportScanResult(boolean front, boolean success) {
        if (this.scanStartTime != 0) {
            long end = System.currentTimeMillis();
            this.scanDuration = end - this.scanStartTime;
        }

        HashMap<String, Object> output = new HashMap<>();
        String[] keys = {"model", "side", "focus_score", "bright_score", "min_focus_score", "recognition_success", "level", "sdk_version", "scanner_time", "isScan", "ocrType"};
        Object[] values = {Build.MODEL, front ? "front" : "back", brightMode ? 0f : focusScore, brightMode ? 0f : brightScore, MIN_FOCUS_SCORE, success, component.getCount(), LivingConfig.VERSION, scanDuration, brightMode ? 0 : 1, "0"};
        for (int i = 0; i < keys.length; i++) {
            output.put(keys[i], values[i]);
        }
        LogUploader.reportClock(output);
        scanDuration = 0L;
        scanStartTime = 0L;
    }

    public final void setCaptureEnabled(boolean enabled) {
        // captureDone is set to the inverse of enabled, so disabled controls also stop
        // updateAgreeState from changing previewEnabled.
        this.captureDone = !enabled;
        this.helpButton.setEnabled(enabled);
        this.helpButton.setClickable(enabled);
        this.photoButton.setClickable(enabled);
        this.photoButton.setEnabled(enabled);
    }

    /**
     * setupPreviewViews runs last because it uses previewContainer, flashView, photoButton and
     * agreeLayout, all found above.
     */
    public final void initViews(View view) {
        this.previewContainer = (FrameLayout) view.findViewById(R.id.udcredit_preview_id);
        this.frontBackTipView = (TextView) view.findViewById(R.id.udcredit_tv_front_back_tips_id);
        this.tipsLayout = view.findViewById(R.id.udcredit_layout_tips_id);
        this.detectingLayout = view.findViewById(R.id.udcredit_layout_detecting_id);
        this.bottomLayout = view.findViewById(R.id.udcredit_layout_bottom_id);
        this.longTimeTipView = (TextView) view.findViewById(R.id.udcredit_tv_tip_long_time_id);
        this.rightTitleView = (TextView) view.findViewById(R.id.udcredit_toolbar_tv_right);
        this.agreeCheckBox = (CheckBox) view.findViewById(R.id.udcredit_agree_check_box);
        this.debugInfoView = (TextView) view.findViewById(R.id.udcredit_tv_text_id);
        this.agreeTopLayout = (RelativeLayout) view.findViewById(R.id.udcredit_agree_layout_top_idCard);
        this.agreeLayout = (RelativeLayout) view.findViewById(R.id.udcredit_agree_layout);
        this.agreeTopTipLayout = (LinearLayout) view.findViewById(R.id.udcredit_agree_layout_top_tip);
        this.agreeCheckBoxTop = (CheckBox) view.findViewById(R.id.udcredit_agree_check_box_top);
        this.flashLayout = (RelativeLayout) view.findViewById(R.id.udcredit_flash_layout_idCard);
        this.flashTipView = (TextView) view.findViewById(R.id.udcredit_tv_ocr_flash_tip);
        this.flashView = (TextView) view.findViewById(R.id.udcredit_tv_ocr_flash);

        this.setOcrTip(this.flashTipView, 0, true);
        this.resetFlashText(this.flashView);
        this.flashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                toggleFlash(camera, flashView);
            }
        });

        this.helpButton = (ImageButton) view.findViewById(R.id.udcredit_toolbar_ib_right);
        this.helpButton.setVisibility(View.VISIBLE);
        this.helpButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                openHelpPage();
            }
        });

        this.photoButton = (TextView) view.findViewById(R.id.udcredit_photo_btn_id);
        this.photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                launchCameraCapture();
            }
        });
        this.setupPreviewViews(view);
    }

    public final SuperActivity getSuperActivity() {
        // Prefers the weakly held activity and falls back to the inherited field.
        return this.activityRef != null && this.activityRef.get() != null ? this.activityRef.get() : this.activity;
    }

    public final void openHelpPage() {
        // The current time in milliseconds is appended as a query value.
        String url = "https://static.example/id/helpCenter.html?time=" + new Date().getTime();
        this.startActivity(WebActivity.createIntent(this.getActivity(), url, this.getStringRes(R.string.super_help_title)));
    }

    public void dismissWaitDialog() {
        if (this.waitDialog != null && this.waitDialog.isShowing()) {
            this.waitDialog.dismiss();
        }
    }

    @Override
    public void onPermissionGranted() {
        // Runs the camera setup again once permissions are granted.
        onSurfaceReady(previewSurface.getHolder());
    }

    public final void hideLongTimeTip() {
        this.longTimeTipView.setVisibility(View.GONE);
    }

    /**
     * After 10 s, shows the long-wait tip for 3 s, but only on the back side and only when the tip
     * view is not already shown.
     */
    public final void scheduleLongTimeTip() {
        this.longTimeTipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (frontSide) {
                    return;
                }

                if (longTimeTipView.isShown()) {
                    return;
                }

                longTimeTipView.setText(R.string.super_tip_long_time);
                longTimeTipView.setVisibility(View.VISIBLE);
                longTimeTipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        longTimeTipView.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        }, LONG_WAIT_MS);
    }

    /**
     * setLoading posts this task, so it runs when loading lasts 15 s. It resets the request time,
     * stops the front thread, shows the timeout dialog and spins the help icon.
     */
    public final Runnable getLongTimeTask() {
        return new Runnable() {
            @Override
            public void run() {
                if (getSuperActivity() != null) {
                    detector.setRequestTime(0L);
                    detector.stopFrontThread();
                    showTimeoutDialog(getStringRes(R.string.super_long_time_tip));
                    startHelpAnimation();
                }
            }
        };
    }

    public void onBrightnessHint() {
    }

    public void onScanHint() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Detection thread started by run(). It loops while edgeDetectRunning is set and calls
     * cardDetect under ENGINE_LOCK whenever a frame is pending, the engine is initialized and
     * preview is enabled.
     */
    public class DetectThread extends Thread {
        public DetectThread() {
        }

        @Override
        public void run() {
            super.run();
            try {
                LogUtils2.logInfoTagged(TAG, "detect start isOcrInitialize " + ocrInitialized);
                while (edgeDetectRunning) {
                    if (processedFrameCount < frameCount && ocrInitialized && previewEnabled) {
                        int result;
                        synchronized (ENGINE_LOCK) {
                            if (ocrEngine == null) {
                                return;
                            }
                            result = ocrEngine.cardDetect(Bitmap.Config.ARGB_8888);
                        }
                        LogUtils2.logErrorTagged(TAG, " 111111111111111111 ");
                        // Result 6 adds a 10 ms pause, and result 2 sets edgeMissing.
                        if (result == 6) {
                            Thread.sleep(10);
                        }
                        boolean edgeMissing = false;
                        if (result == 2) {
                            edgeMissing = true;
                        }
                        // edgeHoldTime is reset on every pass and recomputed only while
                        // edgeFoundTime is set.
                        edgeHoldTime = 0L;
                        // The missing-edge hint, message 300007, is sent at most once every 3000
                        // ms.
                        if (edgeMissing && (lastHintTime == 0 || System.currentTimeMillis() - lastHintTime > FOCUS_INTERVAL_FAST_MS)) {
                            getHandler().sendEmptyMessage(300007);
                            lastHintTime = System.currentTimeMillis();
                        }
                        if (edgeFoundTime > 0) {
                            // For count 11, a missing edge restarts the hold timer, so the
                            // threshold drop in run() needs 10 s with no result of 2.
                            if (component.getCount() == 11 && edgeMissing) {
                                edgeFoundTime = System.currentTimeMillis();
                            }
                            edgeHoldTime = System.currentTimeMillis() - edgeFoundTime;
                        }
                        // continue skips the sleep, so the thread polls again at once while frames
                        // are pending.
                        continue;
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
