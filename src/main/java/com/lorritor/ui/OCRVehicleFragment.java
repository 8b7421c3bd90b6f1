/*
 * Runs a live camera scan of both sides of a vehicle document and uploads the captured images.
 * onSurfaceReady opens the legacy Camera and lays out the preview; configurePreview then starts a
 * line-detection thread (run), which loads the shared OCRVehicle model and launches DetectThread
 * for card detection. onPreviewData copies each frame into frameData under frameLock, and run
 * copies it again into detectFrame before detecting. Both threads hold modelLock's read lock while
 * they use the model, and onDestroy takes the write lock to release it. detectCallback stores the
 * captured bitmaps and signals the handler; uploadCallback then either moves from the front to the
 * back side, finishes, or rescans, and a manual capture screen offers a second route through
 * cameraCallback.
 */
package com.lorritor.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import app.idverify.VehicleOcrUploader;

import auth.flow.BitmapCallback;

import com.lorritor.R;
import com.lorritor.component.OCRVehicleComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.ulog.LogBeans;
import com.lorritor.ulog.LogEnum;
import com.lorritor.ulog.LogUploader;
import com.lianlian.face.DetectionInfo;
import com.lianlian.face.OCRVehicle;
import detect.CardDetectResult;

import app.face.DebugLogger;
import app.face.ErrorMessageFormatter;
import app.face.PermissionHelper;
import app.face.DensityAdapter;
import app.face.Size2;
import app.face.ToastUtils2;
import app.face.LogUtils2;
import app.face.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Runnable is implemented so that run can be the line-detection loop, which startDetectThread
 * starts on a thread named VehicleDetectLine.
 */
public class OCRVehicleFragment extends BaseEventFragment implements Runnable {
    public static final String TAG = OCRVehicleFragment.class.getSimpleName();
    /**
     * Longer edge-stall window used by run once useShortDelay is false; the first window is 3000
     * ms.
     */
    public static final long DETECT_TIMEOUT_MS = 4500L;
    /**
     * Passed unchanged as the last argument of every detectLine call.
     */
    public static final float DETECT_LINE_THRESHOLD = 29.5f;
    /**
     * Static, so one model instance is shared by every fragment instance; startOcrModel replaces
     * it and onDestroy releases it and sets it to null.
     */
    public static OCRVehicle ocrVehicle;
    // 是否是正面
    public boolean isFront = true;
    // 控制权限弹框打开
    public boolean firstCameraError = true;
    /**
     * Set in onAttach; getSuperActivity reads through it and falls back to the inherited activity
     * field once it has been cleared.
     */
    public WeakReference<SuperActivity> activityRef;
    /**
     * Keeps the run loop going; set by startDetectThread and cleared first thing in onDestroy.
     */
    public boolean detectThreadRunning = false;
    /**
     * Keeps DetectThread polling; set in startOcrModel and cleared when run exits, so card
     * detection stops together with line detection.
     */
    public boolean detectLoopRunning = false;
    // 扫描开始时间
    public long scanStartTime;
    /**
     * Starts true, so the first stall message fires after 3 s; after that message, or after any
     * rescan, the window is 4.5 s.
     */
    public boolean useShortDelay = true;
    /**
     * Latest preview frame, written by onPreviewData and read by both detection threads; it is
     * allocated once at the length of the first frame.
     */
    public byte[] frameData;
    /**
     * Sensor orientation from CameraInfo; a value of 270 makes run rotate each frame with
     * rotateNv21 before detection.
     */
    public int cameraOrientation;
    public boolean manualCapture = false;
    public boolean navigatingToCapture = false;
    /**
     * Incremented once per preview frame, outside frameLock.
     */
    public int frameCount = 0;
    /**
     * The frameCount value seen at the last copy; run skips while this is at least frameCount, so
     * frames that arrive during one detectLine call collapse into a single later pass.
     */
    public int lastDetectIndex = 0;
    /**
     * Counts openCamera calls that asked for permissions; both branches make the same request.
     */
    public int permissionRequestCount = 0;
    public OCRVehicleComponent component;
    /**
     * Guards frameData against a copy being taken while the preview thread overwrites it.
     */
    public final Object frameLock = new Object();
    /**
     * Read-locked around every detectLine and detectCard call, and write-locked in onDestroy, so
     * the model is never released in the middle of a detection call.
     */
    private final ReentrantReadWriteLock modelLock = new ReentrantReadWriteLock();
    /**
     * True only between a successful start in startOcrModel and release in onDestroy;
     * startDetectThread checks it so the model is not loaded twice.
     */
    public boolean modelReady = false;
    /**
     * Private copy of frameData used by detectLine, so the preview callback can keep writing
     * frameData during detection.
     */
    public byte[] detectFrame;
    /**
     * Output of detectLine, read by run (lightType, isNeedFocus) and by detectCallback (scores,
     * cardType); updateAgreeState replaces it when agreement is withdrawn.
     */
    public DetectionInfo detectionInfo;
    /**
     * Front-side pair stored by detectCallback case 0 and uploaded by onBrightChanged;
     * onManualImage also sets frontBitmap.
     */
    public Bitmap frontBitmap;
    public Bitmap backBitmap;
    /**
     * Back-side pair stored by detectCallback case 1 and uploaded by onQualityCheck; a replaced
     * frontFaceBitmap is recycled first.
     */
    public Bitmap frontFaceBitmap;
    public Bitmap backFaceBitmap;
    /**
     * Always the inverse of the enabled flag given to setUploadButtonsEnabled; while it is true,
     * updateAgreeState leaves previewEnabled unchanged.
     */
    public boolean detectPaused = false;
    public boolean agreed = false;
    /**
     * Read once in onCreate; openCamera turns it into degrees and configurePreview passes it to
     * the overlay.
     */
    public int displayRotation;
    public SurfaceView previewSurface;
    public OverlayView overlayView;
    public OverlayMaskView overlayMaskView;
    public Camera camera;
    public Size2 previewSize;

    /**
     * The component travels as a Parcelable argument so onCreate can read it back from
     * getArguments.
     */
    public static OCRVehicleFragment newInstance(OCRVehicleComponent component) {
        OCRVehicleFragment cameraFragment = new OCRVehicleFragment();
        Bundle args = new Bundle();
        args.putParcelable("component", component);
        cameraFragment.setArguments(args);
        return cameraFragment;
    }

    /**
     * Detection runs only while previewEnabled is true, so unticking the agreement stops both
     * loops from using frames.
     */
    @Override
    public void onAgreeCheckChanged(boolean checked) {
        super.onAgreeCheckChanged(checked);
        previewEnabled = checked;
    }

    @Override
    public void onFaceDetected() {
        super.onFaceDetected();
        // The tip is shown only while scanning is active, so it does not appear over a paused or
        // unagreed screen.
        if (previewEnabled) {
            showTipText(getStringRes(R.string.super_to_dark));
        }
    }

    @Override
    public void onFaceLost() {
        super.onFaceLost();
    }

    /**
     * Uploads the pair that detectCallback case 0 saved; the result comes back through
     * uploadCallback. manualCapture is cleared because this path comes from automatic detection.
     */
    @Override
    public void onBrightChanged() {
        super.onBrightChanged();
        hideAgreeLayout(11);
        manualCapture = false;
        agreeHidden = true;
        cardUploadPresenter.uploadFrontPhoto(backBitmap, frontBitmap);
        overlayView.setScanning(false);
    }

    /**
     * Marks the back side as current and uploads the face pair saved by detectCallback case 1,
     * again as an automatic capture.
     */
    @Override
    public void onQualityCheck() {
        super.onQualityCheck();
        isFront = false;
        manualCapture = false;
        cardUploadPresenter.uploadBackPhoto(backFaceBitmap, frontFaceBitmap);
        overlayView.setScanning(false);
    }

    /**
     * Releases the camera after disabling detection. The preview callback is cleared before
     * stopPreview and release so onPreviewData is not fed by a camera that is being released. The
     * finally block nulls camera even when release throws, so the camera != null guard in
     * openCamera cannot block a later reopen.
     */
    @Override
    public void onSurfaceDestroyed() {
        super.onSurfaceDestroyed();
        flashOn = true;
        previewEnabled = false;
        toggleFlash(camera, flashText);
        try {
            if (camera != null) {
                camera.autoFocus(null);
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            camera = null;
        }
    }

    /**
     * Pauses detection and disables both buttons while an upload is in flight, and reverses all of
     * it when enabled is true.
     */
    public final void setUploadButtonsEnabled(boolean enabled) {
        detectPaused = !enabled;
        toolbarRightButton.setEnabled(enabled);
        toolbarRightButton.setClickable(enabled);
        photoButton.setClickable(enabled);
        photoButton.setEnabled(enabled);
    }

    /**
     * Any exception from opening or configuring the camera tears the camera down. The first
     * failure shows the permission dialog; any later failure shows a toast and finishes the
     * activity with resultCode -1 and an authority-failure response.
     */
    @Override
    public void onSurfaceReady(SurfaceHolder holder) {
        super.onSurfaceReady(holder);
        try {
            openCamera(holder);
            configurePreview(displayRotation);
            // Delayed handler message sent 1.5 s after the preview is configured.
            getHandler().sendEmptyMessageDelayed(300001, 1500);
        } catch (Exception e) {
            onSurfaceDestroyed();
            LogUploader.logOcrFlagged(LogBeans.getBodyBean("cameraError", LogEnum.LogLevel.I, "msg", e.getMessage(),
                    "isFirst", String.valueOf(firstCameraError)), 1, isFront);
            e.printStackTrace();
            // firstCameraError is cleared after the first failure, so the dialog is offered only
            // once per fragment.
            if (firstCameraError) {
                firstCameraError = false;
                showAuthFailDialog(Manifest.permission.CAMERA);
            } else {
                ToastUtils2.showToastDuration(getActivity(), getStringRes(R.string.super_launch_camera_failed),
                        Toast.LENGTH_SHORT);
                BaseResponse resp = new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD);
                getSuperActivity().finishWithResult(-1, resp.toJson());
            }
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
     * Re-arms autofocus with the inherited callback; failures are printed and ignored, because
     * autoFocus throws if the camera is not previewing.
     */
    @Override
    public void onFocusChanged() {
        super.onFocusChanged();
        if (camera != null) {
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * View references filled by initViews; most are used from the upload callbacks and the layout
     * code in configurePreview.
     */
    public TextView flashText;
    public LinearLayout agreeLayoutTopTip;
    public RelativeLayout agreeLayoutTop;
    public RelativeLayout agreeLayout;
    public CheckBox agreeCheckBoxTop;
    public CheckBox agreeCheckBox;
    public RelativeLayout flashLayout;
    public TextView flashTipText;
    public TextView photoButton;
    public ImageButton toolbarRightButton;
    public TextView toolbarRightText;
    public ImageView floatImage;
    public TextView longTimeTipText;
    public View bottomLayout;
    public View tipsLayout;
    public View detectingLayout;
    public FrameLayout previewContainer;
    public TextView frontBackTipsText;
    public ObjectAnimator rotateAnimator;
    public RelativeLayout toolbarLayout;
    // 卡片上传
    public VehicleOcrUploader cardUploadPresenter;

    /**
     * Must run before initCameraViews, which reads previewContainer, flashText and photoButton.
     * When the activity needs no agreement, the screen starts as already agreed and the flash row
     * is shown at once.
     */
    public final void initViews(View rootView) {
        previewContainer = rootView.findViewById(R.id.udcredit_preview_vehicle);
        frontBackTipsText = rootView.findViewById(R.id.udcredit_tv_front_back_tips_vehicle);
        tipsLayout = rootView.findViewById(R.id.udcredit_layout_tips_vehicle);
        detectingLayout = rootView.findViewById(R.id.udcredit_layout_detecting_vehicle);
        bottomLayout = rootView.findViewById(R.id.udcredit_layout_bottom_vehicle);
        longTimeTipText = rootView.findViewById(R.id.udcredit_tv_tip_long_time_vehicle);
        floatImage = rootView.findViewById(R.id.udcredit_image_float_vehicle);
        toolbarRightText =  rootView.findViewById(R.id.udcredit_toolbar_tv_right);
        agreeCheckBox =  rootView.findViewById(R.id.udcredit_agree_check_box);
        agreeLayoutTop  = rootView.findViewById(R.id.udcredit_agree_layout_top_vehicle);
        agreeLayoutTopTip  = rootView.findViewById(R.id.udcredit_agree_layout_top_tip);
        agreeLayout  = rootView.findViewById(R.id.udcredit_agree_layout);
        agreeCheckBoxTop =  rootView.findViewById(R.id.udcredit_agree_check_box_top);
        flashLayout = rootView.findViewById(R.id.udcredit_flash_layout_vehicle);
        flashTipText = rootView.findViewById(R.id.udcredit_tv_ocr_flash_tip);
        flashText = rootView.findViewById(R.id.udcredit_tv_ocr_flash);
        setOcrTip(flashTipText, 11, true);
        resetFlashText(flashText);
        flashText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlash(camera, flashText);
            }
        });

        toolbarRightButton = rootView.findViewById(R.id.udcredit_toolbar_ib_right);
        toolbarRightButton.setVisibility(View.VISIBLE);
        toolbarRightButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        toolbarRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpPage();
            }
        });

        photoButton = rootView.findViewById(R.id.udcredit_photo_btn_vehicle);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoButtonClick();
            }
        });

        // With no agreement required, agreed is set true, so the updateAgreeState(agreed) call in
        // configurePreview enables scanning immediately.
        if (!getSuperActivity().needAgreement()) {
            agreeHidden = true;
            agreed = true;
            agreeLayout.setVisibility(View.INVISIBLE);
            agreeLayoutTop.setVisibility(View.INVISIBLE);
            agreeLayoutTopTip.setVisibility(View.INVISIBLE);
            flashLayout.setVisibility(View.VISIBLE);
        } else {
            initAgreement(rootView, true, false);
        }
        initCameraViews();
    }

    /**
     * Prefers the weakly held activity and uses the inherited field when the reference is unset or
     * has been cleared.
     */
    public final SuperActivity getSuperActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        } else {
            return activity;
        }
    }

    /**
     * The current time in milliseconds is appended as a query parameter, so each opening requests
     * a different URL.
     */
    public final void openHelpPage() {
        String url = "https://static.example/id/ocrHelpCenter.html?time=" + new Date().getTime();
        startActivity(WebActivity.createIntent(getActivity(),
                url, getStringRes(R.string.super_help_title)));
    }

    /**
     * Request code 99 matches onPhotoButtonClick. On a non-OK result the photo button is enabled
     * again; on success the image arrives through cameraCallback instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.logInfoTagged(TAG, " onActivityResult resultCode " + resultCode +
                " requestCode " + requestCode);
        if (requestCode == 99) {
            if (resultCode != Activity.RESULT_OK) {
                photoButton.setEnabled(true);
                photoButton.setClickable(true);
            }
        }
    }

    /**
     * One turn every 800 ms, repeated without end at a constant speed; showHelpIcon starts it and
     * stopHelpAnimation ends it.
     */
    public final void initRotateAnimator() {
        rotateAnimator = ObjectAnimator.ofFloat(toolbarRightButton, "rotation", 0, 360);
        rotateAnimator.setDuration(800);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Views are stacked in the order they are added: the camera surface, then the mask, then the
     * laser overlay on top. The flash toggle and the photo button are shown or hidden according to
     * the component options.
     */
    public final void initCameraViews() {
        previewSurface = new SurfaceView(getActivity());
        previewSurface.getHolder().addCallback(surfaceCallback);
        previewSurface.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        previewContainer.addView(previewSurface, previewSurface.getLayoutParams());
        overlayMaskView = new OverlayMaskView(getSuperActivity(), null);
        overlayMaskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlayMaskView.enableGuide();
        overlayMaskView.setAgreed(false);
        overlayMaskView.setAgreed(false);
        overlayMaskView.setIDCard(false);
        overlayMaskView.setVersion(OverlayMaskView.MODE_BORDER);
        previewContainer.addView(overlayMaskView);
        overlayView = new OverlayView(getActivity(),null);
        overlayView.setLaserLine(true);
        overlayView.setScanning(false);
        overlayView.setVersion(OverlayView.VERSION_LASER);
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer.addView(overlayView);
        flashText.setVisibility(component.isOptionC() ? View.VISIBLE : View.GONE);
        photoButton.setVisibility((!component.isEnabled()) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Synchronized so two callers cannot build the model at once. The region of interest is
     * sErrorCount * zoomRatio wide and sErrorCount tall, so configurePreview must already have set
     * zoomRatio; it does, because it calls startDetectThread. Example: preview height 720 and
     * zoomRatio 0.8176 give a region 588 by 720. DetectThread is started only after the model has
     * started.
     */
    public final synchronized void startOcrModel() {
        long initStartTime = System.currentTimeMillis();
        // A previous model is released only if it had finished starting; otherwise the reference
        // is simply replaced.
        if (ocrVehicle != null && modelReady) {
            ocrVehicle.release();
            ocrVehicle = null;
        }
        modelReady = false;
        ocrVehicle = new OCRVehicle();
        ocrVehicle.loadModel(getActivity());
        // 0 selects the front side and 1 the back side, the same mapping that rescan uses.
        ocrVehicle.setCardType(isFront ? 0 : 1);
        ocrVehicle.setDetectCallback(detectCallback);
        ocrVehicle.setRoi(0, 0, (int) (sErrorCount * zoomRatio), sErrorCount);
        ocrVehicle.start();
        modelReady = true;
        LogUtils2.logInfoTagged(TAG, "initModel time " + (System.currentTimeMillis() - initStartTime) + "ms");
        Thread detectThread = new DetectThread();
        detectThread.setName("VehicleDetectThread");
        detectLoopRunning = true;
        detectThread.start();
        // Starts the window that run measures before it forces autofocus.
        startTime = System.currentTimeMillis();
        LogUploader.logOcrFlagged(LogBeans.getBodyBean("init", LogEnum.LogLevel.I, "msg", "into"), 1, isFront);
    }

    /**
     * 打开相机
     */
    public final void openCamera(SurfaceHolder holder) throws Exception {
        // A true return from the permission helper makes openCamera return without opening the
        // camera; onPermissionGranted later re-enters through onSurfaceReady, and configurePreview
        // returns early meanwhile because previewSize is still null.
        if (permissionRequestCount == 0) {
            permissionRequestCount += 1;
            String[] permissions = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            if (PermissionHelper.requestPermissions(getSuperActivity(), permissions, 100)) {
                return;
            }
        } else {
            String[] permissions = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            if (PermissionHelper.requestPermissions(getSuperActivity(), permissions, 100)) {
                return;
            }
        }
        // A camera that is already open is kept, so repeated surface callbacks do not open a
        // second one.
        if (camera != null) {
            return;
        }
        holder.setKeepScreenOn(true);
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        camera = DeviceUtils.openCamera(false, cameraInfo);
        if (camera != null && isCameraPermitted(camera)) {
            camera.setPreviewDisplay(holder);
            int degrees = 0;
            switch (displayRotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            // Converts the sensor orientation into display orientation. Example: sensor 90 with
            // ROTATION_0 gives 90; sensor 90 with ROTATION_270 gives (90 - 270 + 360) % 360 = 180.
            int result = (cameraInfo.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(result);
            Camera.Parameters cameraParameters = camera.getParameters();
            Camera.Size chooseSize = chooseSupportedPreviewSize(cameraParameters);
            cameraParameters.setPreviewSize(chooseSize.width, chooseSize.height);
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            cameraParameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            cameraParameters.setZoom(0);
            camera.setParameters(cameraParameters);
            // Width and height of the preview are kept in the shared static fields that the
            // detectors use as frame dimensions; previewSize mirrors them.
            BaseFragment.sFrameCount = chooseSize.width;
            BaseFragment.sErrorCount = chooseSize.height;
            previewSize = new Size2(BaseFragment.sFrameCount, BaseFragment.sErrorCount);
            cameraOrientation = cameraInfo.orientation;
            camera.setPreviewCallback(previewCallback);
            cameraParameters = camera.getParameters();
            int imageFormat = cameraParameters.getPreviewFormat();
            int bitsPerPixel = ImageFormat.getBitsPerPixel(imageFormat);
            // For the default NV21 preview format, 12 bits per pixel divide to 1 byte in integer
            // math, so the buffer is width * height * 3 bytes; 1280x720 gives 2,764,800.
            byte[] data = new byte[chooseSize.width * chooseSize.height * (bitsPerPixel / 8) * 3];
            camera.setParameters(cameraParameters);
            camera.addCallbackBuffer(data);
            camera.startPreview();
        } else {
            throw new Exception("no camera");
        }
    }

    /**
     * Acts only while scanning is active and no capture screen is opening. navigatingToCapture
     * blocks double taps until onResume clears it. The camera is released before the capture
     * activity starts, and the static callback is set before startActivityForResult so the result
     * can reach cameraCallback.
     */
    public final void onPhotoButtonClick() {
        if (previewEnabled && !navigatingToCapture) {
            if (agreeCheckBox != null && agreeCheckBox.getVisibility() == View.VISIBLE
                    && agreeCheckBox.isChecked()) {
                navigatingToCapture = true;
                photoButton.setEnabled(false);
                photoButton.setClickable(false);
                onSurfaceDestroyed();
                CameraPortraitActivity.setBitmapCallback(cameraCallback);
                Intent intent = new Intent(getActivity(), CameraPortraitActivity.class);
                intent.putExtra("isFront", isFront);
                intent.putExtra("support_album", component.isOptionD());
                intent.putExtra("camera_component", 11);
                intent.putExtra("camera_sub_title", getStringRes(R.string.super_vehicle_photo_tip));
                intent.putExtra("camera_title",  isFront ? getStringRes(R.string.super_vehicle_front) : getStringRes(R.string.super_vehicle_back));
                startActivityForResult(intent, 99);
            } else {
                ToastUtils2.showToastDuration(getSuperActivity(), getStringRes(R.string.super_no_agree),
                        Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Starts the line thread only when the model is not yet loaded and no thread is running, so
     * the later configurePreview calls do not spawn more threads.
     */
    public final void startDetectThread() {
        if (!modelReady && !detectThreadRunning) {
            detectThreadRunning = true;
            Thread detectThread = new Thread(this);
            detectThread.setName("VehicleDetectLine");
            detectThread.start();
        }
    }

    /**
     * Loads the model on this background thread, then loops. Each pass waits for a new frame,
     * copies it, runs detectLine, tracks how long the image has stayed dark or out of focus, and
     * forces autofocus when needed.
     */
    @Override
    public void run() {
        LogUtils2.logInfoTagged(TAG, "run step 1");
        startOcrModel();
        LogUtils2.logInfoTagged(TAG, "run step 2");
        while (detectThreadRunning) {
            LogUtils2.logInfoTagged(TAG, "frame index " + frameCount + " startDetect " + previewEnabled);
            // Sleeps 10 ms when there is no unseen frame, no frame at all, scanning is disabled,
            // or the model is not ready.
            if (lastDetectIndex >= frameCount || frameData == null || !previewEnabled || !modelReady) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }

            LogUtils2.logInfoTagged(TAG, "thread index " + (lastDetectIndex));

            // The copy and the index update share one lock, so lastDetectIndex always matches the
            // frame that was copied.
            synchronized (frameLock) {
                if (frameData != null && frameData.length > 0) {
                    if (detectFrame == null) {
                        detectFrame = new byte[frameData.length];
                    }
                    System.arraycopy(frameData, 0, detectFrame, 0, frameData.length);
                }
                lastDetectIndex = frameCount;
            }
            // Counts detectLine passes; detectCallback compares it with frameHeight to ignore
            // results that are too close to the last accepted capture.
            frameWidth++;
            int edge;
            // A null model means onDestroy has released it, so the loop ends, and clearing
            // detectLoopRunning below then stops DetectThread as well.
            modelLock.readLock().lock();
            try {
                if (ocrVehicle == null) {
                    break;
                }
                // Frames from a sensor at 270 degrees are rotated before detection, and the same
                // width and height arguments are passed either way.
                edge = ocrVehicle.detectLine(cameraOrientation == 270 ? rotateNv21(detectFrame,
                        sFrameCount, sErrorCount) : detectFrame, sFrameCount, sErrorCount, detectionInfo,
                        DETECT_LINE_THRESHOLD);
            } finally {
                modelLock.readLock().unlock();
            }
            LogUtils2.logInfoTagged(TAG, "cardDet edge " + edge);
            // A null handler means the fragment is gone, so the loop stops.
            if (getHandler() == null) {
                break;
            }
            // Example: with useShortDelay true the window is 3000 ms. The first dark or need-focus
            // frame sets scanStartTime if it is 0; if the condition still holds 3000 ms later, the
            // stall message is sent, the window becomes 4500 ms and the timer restarts.
            if (edge == 1) {
                // Every edge == 1 result resets startTime, so the 5-second forced-focus check
                // below counts from the last one.
                startTime = System.currentTimeMillis();
                long timeoutMs = useShortDelay ? 3 * 1000 : DETECT_TIMEOUT_MS;
                if (detectionInfo.lightType == -1 || detectionInfo.isNeedFocus) {
                    if (scanStartTime != 0 && System.currentTimeMillis() - scanStartTime >= timeoutMs) {
                        useShortDelay = false;
                        scanStartTime = System.currentTimeMillis();
                        getHandler().sendEmptyMessage(300004);
                    } else if (scanStartTime == 0) {
                        scanStartTime = System.currentTimeMillis();
                    }
                }
            }
            // Autofocus is triggered on every pass while the detector asks for focus, or once more
            // than 5 s have passed since startTime.
            long currentTime = System.currentTimeMillis();
            boolean click = currentTime - startTime > 5 * 1000;
            if (detectionInfo.isNeedFocus || click) {
                triggerAutoFocus(camera);
            }
        }
        // Reached only by the break statements, because clearing detectThreadRunning also lands
        // here; it stops DetectThread.
        detectLoopRunning = false;
    }

    /**
     * Removes every pending handler message and runnable, including a pending long-time timeout,
     * before moving on to the next step.
     */
    public final void resetDetectUi() {
        longTimeTipText.setVisibility(View.GONE);
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        if (overlayView != null) {
            overlayView.stopOverlay();
        }
        cardUploadPresenter.proceedToNext();
    }

    // 显示超时弹框
    public final void showTimeoutDialog(String message) {
        if (getSuperActivity() == null) {
            return;
        }
        LogUploader.logOcrSide(LogBeans.getBodyBean("timeout", LogEnum.LogLevel.I, "msg", "time_out",
                "type", manualCapture ? "manual" : "ocr"), isFront);
        AlertDialog.Builder builder = new AlertDialog.Builder(getSuperActivity());
        builder.setCancelable(false);
        builder.setTitle(message);
        builder.setPositiveButton(getStringRes(R.string.super_rescan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                detectingLayout.setVisibility(View.INVISIBLE);
                tipsLayout.setVisibility(View.VISIBLE);
                rescan(sampleInterval);
            }
        });
        builder.setNegativeButton(getStringRes(R.string.super_do_next_time), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                getSuperActivity().finish();
            }
        });
        // Kept so that dismissDialog can close it when a later upload result arrives.
        dialog = builder.show();
    }

    public AlertDialog dialog;

    /**
     * Posting through the view runs the text update on the UI thread; the tip hides itself 1.5 s
     * after it appears. The help button is also enabled again.
     */
    public final void showTipText(final String msg) {
        toolbarRightButton.setEnabled(true);
        toolbarRightButton.setClickable(true);
        longTimeTipText.postDelayed(new Runnable() {
            @Override
            public void run() {
                longTimeTipText.setText(msg);
                longTimeTipText.setVisibility(View.VISIBLE);
                longTimeTipText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        longTimeTipText.setVisibility(View.GONE);
                    }
                }, 1500);
            }
        }, 1);
    }

    /**
     * Wraps the inherited activity field, which getSuperActivity prefers.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Reads the component, builds the uploader with uploadCallback, and captures the display
     * rotation once; later rotation changes are not read again.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollState = 0;
        agreeState = 0;
        component = getArguments().getParcelable("component");
        cardUploadPresenter = new VehicleOcrUploader(uploadCallback, getSuperActivity());
        displayRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        detectionInfo = new DetectionInfo();
    }

    /**
     * initViews runs here, so every view field is set before onViewCreated and before any surface
     * callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.udcredit_fragment_ocr_vehicle, container, false);
        DensityAdapter.init(getSuperActivity().getApplication());
        DensityAdapter.adaptScreen(getSuperActivity().getApplicationContext(), 720, 1, 0);
        initViews(contentView);
        return contentView;
    }

    /**
     * toolbarLayout is assigned here and read by configurePreview to size the tips and detecting
     * layouts.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view, getStringRes(R.string.ocr_vehicle_title));
        toolbarLayout = view.findViewById(R.id.udcredit_toolbar_ocr_vehicle);
        toolbarLayout.setFitsSystemWindows(true);
        ViewCompat.requestApplyInsets(toolbarLayout);
        initRotateAnimator();
    }

    /**
     * The buttons, the stall timer and the laser line resume at once, but the model restart and
     * previewEnabled wait for the delay, so both loops stay idle until then. The card type is read
     * from isFront when the delayed task runs, not when rescan is called.
     */
    public final void rescan(long delay) {
        setUploadButtonsEnabled(true);
        scanStartTime = System.currentTimeMillis();
        overlayView.setScanning(true);
        overlayMaskView.setAgreed(true);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ocrVehicle.setCardType(isFront ? 0 : 1);
                ocrVehicle.clearCache();
                ocrVehicle.start();
                useShortDelay = false;
                detectPaused = false;
                previewEnabled = true;
            }
        }, delay);
        LogUtils2.logInfoTagged(TAG, " rescan startDetect " + previewEnabled);
    }

    /**
     * Called by the model when it finds a card. Results are dropped while scanning is off or
     * frameWidth < frameHeight. Each accepted capture sets frameHeight to frameWidth + cache size
     * + 5. Example: frameWidth 40 and a cache of 10 give 55, so 15 more detectLine passes must run
     * first. The method returns true for any accepted result, even when the card type matches
     * neither case.
     */
    public OCRVehicle.DetectCallback detectCallback = new OCRVehicle.DetectCallback() {

        @Override
        public void onQualityScores(float boundWidthRatio, float boundHeightRatio, float boundWHRatio) {
        }

        @Override
        public boolean onCardDetected(Bitmap backBitmap, Bitmap frontBitmap,
                         Bitmap faceBitmap, CardDetectResult cardDetectResult) {
            LogUtils2.logInfoTagged(TAG, "startDetect: " + previewEnabled + " -- detectLineIndex: "
                    + frameWidth + " -- tempIndex: " + frameHeight);
            if (!previewEnabled || frameWidth < frameHeight) {
                return false;
            }
            // Copies the model's scores into inherited fields for the later report.
            focusScore = detectionInfo.focusScore;
            brightScore = detectionInfo.brightScore;
            qualityScore = detectionInfo.minFocusScore;
            int type = detectionInfo.cardType;
            // Type 1 stores the back-side pair and type 0 the front-side pair. Each case turns
            // scanning off first, so only one capture is handled, and then stops the model until
            // rescan starts it again.
            switch (type) {
                case 1:
                    if (previewEnabled) {
                        previewEnabled = false;
                        // 释放之前的头像
                        if (frontFaceBitmap != null && !frontFaceBitmap.isRecycled()) {
                            frontFaceBitmap.recycle();
                        }
                        frontFaceBitmap = frontBitmap;
                        backFaceBitmap = backBitmap;
                        getHandler().sendEmptyMessage(300003);
                        frameHeight = frameWidth + ocrVehicle.getCacheSize() + 5;
                        ocrVehicle.stop();
                    }
                    break;
                case 0:
                    if (previewEnabled) {
                        previewEnabled = false;
                        OCRVehicleFragment.this.frontBitmap = frontBitmap;
                        OCRVehicleFragment.this.backBitmap = backBitmap;
                        getHandler().sendEmptyMessage(300002);
                        frameHeight = frameWidth + ocrVehicle.getCacheSize() + 5;
                        ocrVehicle.stop();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * A null bitmap means nothing was captured, so the photo button is enabled again. The static
     * callback is cleared every time, so it does not keep referring to this fragment.
     */
    public BitmapCallback cameraCallback = new BitmapCallback() {
        @Override
        public void onBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                byte[] data = DeviceUtils.bitmapToBytes(bitmap);
                onManualImage(data);
            } else {
                photoButton.setEnabled(true);
                photoButton.setClickable(true);
            }
            getHandler().sendEmptyMessageDelayed(300001, 1000);
            LogUploader.flushManualLog();
            CameraPortraitActivity.clearBitmapCallback();
        }
    };

    /**
     * Assumes every frame has the same length, because the buffer is sized from the first frame
     * only.
     */
    @Override
    public void onPreviewData(byte[] data) {
        super.onPreviewData(data);
        frameCount++;
        synchronized (frameLock) {
            if (frameData == null) {
                frameData = new byte[data.length];
            }
            System.arraycopy(data, 0, frameData, 0, data.length);
        }
    }

    /**
     * Polls detectCard while scanning is enabled and a model and frame exist; a result of 6 adds a
     * 15 ms pause. The continue inside the locked block still runs the finally block, so the read
     * lock is always released.
     */
    public class DetectThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (detectLoopRunning) {
                try {
                    if (!previewEnabled || !modelReady || ocrVehicle == null || frameData == null) {
                        Thread.sleep(10);
                        continue;
                    }
                    int result;
                    modelLock.readLock().lock();
                    try {
                        if (ocrVehicle == null) {
                            continue;
                        }
                        result = ocrVehicle.detectCard(Bitmap.Config.ARGB_8888);
                    } finally {
                        modelLock.readLock().unlock();
                    }
                    if (result == 6) {
                        Thread.sleep(15);
                    }
                    LogUtils2.logInfoTagged(TAG, "thread id: " + Thread.currentThread().getId() + " -- "
                            + "thread name: " + Thread.currentThread().getName() + " -- detect result: " + result);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles an image from the capture screen. Scanning stops, and the image goes to the upload
     * for the current side with manualCapture set so the logs report it as manual. The front side
     * decodes the data twice, keeping one copy in frontBitmap and uploading the other. Exceptions
     * are printed and swallowed, which leaves scanning disabled.
     */
    public final void onManualImage(byte[] data) {
        try {
            LogUtils2.logInfoTagged(TAG, " change startDetect " + previewEnabled);
            previewEnabled = false;
            manualCapture = true;
            agreeHidden = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            LogUploader.logManual(LogBeans.getBodyBean("manual_" + (isFront ? "front" : "back"),
                    LogEnum.LogLevel.I, "isFront", String.valueOf(isFront)), 0);
            if (isFront) {
                frontBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                hideAgreeLayout(11);
                longTimeTipText.setVisibility(View.GONE);
                cardUploadPresenter.uploadFrontPhoto(bitmap, bitmap);
                detectPaused = true;
                overlayView.setScanning(false);
            } else {
                if (frontFaceBitmap != null && !frontFaceBitmap.isRecycled()) {
                    frontFaceBitmap.recycle();
                }
                frontFaceBitmap = bitmap;
                longTimeTipText.setVisibility(View.GONE);
                isFront = false;
                detectPaused = true;
                cardUploadPresenter.uploadBackPhoto(bitmap, bitmap);
                overlayView.setScanning(false);
            }
            LogUtils2.logInfoTagged(TAG, " change startDetect end " + previewEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the spin, then puts back the plain help icon that showHelpIcon had replaced.
     */
    public void stopHelpAnimation() {
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.end();
            rotateAnimator.cancel();
        }
        toolbarRightButton.setImageResource(R.drawable.udcredit_ic_ocr_help);
    }

    /**
     * Clears the loop flag first, then waits on the write lock until any detectLine or detectCard
     * call in progress has finished. The callback is detached before release, so the model cannot
     * call back into a destroyed fragment, and the static reference is nulled for the next
     * instance.
     */
    @Override
    public void onDestroy() {
        ToastUtils2.cancelToast();
        LogUploader.logOcrSide(LogBeans.getBodyBean("finish", LogEnum.LogLevel.I, "msg", "finish"), isFront);
        LogUploader.flushOcrLogs();
        detectThreadRunning = false;
        modelLock.writeLock().lock();
        try {
            if (ocrVehicle != null) {
                ocrVehicle.setDetectCallback(null);
                if (modelReady) {
                    ocrVehicle.release();
                    modelReady = false;
                }
                ocrVehicle = null;
            }
        } finally {
            modelLock.writeLock().unlock();
        }
        cardUploadPresenter.release();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Recycles the detector's bitmaps and the front-side bitmaps together with the view; the
     * fields are nulled so they are not recycled twice.
     */
    @Override
    public void onDestroyView() {
        floatImage.setImageBitmap(null);
        toolbarRightButton.setLayerType(View.LAYER_TYPE_NONE, null);
        if (detectionInfo != null) {
            if (detectionInfo.frontBitmap != null) {
                detectionInfo.frontBitmap.recycle();
                detectionInfo.frontBitmap = null;
            }
            if (detectionInfo.backBitmap != null) {
                detectionInfo.backBitmap.recycle();
                detectionInfo.backBitmap = null;
            }
            if (detectionInfo.frontFaceBitmap != null) {
                detectionInfo.frontFaceBitmap.recycle();
                detectionInfo.frontFaceBitmap = null;
            }
        }
        if (frontBitmap != null) {
            frontBitmap.recycle();
            frontBitmap = null;
        }
        if (frontFaceBitmap != null) {
            frontFaceBitmap.recycle();
            frontFaceBitmap = null;
        }
        super.onDestroyView();
    }

    /**
     * Clearing navigatingToCapture on return from the capture screen allows another photo-button
     * tap.
     */
    @Override
    public void onResume() {
        super.onResume();
        navigatingToCapture = false;
        flashOn = false;
        stopHelpAnimation();
    }

    /**
     * Same as resetDetectUi, but also hides the camera surface.
     */
    public final void stopDetectAndShowTip() {
        previewSurface.setVisibility(View.INVISIBLE);
        longTimeTipText.setVisibility(View.GONE);
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        if (overlayView != null) {
            overlayView.stopOverlay();
        }
        cardUploadPresenter.proceedToNext();
    }

    /**
     * Result handlers from the uploader. onFrontResult logs the response and rescans, onBackResult
     * handles the front-side result (it acts only while isFront is true), and onFaceResult handles
     * the back side, which ends the flow on success.
     */
    public VehicleOcrUploader.UploadCallback uploadCallback = new VehicleOcrUploader.UploadCallback() {

        @Override
        public void onFrontResult(BaseResponse auth) {
            // onFrontResult logs every non-null response as an upload failure and always rescans
            // after timeoutMs, provided the fragment is still added.
            vibrate2(component.isOptionB());
            setUploadButtonsEnabled(true);
            if (isAdded()) {
                if (auth != null) {
                    LogUploader.logOcrSide(LogBeans.getBodyBean("uploadFailed", LogEnum.LogLevel.W,
                            "msg", auth.getRet_msg(), "ret_code", auth.getRet_code()), isFront);
                }
                // Only code 900002 receives the formatted network-error text; any other non-null
                // response is formatted from its own content.
                if (auth != null && auth.getRet_code().equals("900002")) {
                    showTipText(ErrorMessageFormatter.getInstance().formatMessage("900002",
                            getStringRes(R.string.super_net_error)));
                } else if (auth != null) {
                    showTipText(ErrorMessageFormatter.getInstance().formatResponse(auth));
                }
                cardUploadPresenter.setRequestTime(0);
                rescan(timeoutMs);
            }
            showHelpIcon();
        }

        @Override
        public void onFaceResult(BaseResponse auth) {
            LogUtils2.logInfoTagged(TAG, " onBackSend " + previewEnabled);
            vibrate2(component.isOptionB());
            setUploadButtonsEnabled(true);
            if (auth.isSuccess()) {
                previewSurface.setVisibility(View.INVISIBLE);
                resetDetectUi();
                reportParams(false, true, "2");
            } else {
                showHelpIcon();
                setOcrTip(flashTipText, 11, false);
                rescan(sampleInterval);
                reportParams(false, false, "2");
                if (auth.getRet_code().equals("410006")) {
                    showTipText(auth.getRet_code() + ":" + auth.getRet_msg());
                } else {
                    if ("500003".equals(auth.getRet_code())) {
                        showTipText("410003:" + getStringRes(R.string.super_detect_failed));
                    } else {
                        showTipText(auth.getRet_code() + ":" + getStringRes(R.string.super_detect_failed));
                    }
                }
                LogUploader.logOcrSide(LogBeans.getBodyBean("identifyFailed", LogEnum.LogLevel.E,
                        "msg", "identifyFailed", "retMsg", "identifyFailed",
                        "ret_code", auth.getRet_code(), "type", manualCapture ? "manual" : "ocr"), isFront);
            }
            dismissDialog();
        }

        @Override
        public void onBackResult(final BaseResponse auth) {
            LogUtils2.logInfoTagged(TAG, " onFrontSend " + previewEnabled);
            setUploadButtonsEnabled(true);
            // Results that arrive after the fragment is hidden or detached, or after the flow has
            // already moved to the back side, are ignored, although the buttons have already been
            // enabled again.
            if (!isAdded() || !isVisible()) {
                return;
            }
            if (!isFront) {
                return;
            }
            vibrate2(component.isOptionB());
            try {
                if (auth.isSuccess()) {
                    getSuperActivity().updateRightText(toolbarRightText);
                    reportParams(true, true, "2");
                    // With option E the flow finishes after the front side; otherwise
                    // onDetectSuccess switches to scanning the back side.
                    if (component.isOptionE()) {
                        stopDetectAndShowTip();
                    } else {
                        onDetectSuccess();
                    }
                } else {
                    // A 500003 failure is displayed as code 410004; any other code is shown as it
                    // is. Either way the help icon starts spinning.
                    if ("500003".equals(auth.getRet_code())) {
                        showTipText("410004:" + getStringRes(R.string.super_detect_failed));
                        DebugLogger.logDebug(auth.getRet_msg());
                        showHelpIcon();
                    } else {
                        showTipText(auth.getRet_code() + ":" + getStringRes(R.string.super_detect_failed));
                        DebugLogger.logDebug(auth.getRet_msg());
                        showHelpIcon();
                    }
                }
                // Every failure is logged and reported, then the same side is rescanned.
                if (!auth.isSuccess()) {
                    LogUploader.logOcrSide(LogBeans.getBodyBean("identifyFailed", LogEnum.LogLevel.E,
                            "msg", "identifyFailed", "retMsg", "identifyFailed",
                            "ret_code", auth.getRet_code(), "type", manualCapture ? "manual" : "ocr"), isFront);
                    reportParams(true, false, "2");
                    rescan(sampleInterval);
                }
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Loading pauses detection and arms a 15-second task that stops the worker and shows the
        // timeout dialog. When loading ends, all handler messages and runnables are removed, not
        // only that task.
        @Override
        public void setLoading(boolean loading) {
            LogUtils2.logInfoTagged(TAG, " ");
            detectPaused = true;
            setUploadButtonsEnabled(false);
            if (loading) {
                Runnable task = createLongTimeTask();
                getHandler().postDelayed(task, 15000);
                tipsLayout.setVisibility(View.INVISIBLE);
                detectingLayout.setVisibility(View.VISIBLE);
            } else {
                getHandler().removeCallbacksAndMessages(null);
                tipsLayout.setVisibility(View.VISIBLE);
                detectingLayout.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Switches to the back side. rescan reads isFront when its delayed task runs, so the model
     * restarts with card type 1; a 10-second long-time tip is also armed.
     */
    public final void onDetectSuccess() {
        isFront = false;
        getHandler().sendEmptyMessageDelayed(300001, 1000);
        rescan(sampleInterval);
        scheduleLongTimeTip();
        setIdCardSuccessTip(flashTipText, 11);
        LogUploader.flushOcrLogs();
        LogUploader.logOcrFlagged(LogBeans.getBodyBean("init", LogEnum.LogLevel.I, "msg", "into"), 1, isFront);
    }

    /**
     * After 10 s, if the back side is still being scanned and no tip is showing, the long-time
     * hint is shown for 3 s.
     */
    public final void scheduleLongTimeTip() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!isFront && !longTimeTipText.isShown()) {
                    longTimeTipText.setText(R.string.super_tip_long_time);
                    longTimeTipText.setVisibility(View.VISIBLE);
                    longTimeTipText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            longTimeTipText.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            }
        };
        longTimeTipText.postDelayed(runnable, 10000);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Swaps in the alternative help icon and starts the spin only if it is not already running.
     */
    public void showHelpIcon() {
        toolbarRightButton.setImageResource(R.drawable.udcredit_ic_ocr_help_a);
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    /**
     * previewEnabled follows the checkbox only while detection is not paused, so an upload in
     * flight is not restarted by ticking the box. Unticking replaces detectionInfo with a fresh
     * object and hands it to the overlay, so later detections write into the new object.
     */
    @Override
    public void updateAgreeState(boolean checked) {
        agreeCheckBox.setChecked(checked);
        agreeCheckBoxTop.setChecked(checked);
        if (!detectPaused) {
            previewEnabled = checked;
        }
        agreed = checked;
        if (checked) {
            agreeStartTime = System.currentTimeMillis();
            navigatingToCapture = false;
            frontBackTipsText.setVisibility(View.INVISIBLE);
            agreeLayoutTopTip.setVisibility(View.INVISIBLE);
            overlayView.setScanning(true);
            overlayMaskView.setAgreed(true);
            if (!getSuperActivity().needAgreement()) {
                agreeLayoutTop.setVisibility(View.INVISIBLE);
                flashLayout.setVisibility(View.VISIBLE);
            } else {
                animateAgreementHide(agreeLayoutTop, agreeLayout, flashLayout);
            }

        } else {
            frontBackTipsText.setVisibility(View.INVISIBLE);
            agreeLayoutTop.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.INVISIBLE);
            flashLayout.setVisibility(View.INVISIBLE);
            agreeLayoutTopTip.setVisibility(View.VISIBLE);
            overlayView.setScanning(false);
            overlayMaskView.setAgreed(false);
            if (detectionInfo != null) {
                detectionInfo = new DetectionInfo();
                overlayView.setDetectionInfo(detectionInfo);
            }
            getSuperActivity().agreeChecked = false;
            LogUtils2.logInfoTagged(TAG, "agree change process end ");
        }
    }

    /**
     * Returns early when no camera has been opened. Example: a screen 1080 by 2160 with a preview
     * 1280 by 720 gives a frame of 72..1008 across and 180..835 down, since 936 * 0.7 = 655. The
     * margin is (int)(720 * 0.8) / 12 = 48, and zoomRatio is (835 + 48) / 1080 ≈ 0.8176, which
     * startOcrModel later uses for its region of interest.
     */
    public final void configurePreview(int rotation) {
        if (previewSize == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.
                LayoutParams) previewSurface.getLayoutParams();
        // Keeps the preview's aspect ratio across the surface width; a width of 1080 with a
        // 1280x720 preview gives 1080 * 720 / 1280 = 607.
        layoutParams.height = previewSurface.getWidth() * previewSize.height / previewSize.width;
        previewSurface.setLayoutParams(layoutParams);
        int width = getSuperActivity().getResources().getDisplayMetrics().widthPixels;
        int height = getSuperActivity().getResources().getDisplayMetrics().heightPixels;
        int deltaX = width / 15;
        int deltaY = height / 12;
        Rect frameRect = new Rect();
        frameRect.left = deltaX;
        frameRect.right = width - deltaX;
        int frameWidth = frameRect.right - frameRect.left;
        frameRect.top = deltaY;
        frameRect.bottom = deltaY  + (int) (frameWidth * 0.7);
        int[] location = new int[2];
        previewSurface.getLocationOnScreen(location);
        int margin = (int) (sErrorCount * 0.8) / 12;
        zoomRatio = (frameRect.bottom + margin) * 1.0f / width;
        LogUtils2.logInfoTagged(TAG, "aspectRatio " + zoomRatio);
        overlayView.setCameraPreviewRect(new Rect(previewSurface.getLeft(), previewSurface.getTop(),
                previewSurface.getRight(), previewSurface.getBottom()));
        overlayView.setFrameRect(frameRect, rotation);
        overlayMaskView.setGuideAndRotation(frameRect);
        int[] pos1 = new int[2];
        toolbarLayout.getLocationOnScreen(pos1);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The detecting and tips layouts span from below the toolbar to the bottom of the frame
        // plus the margin; the bottom layout starts just under that point.
        lp2.height = frameRect.bottom - pos1[1] - toolbarLayout.getHeight() + margin;
        detectingLayout.setLayoutParams(lp2);
        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layParams.height = frameRect.bottom - pos1[1] - toolbarLayout.getHeight() + margin;
        layParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f,
                getSuperActivity().getResources().getDisplayMetrics());
        tipsLayout.setLayoutParams(layParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = frameRect.bottom + margin;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(params);
        // Preview is restarted, the agreement state is applied again, and the model thread is
        // started; startDetectThread does nothing on later calls once the model is ready.
        camera.startPreview();
        LogUtils2.logInfoTagged(TAG, " camera start preview");
        updateAgreeState(agreed);
        startDetectThread();

        int areaWidth = previewSurface.getWidth();
        int areaHeight = previewSurface.getHeight();
        tempRect.top = frameRect.top;
        tempRect.bottom = frameRect.bottom;
        tempRect.left = frameRect.left;
        tempRect.right = frameRect.right;
        // Focus uses a strip 300 px wide centred on the screen, starting at the vertical middle of
        // the frame and one frame height tall. With the example above it spans 390..690 across and
        // 507..1162 down. Metering uses the whole frame.
        visibleRect.left = width / 2 - 150;
        visibleRect.right = width / 2 + 150;
        visibleRect.top = frameRect.top + frameRect.height() / 2;
        visibleRect.bottom = frameRect.top + frameRect.height() / 2 + frameRect.height();
        focusAreas.clear();
        focusAreas.addAll(DeviceUtils.getFocusAreas(camera, visibleRect, areaWidth, areaHeight));
        meteringAreas.clear();
        meteringAreas.addAll(DeviceUtils.getMeteringAreas(camera, tempRect, areaWidth, areaHeight));
        // Devices that reject focus or metering areas keep their previous parameters; the error is
        // only printed.
        try {
            Camera.Parameters cameraParameters = camera.getParameters();
            cameraParameters.setFocusAreas(focusAreas);
            cameraParameters.setMeteringAreas(meteringAreas);
            camera.setParameters(cameraParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built fresh for each loading phase. When it runs it resets the request time, stops the
     * upload worker, and shows the timeout dialog with the help icon.
     */
    public final Runnable createLongTimeTask() {
        return new Runnable() {
            @Override
            public void run() {
                if (getSuperActivity() != null) {
                    cardUploadPresenter.setRequestTime(0);
                    cardUploadPresenter.stopWorker();
                    showTimeoutDialog(getStringRes(R.string.super_long_time_tip));
                    showHelpIcon();
                }
            }
        };
    }

    /**
     * Re-enters the same open-and-configure path that the surface callback uses, so a permission
     * grant resumes the start-up that openCamera cut short.
     */
    @Override
    public void onPermissionGranted() {
        onSurfaceReady(previewSurface.getHolder());
    }
}
