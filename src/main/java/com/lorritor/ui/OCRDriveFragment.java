/*
 * Runs a camera scan of both sides of a driving license and sends the captured images for
 * recognition. openCamera starts the preview, and onPreviewData copies each frame into frameBuffer
 * under lock. The line thread (run) loads the static OCRDrive model, starts CardDetectThread and
 * feeds the newest frame to detectLine. CardDetectThread calls detectCard, and a hit comes back
 * through detectCallback, which stores bitmaps, clears previewEnabled and posts a handler message.
 * The presenter then reports through onSucceeded, onExtraResult or onFailed, and these either move
 * on with goNext or switchToBackSide or rearm detection with restartDetect. A manual photo path
 * through CameraPortraitActivity feeds decodeManualPhoto into the same presenter calls, and
 * isFront, previewEnabled and lockScanning are shared by the UI thread, both worker threads and
 * these callbacks.
 */
package com.lorritor.ui;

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
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import detect.CardDetectResult;

import app.face.DebugLogger;
import app.face.DensityAdapter;
import app.face.DeviceUtils;
import app.face.ErrorMessageFormatter;
import app.face.LogUtils2;
import app.face.PermissionHelper;
import app.face.Size2;
import app.face.ToastUtils2;

import app.idverify.DrivingLicenseOcrTask;

import auth.flow.BitmapCallback;

import com.lorritor.R;
import com.lorritor.component.OCRDriveComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.ulog.LogBeans;
import com.lorritor.ulog.LogEnum;
import com.lorritor.ulog.LogUploader;
import com.lianlian.face.DetectionInfo;
import com.lianlian.face.FaceUtil;
import com.lianlian.face.OCRDrive;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Its run method is the body of the line-detection thread started by startLineThread, and the
 * presenter reports results through the DrivingLicenseCallback methods.
 */
public class OCRDriveFragment extends BaseEventFragment
        implements DrivingLicenseOcrTask.DrivingLicenseCallback, Runnable {
    public static final String TAG = OCRDriveFragment.class.getSimpleName();
    /**
     * Wait in milliseconds between repeated light or focus prompts in run once useShortWait is
     * false; the first prompt waits 3000 ms.
     */
    public static final long FOCUS_RETRY_MS = 4500L;
    /**
     * Passed as the last argument of every detectLine call in run.
     */
    public static final float DETECT_THRESHOLD = 29.5f;
    /**
     * Selects the side being scanned; the drive and the overlay mask get card type 0 for the front
     * and 1 for the back.
     */
    public boolean isFront = true;
    public boolean isFirstCameraOpen = true;
    public boolean lineThreadRunning = false;
    public boolean detectThreadRunning = false;
    /**
     * Chooses the 3000 ms wait in run; it is cleared after the first prompt is sent and by each
     * restartDetect.
     */
    public boolean useShortWait = true;
    /**
     * Blocks a second launch of the photo activity in startCameraPhoto; onResume and a checked
     * agreement clear it again.
     */
    public boolean photoRequested = false;
    public int displayRotation;
    /**
     * run processes a frame only when lastProcessedFrame is below frameCount, that is, when
     * onPreviewData has delivered a newer frame.
     */
    public int frameCount = 0;
    public int lastProcessedFrame = 0;
    public int permissionRequestCount = 0;
    public int cameraOrientation;
    /**
     * Zero means no prompt timing has started; run stores the time of the first light or focus
     * result here.
     */
    public long firstLightTime;
    public Bitmap liveBitmap;
    public Bitmap frontBitmap;
    public Bitmap sideBitmap;
    public Bitmap backBitmap;
    public Bitmap faceBitmap;
    public Camera camera;
    public Size2 previewSize;
    public OCRDriveComponent component;
    public DrivingLicenseOcrTask presenter;
    public DetectionInfo detectionInfo;
    public SurfaceView surfaceView;
    public RelativeLayout.LayoutParams tipLayoutParams;
    public WeakReference<SuperActivity> activityRef;
    public View detectingLayout;
    public TextView longTimeTipView;
    public ImageButton helpButton;
    public AlertDialog dialog;
    public OverlayMaskView overlayMaskView;
    public View tipsLayout;
    /**
     * Written by onPreviewData and read by run, both under lock; run copies it into detectBuffer
     * so detection works outside the lock.
     */
    public byte[] frameBuffer;
    public byte[] detectBuffer;
    public final Object lock = new Object();
    /**
     * Set only after the model has loaded and started; both worker threads wait while it is false.
     */
    public boolean driveReady = false;
    /**
     * While true, updateAgreeState leaves previewEnabled alone, so ticking the checkbox does not
     * restart detection during a recognition.
     */
    public boolean lockScanning = false;
    public boolean agreeChecked = false;
    public ObjectAnimator rotateAnimator;
    /**
     * openCamera joins this thread, so a new camera is opened only after the previous release has
     * finished.
     */
    private Thread releaseThread;
    public TextView toolbarRightText;
    public RelativeLayout toolbarLayout;
    public FrameLayout previewContainer;
    public OverlayView overlayView;
    public TextView frontBackTipsView;
    public RelativeLayout agreeLayout;
    public RelativeLayout agreeLayoutTop;
    public LinearLayout agreeTipLayout;
    public CheckBox agreeCheckBox;
    public CheckBox agreeCheckBoxTop;
    public View bottomLayout;
    public TextView flashTipView;
    public TextView flashView;
    public RelativeLayout flashLayout;
    public TextView photoButton;
    /**
     * Static, so it is shared by every instance; initDriveModel releases an earlier ready model
     * before it loads a new one.
     */
    public static OCRDrive drive;

    /**
     * The component travels in the arguments bundle and onCreate reads it back under the same
     * "component" key.
     */
    public static OCRDriveFragment newInstance(OCRDriveComponent component) {
        OCRDriveFragment fragment = new OCRDriveFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("component", component);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * previewEnabled follows the checkbox, and it gates both CardDetectThread and detectCallback.
     */
    @Override
    public void onAgreeCheckChanged(boolean isChecked) {
        super.onAgreeCheckChanged(isChecked);
        previewEnabled = isChecked;
    }

    @Override
    public void onCameraStopped() {
        super.onCameraStopped();
        if (overlayView != null) {
            overlayView.stopOverlay();
        }
    }

    /**
     * Any exception from autoFocus is caught and printed, so a camera in a bad state does not end
     * the fragment.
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
     * Sends the back images stored by detectCallback case 1. isFront is cleared first, so a later
     * onSucceeded returns before doing anything.
     */
    @Override
    public void onQualityCheck() {
        super.onQualityCheck();
        isFront = false;
        brightMode = false;
        presenter.recognizeBack(sideBitmap, backBitmap);
        overlayView.setScanning(false);
    }

    /**
     * Sends the three front bitmaps stored by detectCallback case 0, and stops the laser animation
     * while the request runs.
     */
    @Override
    public void onBrightChanged() {
        super.onBrightChanged();
        LogUtils2.logInfoTagged(TAG, " start front server check");
        hideAgreeLayout(10);
        brightMode = false;
        agreeHidden = true;
        presenter.recognizeFront(liveBitmap, frontBitmap, faceBitmap);
        overlayView.setScanning(false);
    }

    /**
     * Enables or disables the help and photo buttons.
     *
     * @param enabled whether the buttons can be used
     */
    public final void setCaptureEnabled(boolean enabled) {
        lockScanning = !enabled;
        helpButton.setEnabled(enabled);
        helpButton.setClickable(enabled);
        photoButton.setClickable(enabled);
        photoButton.setEnabled(enabled);
    }

    /**
     * Must run before initPreviewViews, which reads previewContainer, flashView and photoButton
     * from the fields set here.
     */
    public final void initViews(View rootView) {
        this.previewContainer = rootView.findViewById(R.id.udcredit_preview_drive);
        this.frontBackTipsView = rootView.findViewById(R.id.udcredit_tv_front_back_tips_drive);
        this.tipsLayout = rootView.findViewById(R.id.udcredit_layout_tips_drive);
        this.detectingLayout = rootView.findViewById(R.id.udcredit_layout_detecting_drive);
        this.bottomLayout = rootView.findViewById(R.id.udcredit_layout_bottom_drive);
        this.longTimeTipView = rootView.findViewById(R.id.udcredit_tv_tip_long_time_drive);
        this.toolbarRightText = rootView.findViewById(R.id.udcredit_toolbar_tv_right);
        this.agreeCheckBox = rootView.findViewById(R.id.udcredit_agree_check_box);
        this.agreeLayoutTop = rootView.findViewById(R.id.udcredit_agree_layout_top);
        this.agreeTipLayout = rootView.findViewById(R.id.udcredit_agree_layout_top_tip);
        this.agreeLayout = rootView.findViewById(R.id.udcredit_agree_layout);
        this.agreeCheckBoxTop = rootView.findViewById(R.id.udcredit_agree_check_box_top);
        this.flashLayout = rootView.findViewById(R.id.udcredit_flash_layout);
        this.flashTipView = rootView.findViewById(R.id.udcredit_tv_ocr_flash_tip);
        this.flashView = rootView.findViewById(R.id.udcredit_tv_ocr_flash);
        flashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlash(camera, flashView);
            }
        });
        resetFlashText(flashView);
        setOcrTip(flashTipView, 10, true);

        this.helpButton = rootView.findViewById(R.id.udcredit_toolbar_ib_right);
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpPage();
            }
        });
        photoButton = rootView.findViewById(R.id.udcredit_photo_btn_drive);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCameraPhoto();
            }
        });
        photoButton.setText(getStringRes(R.string.super_go_to_take_photo));
        // When no agreement is needed, the screen is treated as already agreed: the agreement
        // layouts are hidden and the flash layout is shown.
        if (!getSuperActivity().needsAgreement()) {
            agreeHidden = true;
            agreeChecked = true;
            agreeLayout.setVisibility(View.INVISIBLE);
            agreeLayoutTop.setVisibility(View.INVISIBLE);
            agreeTipLayout.setVisibility(View.INVISIBLE);
            flashLayout.setVisibility(View.VISIBLE);
        } else {
            agreeHidden = false;
            agreeChecked = false;
            initAgreement(rootView, true, false);
        }
        initPreviewViews();
    }

    @Override
    public void onFaceLost() {
        super.onFaceLost();
        LogUtils2.logErrorTagged("OcrFragment", "ImageTo:the image too bright");
    }

    /**
     * Uses the weak reference while it still points to an activity, and otherwise falls back to
     * the base class's activity field.
     */
    public final SuperActivity getSuperActivity() {
        return (activityRef != null && activityRef.get() != null) ? activityRef.get() : activity;
    }

    @Override
    public void onFaceDetected() {
        super.onFaceDetected();
        // The tip is shown only while live detection is enabled.
        if (previewEnabled) {
            showTip(getStringRes(R.string.super_to_dark));
        }
    }


    /**
     * Adds the current time in milliseconds as a query parameter, so each opening of the help page
     * uses a different address.
     */
    public final void openHelpPage() {
        String url = "https://static.example/help/ocrHelpCenter.html?time=" + new Date().getTime();
        Intent intent = WebActivity.createIntent(getActivity(), url, getStringRes(R.string.super_help_title));
        startActivity(intent);
    }

    /**
     * Clearing previewEnabled makes CardDetectThread idle and detectCallback ignore results while
     * no camera is present.
     */
    @Override
    public void onSurfaceDestroyed() {
        super.onSurfaceDestroyed();
        flashOn = true;
        isFocusing = true;
        previewEnabled = false;
        toggleFlash(this.camera, this.flashView);
        // Release the camera off the main thread. The field is cleared first, so openCamera
        // opens a new camera afterwards.
        final Camera oldCamera = camera;
        camera = null;
        releaseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (oldCamera != null) {
                        oldCamera.autoFocus(null);
                        oldCamera.setPreviewCallback(null);
                        oldCamera.stopPreview();
                        oldCamera.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        releaseThread.start();
    }

    /**
     * Only a dialog that is still showing is dismissed, so calling this twice or before any dialog
     * exists does nothing.
     */
    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override 
    public void onFailed(BaseResponse response) {
        setCaptureEnabled(true);
        if (isAdded()) {
            vibrate2(this.component.isOptionB());
            if (response != null) {
                LogUploader.logOcrSide(LogBeans.getBodyBean("uploadFailed", LogEnum.LogLevel.W, "msg", response.getRet_msg(), "ret_code", response.getRet_code()), this.isFront);
            }
            if (response == null || !response.getRet_code().equals("900002")) {
                if (response != null) {
                    showTip(ErrorMessageFormatter.getInstance().formatResponse(response));
                }
            } else {
                showTip(ErrorMessageFormatter.getInstance().formatMessage("900002", getStringRes(R.string.super_net_error)));
            }
            this.presenter.setLastRequestTime(0L);
            restartDetect(timeoutMs);
        }
        resetHelpButton();
    }

    /**
     * Created once in onViewCreated; resetHelpButton starts it and stopRotateAnimator ends it.
     */
    public final void initRotateAnimator() {
        this.rotateAnimator = ObjectAnimator.ofFloat(this.helpButton, "rotation", 0.0f, 360.0f);
        this.rotateAnimator.setDuration(800L);
        this.rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // The button turns a full 360 degrees every 800 ms until stopRotateAnimator ends it.
        this.rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        this.rotateAnimator.setInterpolator(new LinearInterpolator());
    }


    @Override
    public void onSucceeded(BaseResponse response) {
        setCaptureEnabled(true);
        if (!isAdded() || !isVisible() || !isFront) {
            return;
        }
        vibrate2(this.component.isOptionB());
        try {
            if (response.isSuccess()) {
                getSuperActivity().updateStepText(this.toolbarRightText);
                reportParams(true, true, "1");
                if (this.component.isOptionE()) {
                    onDetectSuccess();
                } else {
                    switchToBackSide();
                }
            } else if ("500003".equals(response.getRet_code())) {
                showTip("410004:" + getStringRes(R.string.super_detect_failed));
                DebugLogger.logDebug(response.getRet_msg());
                resetHelpButton();
            } else {
                showTip(response.getRet_code() + ":" + getStringRes(R.string.super_detect_failed));
                DebugLogger.logDebug(response.getRet_msg());
                resetHelpButton();
            }
            if (!response.isSuccess()) {
                LogUploader.logOcrSide(LogBeans.getBodyBean("identifyFailed", LogEnum.LogLevel.E, "msg", "identifyFailed", "retMsg", "identifyFailed"
                        , "ret_code", response.getRet_code(), "type", this.brightMode ? "manual" : "ocr"), this.isFront);
                reportParams(true, false, "1");
                restartDetect(this.sampleInterval);
            }
            dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stacks three full-size children in previewContainer: the SurfaceView, the guide mask and the
     * laser overlay. Registering the surface callback last means the camera opens only after every
     * view exists.
     */
    public final void initPreviewViews() {
        surfaceView = new SurfaceView(getActivity());
        // Views added later draw above earlier ones, so the overlay sits over
        // the mask, which sits over the preview.
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer.addView(surfaceView, surfaceView.getLayoutParams());
        overlayMaskView = new OverlayMaskView(getSuperActivity(), null);

        overlayMaskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayMaskView.enableGuide();
        overlayMaskView.setAgreed(false);
        overlayMaskView.setCardType(OverlayMaskView.CARD_FRONT);
        overlayMaskView.setVersion(OverlayMaskView.MODE_BORDER);
        previewContainer.addView(overlayMaskView);
        overlayView = new OverlayView(getActivity(), null);
        overlayView.setLaserLine(true);
        overlayView.setScanning(false);
        overlayView.setVersion(OverlayView.VERSION_LASER);
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer.addView(overlayView);
        surfaceView.getHolder().addCallback(this.surfaceCallback);
        // A hidden photo button is INVISIBLE, not GONE, so it keeps its space.
        this.flashView.setVisibility(this.component.isOptionC() ? View.VISIBLE : View.GONE);
        this.photoButton.setVisibility(this.component.isEnabled() ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void setLoading(boolean show) {
        setCaptureEnabled(false);
        if (show) {
            Runnable timeoutRunnable = createTimeoutTask();
            getHandler().postDelayed(timeoutRunnable, 15000L);
            this.tipsLayout.setVisibility(View.INVISIBLE);
            this.detectingLayout.setVisibility(View.VISIBLE);
            return;
        }
        getHandler().removeCallbacksAndMessages(null);
        this.tipsLayout.setVisibility(View.VISIBLE);
        this.detectingLayout.setVisibility(View.INVISIBLE);
    }


    /**
     * Synchronized, and called from run, so the model loads on the line thread. The ROI is
     * (sErrorCount times zoomRatio) by sErrorCount; with a 720-pixel preview height and zoomRatio
     * 0.6 that is 432 by 720. zoomRatio is set in setupCameraPreview, which starts this thread
     * only after computing it. A NullPointerException while loading is logged and leaves
     * driveReady false, so neither thread does any work. On success CardDetectThread starts and
     * startTime is reset for the focus timer in run.
     */
    public synchronized void initDriveModel() {
        long startTime = System.currentTimeMillis();
        if (drive != null && this.driveReady) {
            drive.release();
            drive = null;
        }
        this.driveReady = false;
        drive = new OCRDrive();
        try {
            drive.loadModel(getSuperActivity());
            drive.setDetectCallback(this.detectCallback);
            drive.setRoi(0, 0, (int) (sErrorCount * zoomRatio), sErrorCount);
            drive.setCardType(!this.isFront ? 1 : 0);
            drive.start();
        } catch (NullPointerException ee) {
            LogUtils2.logErrorTagged(TAG, "initModel failed " + ee.getMessage());
            return;
        }
        this.driveReady = true;
        LogUtils2.logInfoTagged(TAG, "initModel time " + (System.currentTimeMillis() - startTime) + "ms");
        CardDetectThread thread = new CardDetectThread();
        thread.setName("DriveDetectThread");
        this.detectThreadRunning = true;
        thread.start();
        this.startTime = System.currentTimeMillis();
        LogUploader.logOcrFlagged(LogBeans.getBodyBean("init", LogEnum.LogLevel.I, "msg", "into")
                , 1, this.isFront);
    }

    @Override
    public void onExtraResult(BaseResponse response) {
        setCaptureEnabled(true);
        vibrate2(this.component.isOptionB());
        if (response.isSuccess()) {
            this.surfaceView.setVisibility(View.INVISIBLE);
            reportParams(false, true, "1");
            onIdentifySuccess();
        } else {
            setOcrTip(flashTipView, 10, false);

            resetHelpButton();
            restartDetect(sampleInterval);
            reportParams(false, false, "1");
            if (response.getRet_code().equals("410006")) {
                showTip(response.getRet_code() + ":" + response.getRet_msg());
            } else if ("500003".equals(response.getRet_code())) {
                showTip("410003:" + getStringRes(R.string.super_detect_failed));
            } else {
                showTip(response.getRet_code() + ":" + getStringRes(R.string.super_detect_failed));
            }
            LogUploader.logOcrSide(LogBeans.getBodyBean("identifyFailed", LogEnum.LogLevel.E, "msg", "identifyFailed", "retMsg", "identifyFailed", "ret_code"
                    , response.getRet_code(), "type", this.brightMode ? "manual" : "ocr"), this.isFront);
        }
        dismissDialog();
    }

    @Override
    public void onSurfaceReady(SurfaceHolder holder) {
        super.onSurfaceReady(holder);
        LogUtils2.logErrorTagged(TAG, "initCamera");
        try {
            openCamera(holder);
            setupCameraPreview(this.displayRotation);
            this.getHandler().sendEmptyMessageDelayed(300001, 1500L);
        } catch (Exception e2) {
            onSurfaceDestroyed();
            LogUploader.logOcrFlagged(LogBeans.getBodyBean("cameraError", LogEnum.LogLevel.I, "msg", e2.getMessage(), "isFirst", String
                    .valueOf(this.isFirstCameraOpen)), 1, this.isFront);
            e2.printStackTrace();
            if (this.isFirstCameraOpen) {
                this.isFirstCameraOpen = false;
                showAuthFailDialog(Manifest.permission.CAMERA);
                return;
            }
            ToastUtils2.showToastDuration(getActivity(), getSuperActivity().getResources().getString(R.string.super_launch_camera_failed), Toast.LENGTH_SHORT);
            BaseResponse errorResp = new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD);
            getSuperActivity().finishWithResult(-1, errorResp.toJson());
        }
    }

    /**
     * When requestPermissions returns true the method returns without opening a camera, and it
     * does the same when a camera is already open. The releaseThread join and a missing or
     * unpermitted camera both throw to onSurfaceReady. The preview width and height are stored in
     * sFrameCount and sErrorCount, which run uses as the frame size.
     */
    public final synchronized void openCamera(SurfaceHolder holder) throws Exception {
        long startTime = System.currentTimeMillis();
        if (this.permissionRequestCount == 0) {
            this.permissionRequestCount++;
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            if (PermissionHelper.requestPermissions(getActivity(), permissions, 100)) {
                return;
            }
        } else {
            String[] permissions2 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            if (PermissionHelper.requestPermissions(getActivity(), permissions2, 100)) {
                return;
            }
        }
        if (releaseThread != null) {
            releaseThread.join();
        }
        if (camera != null) {
            return;
        }
        holder.setKeepScreenOn(true);
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        camera = DeviceUtils.openCamera(false, cameraInfo);
        if (camera == null || !isCameraPermitted(camera)) {
            throw new Exception("no camera");
        }
        camera.setPreviewDisplay(holder);
        int degrees = 0;
        switch (this.displayRotation) {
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
        // Display orientation is (sensor orientation - screen rotation + 360) % 360. A sensor at
        // 90 gives 90 at ROTATION_0 and 0 at ROTATION_90; adding 360 keeps the value from going
        // negative.
        camera.setDisplayOrientation((cameraInfo.orientation - degrees + 360) % 360);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size previewSize = chooseSupportedPreviewSize(parameters);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        parameters.setZoom(0);
        camera.setParameters(parameters);
        this.previewSize = new Size2(previewSize.width, previewSize.height);
        this.cameraOrientation = cameraInfo.orientation;
        camera.setPreviewCallback(this.previewCallback);
        sFrameCount = previewSize.width;
        sErrorCount = previewSize.height;

        Camera.Parameters parameters2 = camera.getParameters();
        // getBitsPerPixel returns 12 for NV21, which integer division turns into 1. A 1280x720
        // preview therefore gets a buffer of 1280*720*1*3 = 2764800 bytes.
        int bytesPerPixel = ImageFormat.getBitsPerPixel(parameters2.getPreviewFormat()) / 8;
        byte[] buffer = new byte[previewSize.width * previewSize.height * bytesPerPixel * 3];
        camera.setParameters(parameters2);
        camera.addCallbackBuffer(buffer);
        camera.startPreview();
        LogUtils2.logInfoTagged(TAG, "open camera use time " + (System.currentTimeMillis() - startTime) + " ms");
    }

    /**
     * Runs only while live detection is enabled, no photo request is pending and the view exists.
     * Otherwise the agreement checkbox must be visible and checked, and if it is not a toast asks
     * for agreement. The camera is released before CameraPortraitActivity starts, and the static
     * callback receives the photo. Request code 99 is matched in onActivityResult.
     */
    public final void startCameraPhoto() {
        if (this.previewEnabled && !this.photoRequested && getView() != null) {
            CheckBox agreeBox = (CheckBox) getView().findViewById(R.id.udcredit_agree_check_box);
            if (agreeBox != null && agreeBox.getVisibility() == View.VISIBLE && agreeBox.isChecked()) {
                this.photoRequested = true;
                this.photoButton.setEnabled(false);
                this.photoButton.setClickable(false);
                onSurfaceDestroyed();
                CameraPortraitActivity.setBitmapCallback(this.bitmapCallback);
                Intent cameraIntent = new Intent(getActivity(), CameraPortraitActivity.class);
                cameraIntent.putExtra("isFront", this.isFront);
                cameraIntent.putExtra("support_album", this.component.isOptionD());
                cameraIntent.putExtra("camera_component", 10);
                cameraIntent.putExtra("camera_sub_title", getStringRes(R.string.super_drive_photo_tip));
                cameraIntent.putExtra("camera_title", this.isFront ? getStringRes(R.string.super_drive_front) : getStringRes(R.string.super_drive_back));
                startActivityForResult(cameraIntent, 99);
            } else {
                ToastUtils2.showToastDuration(getSuperActivity(), getStringRes(R.string.super_no_agree), Toast.LENGTH_SHORT);
            }
        }
    }


    /**
     * Turns a manual photo into the same presenter calls that live detection makes, with
     * brightMode set so logs mark it as manual. For the front, a face is searched in the right
     * half; for a 1000x600 image that is Rect(500, 0, 1000, 600). A crop is kept only if
     * detectFace finds a face in the crop itself. If none is kept, the search is repeated on the
     * image rotated by 180, and in the end the whole bitmap serves as the portrait. For the back,
     * the previous backBitmap is recycled before it is replaced.
     */
    public final void decodeManualPhoto(byte[] imageData) {
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            previewEnabled = false;
            brightMode = true;
            agreeHidden = true;
            LogUploader.logManual(LogBeans.getBodyBean("manual_" + (isFront ? "front" : "back"), LogEnum.LogLevel.I, "isFront", String
                    .valueOf(isFront)), 0);
            if (isFront) {
                frontBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                FaceUtil.init(getActivity());
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                LogUtils2.logInfoTagged(TAG, "width " + width + " height " + height);
                Rect rect = new Rect(width / 2, 0, width, height);

                Bitmap croppedBitmap = FaceUtil.detectFace(bitmap, rect);
                if (croppedBitmap != null) {
                    Rect rect2 = new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight());
                    boolean noHead = FaceUtil.detectFace(croppedBitmap, rect2) == null;
                    LogUploader.logManual(LogBeans.getBodyBean("noHead_front", LogEnum.LogLevel.I, "msg", "noHead", "times", "2"), 0);
                    if (noHead) {
                        croppedBitmap = null;
                    }
                }
                if (croppedBitmap == null) {
                    croppedBitmap = FaceUtil.detectFaceRotated(bitmap, 180, rect);
                }
                if (croppedBitmap != null) {
                    Rect rect3 = new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight());
                    boolean noHead2 = FaceUtil.detectFace(croppedBitmap, rect3) == null;
                    LogUploader.logManual(LogBeans.getBodyBean("noHead_front", LogEnum.LogLevel.I, "msg", "noHead", "times", "2"), 0);
                    if (noHead2) {
                        croppedBitmap = null;
                    }
                }
                if (croppedBitmap == null) {
                    LogUploader.logManual(LogBeans.getBodyBean("noHead_front", LogEnum.LogLevel.I, "msg", "noHead"), 0);
                    croppedBitmap = bitmap;
                }
                hideAgreeLayout(10);
                longTimeTipView.setVisibility(View.GONE);
                presenter.recognizeFront(bitmap, bitmap, croppedBitmap);
                lockScanning = true;
                overlayView.setScanning(false);
                return;
            }
            Bitmap bitmap2 = this.backBitmap;
            if (bitmap2 != null && !bitmap2.isRecycled()) {
                this.backBitmap.recycle();
            }
            this.backBitmap = bitmap;
            longTimeTipView.setVisibility(View.GONE);
            isFront = false;
            lockScanning = true;
            presenter.recognizeBack(bitmap, bitmap);
            overlayView.setScanning(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null bitmap means no photo came back, so the photo button is enabled again. Clearing the
     * static callback at the end means each launch delivers at most once. Message 300001 is sent
     * after 1000 ms in both cases.
     */
    public BitmapCallback bitmapCallback = new BitmapCallback() {
        @Override
        public void onBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                byte[] picture = DeviceUtils.bitmapToBytes(bitmap);
                decodeManualPhoto(picture);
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
     * Re-enables the buttons and the laser at once, but detection resumes only after delay. The
     * mask type 1 ^ (isFront ? 1 : 0) gives 0 for the front and 1 for the back, the same mapping
     * as the drive. Clearing the drive cache and setting previewEnabled lets CardDetectThread and
     * detectCallback accept new cards.
     */
    public final void restartDetect(long delay) {
        setCaptureEnabled(true);
        overlayView.setScanning(true);
        overlayMaskView.setCardType(1 ^ (this.isFront ? 1 : 0));
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drive.setCardType(!isFront ? 1 : 0);
                drive.clearCache();
                drive.start();
                previewEnabled = true;
                lockScanning = false;
                useShortWait = false;
            }
        }, delay);
    }


    /**
     * Returning false means the result was ignored, and true means it was consumed. frameHeight is
     * set to frameWidth + cache size + 5, so later hits are refused until run has processed that
     * many more frames. For example, frameWidth 40 and cache 3 give 48, so hits at 41 to 47 are
     * refused. Case 0 stores the front images and sends 300002, and case 1 stores the back images
     * and sends 300003; both stop the drive.
     */
    public OCRDrive.DetectCallback detectCallback = new OCRDrive.DetectCallback() {
        @Override
        public boolean onCardDetected(Bitmap liveBmp, Bitmap cardBmp, Bitmap portraitBmp, CardDetectResult result) {
            LogUtils2.logInfoTagged(TAG, "startDetect " + previewEnabled + " ---  detectLineIndex:  " + frameWidth
                    + " ---  temp index : " + frameHeight);
            if (previewEnabled && frameWidth >= frameHeight) {
                focusScore = detectionInfo.focusScore;
                brightScore = detectionInfo.brightScore;
                qualityScore = detectionInfo.minFocusScore;
                switch (detectionInfo.cardType) {
                    case 0:
                        if (!previewEnabled) {
                            return true;
                        }
                        faceBitmap = portraitBmp;
                        frontBitmap = cardBmp;
                        liveBitmap = liveBmp;
                        getHandler().sendEmptyMessage(300002);
                        frameHeight = frameWidth + drive.getCacheSize() + 5;
                        previewEnabled = false;
                        drive.stop();
                        return true;
                    case 1:
                        if (!previewEnabled) {
                            return true;
                        }
                        // The previous back image is recycled before the new one replaces it, so
                        // the old bitmap's pixels are freed.
                        if (backBitmap != null && !backBitmap.isRecycled()) {
                            backBitmap.recycle();
                        }
                        backBitmap = cardBmp;
                        sideBitmap = liveBmp;
                        getHandler().sendEmptyMessage(300003);
                        frameHeight = frameWidth + drive.getCacheSize() + 5;
                        previewEnabled = false;
                        drive.stop();
                        return true;
                    default:
                        return true;
                }
            }
            return false;
        }

        // Left empty; the scores are read from detectionInfo in onCardDetected instead.
        @Override
        public void onQualityScores(float focusScore, float brightScore, float glareScore) {
        }
    };


    /**
     * Unlike onIdentifySuccess, this also hides the preview and removes every pending handler
     * message before calling goNext.
     */
    public final void onDetectSuccess() {
        this.longTimeTipView.setVisibility(View.GONE);
        this.surfaceView.setVisibility(View.INVISIBLE);
        getHandler().removeCallbacksAndMessages(null);
        if (this.overlayView != null) {
            this.overlayView.stopOverlay();
        }
        this.presenter.goNext();
    }

    /**
     * Returns early when no camera has been opened. The surface height is scaled to the preview
     * aspect: width 1080 with a 1280x720 preview gives 1080*720/1280 = 607. On a 1080x2340 screen
     * the borders are 72 and 195, so the frame spans 72 to 1008 across and 195 to 195+936*0.7 =
     * 850 down. With sErrorCount 720, guideMargin is 576/12 = 48 and zoomRatio is (850+48)/1080,
     * about 0.83. The detecting and tips layouts reach from the toolbar's bottom to the frame
     * bottom plus that margin.
     */
    public final void setupCameraPreview(int rotation) {
        long startTime = System.currentTimeMillis();
        if (this.previewSize == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.surfaceView.getLayoutParams();
        params.height = (this.surfaceView.getWidth() * this.previewSize.height) / this.previewSize.width;
        this.surfaceView.setLayoutParams(params);
        DisplayMetrics screenMetrics = getSuperActivity().getResources().getDisplayMetrics();
        int screenWidth = screenMetrics.widthPixels;
        int screenHeight = screenMetrics.heightPixels;
        int borderWidth = screenWidth / 15;
        int borderHeight = screenHeight / 12;
        Rect frameRect = new Rect();
        frameRect.left = borderWidth;
        frameRect.right = screenWidth - borderWidth;
        frameRect.top = borderHeight;
        frameRect.bottom = (int) (borderHeight + ((frameRect.right - frameRect.left) * 0.7d));
        int[] surfaceLocation = new int[2];
        this.surfaceView.getLocationOnScreen(surfaceLocation);
        int safeHeight = (int) (sErrorCount * 0.8d);
        int guideMargin = safeHeight / 12;
        zoomRatio = (frameRect.bottom + guideMargin) * 1.0f / screenWidth;
        LogUtils2.logInfoTagged(TAG, "aspectRatio " + zoomRatio);
        this.overlayView.setCameraPreviewRect(new Rect(this.surfaceView.getLeft(), this.surfaceView.getTop(), this.surfaceView.getRight(), this.surfaceView.getBottom()));
        this.overlayView.setFrameRect(frameRect, rotation);
        this.overlayMaskView.setGuideAndRotation(frameRect);
        int[] toolbarLocation = new int[2];
        this.toolbarLayout.getLocationOnScreen(toolbarLocation);
        RelativeLayout.LayoutParams detectingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        detectingParams.height = (frameRect.bottom - toolbarLocation[1]) - this.toolbarLayout.getHeight() + guideMargin;
        this.detectingLayout.setLayoutParams(detectingParams);
        this.tipLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.tipLayoutParams.height = (frameRect.bottom - toolbarLocation[1]) - this.toolbarLayout.getHeight() + guideMargin;
        // The top margin is 30 dp converted to pixels.
        this.tipLayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, getSuperActivity().getResources().getDisplayMetrics());
        this.tipsLayout.setLayoutParams(this.tipLayoutParams);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bottomParams.topMargin = frameRect.bottom + guideMargin;
        // The bottom layout starts just under the frame plus the margin.
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.bottomLayout.setLayoutParams(bottomParams);
        // The preview restarts before the line thread starts, so frames are arriving once the
        // model is ready.
        this.camera.startPreview();
        startLineThread();
        updateAgreeState(agreeChecked);
        int previewWidth = this.surfaceView.getWidth();
        int previewHeight = this.surfaceView.getHeight();
        this.tempRect.top = frameRect.top;
        this.tempRect.bottom = frameRect.bottom;
        this.tempRect.left = frameRect.left;
        this.tempRect.right = frameRect.right;
        // The focus box is 300 pixels wide, centred across the screen, and reaches from the middle
        // of the frame to half a frame height below it. With the frame above, whose height is 655,
        // it spans 522 to 195+982 = 1177.
        this.visibleRect.left = (screenWidth / 2) - 150;
        this.visibleRect.right = (screenWidth / 2) + 150;
        this.visibleRect.top = frameRect.top + (frameRect.height() / 2);
        this.visibleRect.bottom = frameRect.top + ((3 * frameRect.height()) / 2);
        this.focusAreas.clear();
        this.focusAreas.addAll(DeviceUtils.getFocusAreas(this.camera, this.visibleRect, previewWidth, previewHeight));
        this.meteringAreas.clear();
        this.meteringAreas.addAll(DeviceUtils.getMeteringAreas(this.camera, this.tempRect, previewWidth, previewHeight));
        Camera.Parameters areaParams = this.camera.getParameters();
        // Focus and metering areas are set only when the camera reports support for at least one
        // area.
        if (areaParams.getMaxNumFocusAreas() > 0) {
            areaParams.setFocusAreas(this.focusAreas);
        }
        if (areaParams.getMaxNumMeteringAreas() > 0) {
            areaParams.setMeteringAreas(this.meteringAreas);
        }
        this.camera.setParameters(areaParams);
        LogUtils2.logInfoTagged(TAG, "setCameraParameter use time " + (System.currentTimeMillis() - startTime) + " ms");
    }


    /**
     * Ends the flow after a back result without clearing the handler or hiding the preview;
     * onExtraResult hides the preview itself.
     */
    public final void onIdentifySuccess() {
        this.longTimeTipView.setVisibility(View.GONE);
        if (this.overlayView != null) {
            this.overlayView.stopOverlay();
        }
        this.presenter.goNext();
    }


    /**
     * The dialog cannot be dismissed without a choice. Rescan restores the tips and restarts
     * detection, and the other button finishes the activity. The dialog is kept so that
     * dismissDialog can close it.
     */
    public final void showTimeoutDialog(String message) {
        if (getSuperActivity() == null) {
            return;
        }
        LogUploader.logOcrSide(LogBeans.getBodyBean("timeout", LogEnum.LogLevel.I, "msg", "time_out", "type", this.brightMode ? "manual" : "ocr"), this.isFront);

        AlertDialog.Builder builder = new AlertDialog.Builder(getSuperActivity());
        builder.setCancelable(false);
        builder.setTitle(message);
        builder.setPositiveButton(getStringRes(R.string.super_rescan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                detectingLayout.setVisibility(View.INVISIBLE);
                tipsLayout.setVisibility(View.VISIBLE);
                restartDetect(sampleInterval);
            }
        });
        builder.setNegativeButton(getStringRes(R.string.super_do_next_time), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                getSuperActivity().finish();
            }
        });
        dialog = builder.show();
    }

    /**
     * Enables the help button, posts the tip with a 1 ms delay, and hides the tip 1500 ms after it
     * appears.
     */
    public final void showTip(final String message) {
        helpButton.setEnabled(true);
        helpButton.setClickable(true);
        longTimeTipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                longTimeTipView.setText(message);
                longTimeTipView.setVisibility(View.VISIBLE);
                longTimeTipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        longTimeTipView.setVisibility(View.GONE);
                    }
                }, 1500L);
            }
        }, 1L);
    }

    /**
     * Switches to the alternate help icon and starts the spin only if it is not already running;
     * stopRotateAnimator restores the plain icon.
     */
    public void resetHelpButton() {
        helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help_a);
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.logInfoTagged(TAG, " onActivityResult resultCode " + resultCode + " requestCode " + requestCode);
        // Any result other than RESULT_OK re-enables the photo button; an OK result leaves it
        // disabled here.
        if (requestCode == 99 && resultCode != Activity.RESULT_OK) {
            this.photoButton.setEnabled(true);
            this.photoButton.setClickable(true);
        }
    }


    /**
     * Wraps the base class's activity field, read after super.onAttach, instead of the parameter.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityRef = new WeakReference<>(this.activity);
    }

    /**
     * The display rotation is read once here, and openCamera and setupCameraPreview use it for the
     * rest of the fragment's life.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.component = getArguments().getParcelable("component");
        this.detectionInfo = new DetectionInfo();
        this.presenter = new DrivingLicenseOcrTask(this, getSuperActivity(), this.component);
        this.displayRotation = getSuperActivity().getWindowManager().getDefaultDisplay().getRotation();
    }

    /**
     * Density is adapted to a 720-unit design width before initViews sets up the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.udcredit_fragment_ocr_drive, container, false);
        DensityAdapter.init(getSuperActivity().getApplication());
        DensityAdapter.adaptScreen(getSuperActivity().getApplicationContext(), 720.0f, 1, 0);
        initViews(view);
        return view;
    }

    /**
     * Clearing lineThreadRunning ends the loop in run, which then clears detectThreadRunning and
     * so ends CardDetectThread. The detect callback is removed before release so no result comes
     * in during teardown.
     */
    @Override
    public void onDestroy() {
        ToastUtils2.cancelToast();
        LogUploader.logOcrSide(LogBeans.getBodyBean("finish", LogEnum.LogLevel.I, "msg", "finish"), this.isFront);
        LogUploader.flushOcrLogs();
        this.lineThreadRunning = false;
        if (drive != null) {
            drive.setDetectCallback(null);
            if (this.driveReady) {
                drive.release();
                this.driveReady = false;
            }
            drive = null;
        }
        this.presenter.release();
        super.onDestroy();
    }

    /**
     * The front, back and face bitmaps are recycled and their fields nulled, and detectCallback is
     * dropped with the view.
     */
    @Override
    public void onDestroyView() {
        this.helpButton.setLayerType(View.LAYER_TYPE_NONE, null);
        if (this.frontBitmap != null) {
            this.frontBitmap.recycle();
        }
        if (this.backBitmap != null) {
            this.backBitmap.recycle();
        }
        if (this.faceBitmap != null) {
            this.faceBitmap.recycle();
        }
        this.frontBitmap = null;
        this.backBitmap = null;
        this.faceBitmap = null;
        this.detectionInfo = null;
        this.detectCallback = null;
        super.onDestroyView();
    }

    /**
     * Clearing photoRequested lets the photo button work again after returning from the camera
     * activity, and the help button stops spinning.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.tipLayoutParams != null) {
            this.tipsLayout.setLayoutParams(this.tipLayoutParams);
        }
        this.photoRequested = false;
        flashOn = false;
        stopRotateAnimator();
    }

    /**
     * toolbarLayout is found here, and setupCameraPreview needs it. The animator can be built
     * because onCreateView has already set helpButton.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view, getStringRes(R.string.ocr_drive_title));
        this.toolbarLayout = view.findViewById(R.id.udcredit_toolbar_ocr_drive);
        this.toolbarLayout.setFitsSystemWindows(true);
        ViewCompat.requestApplyInsets(this.toolbarLayout);
        initRotateAnimator();
    }


    /**
     * Starts the thread only when no model is ready and no line thread is running, so later
     * preview setups do not add more threads.
     */
    public final void startLineThread() {
        if (!this.driveReady && !this.lineThreadRunning) {
            this.lineThreadRunning = true;
            Thread thread = new Thread(this);
            thread.setName("DriveLineDetectThread");
            thread.start();
            LogUtils2.logErrorTagged(TAG, "start line thread ");
        }
    }


    /**
     * frameBuffer is sized by the first frame; a later frame with the same length overwrites it
     * under lock, so run always reads one whole frame.
     */
    @Override
    public void onPreviewData(byte[] data) {
        super.onPreviewData(data);
        this.frameCount++;
        synchronized (this.lock) {
            if (this.frameBuffer == null) {
                this.frameBuffer = new byte[data.length];
            }
            System.arraycopy(data, 0, this.frameBuffer, 0, data.length);
        }
    }

    /**
     * Ends and cancels the spin only if it was started, and always restores the plain help icon.
     */
    public void stopRotateAnimator() {
        ObjectAnimator objectAnimator = this.rotateAnimator;
        if (objectAnimator != null && objectAnimator.isStarted()) {
            this.rotateAnimator.end();
            this.rotateAnimator.cancel();
        }

        helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help);
    }

    /**
     * Keeps both checkboxes in step. Checking hides the agreement, starts the laser, and with an
     * agreement animates the layouts away. Unchecking shows the agreement prompt, stops the laser
     * and hands a fresh DetectionInfo to the overlay so old scores disappear. It also clears the
     * activity's agreeChanging flag.
     */
    @Override
    public void updateAgreeState(boolean isChecked) {
        this.agreeCheckBox.setChecked(isChecked);
        this.agreeCheckBoxTop.setChecked(isChecked);
        if (!lockScanning) {
            this.previewEnabled = isChecked;
        }
        this.agreeChecked = isChecked;
        if (this.agreeChecked) {
            this.agreeStartTime = System.currentTimeMillis();
            this.photoRequested = false;
            this.frontBackTipsView.setVisibility(View.INVISIBLE);
            this.agreeTipLayout.setVisibility(View.INVISIBLE);
            this.overlayView.setScanning(true);
            this.overlayMaskView.setAgreed(true);

            if (!getSuperActivity().needsAgreement()) {
                this.agreeLayoutTop.setVisibility(View.INVISIBLE);
                this.flashLayout.setVisibility(View.VISIBLE);
            } else {
                animateAgreementHide(agreeLayoutTop, agreeLayout, flashLayout);
            }
        } else {
            this.frontBackTipsView.setVisibility(View.INVISIBLE);
            this.agreeLayout.setVisibility(View.INVISIBLE);
            this.agreeLayoutTop.setVisibility(View.VISIBLE);
            this.flashLayout.setVisibility(View.INVISIBLE);
            this.agreeTipLayout.setVisibility(View.VISIBLE);
            this.overlayView.setScanning(false);
            this.overlayMaskView.setAgreed(false);
            if (this.detectionInfo != null) {
                this.detectionInfo = new DetectionInfo();
                this.overlayView.setDetectionInfo(this.detectionInfo);
            }
            getSuperActivity().agreeChanging = false;
            LogUtils2.logInfoTagged(TAG, "agree change process end ");
        }
    }

    /**
     * isFront is cleared before restartDetect, so the delayed runnable sets the drive to card type
     * 1. The long-time tip appears 10 s later if the back is still not captured.
     */
    public final void switchToBackSide() {
        this.isFront = false;
        restartDetect(this.sampleInterval);

        showLongTimeTip();
        setIdCardSuccessTip(flashTipView, 10);
        getHandler().sendEmptyMessageDelayed(300001, 1000L);
        LogUploader.flushOcrLogs();
        LogUploader.logOcrFlagged(LogBeans.getBodyBean("init", LogEnum.LogLevel.I, "msg", "into"), 1, this.isFront);
    }


    /**
     * initDriveModel blocks first, so frames are skipped until the model is ready. Each new frame
     * is copied under lock, and detectLine then runs on the copy while onPreviewData keeps
     * writing. frameWidth counts processed frames for detectCallback's gate. Frames are rotated
     * first when the camera orientation is 270.
     */
    @Override
    public void run() {
        LogUtils2.logInfoTagged(TAG, "run step 1");
        initDriveModel();
        LogUtils2.logInfoTagged(TAG, "run step 2");
        while (this.lineThreadRunning) {
            if (this.lastProcessedFrame >= this.frameCount || this.frameBuffer == null || !this.driveReady || drive == null) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                synchronized (this.lock) {
                    if (this.frameBuffer != null && this.frameBuffer.length > 0) {
                        if (this.detectBuffer == null) {
                            this.detectBuffer = new byte[this.frameBuffer.length];
                        }
                        System.arraycopy(this.frameBuffer, 0, this.detectBuffer, 0, this.frameBuffer.length);
                    }
                    this.lastProcessedFrame = this.frameCount;
                }
                frameWidth++;
                LogUtils2.logInfoTagged(TAG, "thread index " + this.lastProcessedFrame + " detectLineIndex: " + frameWidth);
                int result = drive.detectLine(this.cameraOrientation == 270 ? rotateNv21(this.detectBuffer, sFrameCount, sErrorCount)
                        : this.detectBuffer, sFrameCount, sErrorCount, this.detectionInfo, DETECT_THRESHOLD);
                // On result 1 with a light or focus problem, the first occurrence starts the
                // timer. Message 300004 is sent once waitTime has passed, and the timer then
                // restarts. With useShortWait set, a problem seen at time 0 is reported at 3000
                // ms, and the next after a further 4500 ms.
                if (result == 1) {
                    long waitTime;
                    this.startTime = System.currentTimeMillis();
                    waitTime = this.useShortWait ? 3000L : FOCUS_RETRY_MS;
                    if (this.detectionInfo.lightType == -1 || this.detectionInfo.isNeedFocus) {
                        if (this.firstLightTime != 0 && System.currentTimeMillis() - this.firstLightTime >= waitTime) {
                            this.useShortWait = false;
                            this.firstLightTime = System.currentTimeMillis();
                            getHandler().sendEmptyMessage(300004);
                        } else if (this.firstLightTime == 0) {
                            this.firstLightTime = System.currentTimeMillis();
                        }
                    }
                }
                // Autofocus is triggered when detection asks for it, or when more than 5000 ms
                // have passed since the last result 1 or since the model started.
                long elapsed = System.currentTimeMillis() - this.startTime;
                if (this.detectionInfo.isNeedFocus || elapsed > 5000L) {
                    triggerAutoFocus(this.camera);
                }
            }
        }
        this.detectThreadRunning = false;
    }

    /**
     * Reuses the surface-ready path with the existing holder, so the camera is opened and set up
     * again.
     */
    @Override
    public void onCameraReady() {
        onSurfaceReady(this.surfaceView.getHolder());
    }

    /**
     * Posted by setLoading to fire after 15 s. It cancels the presenter's request, zeroes its last
     * request time so a retry is not delayed, and offers rescan or exit.
     */
    public final Runnable createTimeoutTask() {
        return new Runnable() {
            @Override
            public void run() {
                if (getSuperActivity() != null) {
                    presenter.setLastRequestTime(0L);
                    presenter.cancelThread();
                    showTimeoutDialog(getStringRes(R.string.super_long_time_tip));
                    resetHelpButton();
                }
            }
        };
    }

    /**
     * Loops while detectThreadRunning is set, which initDriveModel sets and run clears when it
     * ends. It sleeps 15 ms while detection is disabled or the drive is missing, and after a
     * detectCard result of 6. Any other result loops again at once.
     */
    public class CardDetectThread extends Thread {
        public CardDetectThread() {
        }

        @Override
        public void run() {
            super.run();
            while (OCRDriveFragment.this.detectThreadRunning) {
                try {
                    if (!previewEnabled || frameBuffer == null || !driveReady || drive == null) {
                        Thread.sleep(15L);
                    } else {
                        int result = drive.detectCard(Bitmap.Config.ARGB_8888);
                        if (result == 6) {
                            Thread.sleep(15L);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * After 10 s the tip is shown, but only if the back side is still being scanned and no other
     * tip is showing; it hides 3 s later.
     */
    public final void showLongTimeTip() {
        longTimeTipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFront && !longTimeTipView.isShown()) {
                    longTimeTipView.setText(R.string.super_tip_long_time);
                    longTimeTipView.setVisibility(View.VISIBLE);
                    longTimeTipView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            longTimeTipView.setVisibility(View.GONE);
                        }
                    }, 3000L);
                }
            }
        }, 10000L);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
