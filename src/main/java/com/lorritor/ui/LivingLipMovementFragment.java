/*
 * Runs a lip-movement liveness check: it opens the front camera, copies each preview frame into a
 * shared buffer and hands it to a face SDK on a background detection loop, which reports face
 * count, size and pose to the main-thread handler as message codes. When a single face is judged
 * usable the record button is enabled; tapping it starts audio recording, a five-second countdown
 * thread and a lip-detection thread that collects mouth bitmaps. At the end, enough captures lead
 * to an upload chain (photo, then WAV audio, then a liveness submit with the six digits on
 * screen), and any failure returns to the ready state through resetState. frameData, frameCount
 * and every SDK call are guarded by frameLock, and initSdk must run before the camera opens so the
 * detection loop finds an SDK instance to initialise.
 */
package com.lorritor.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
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

import app.idverify.LivenessUploader;
import app.idverify.UploadListener;

import com.lorritor.R;
import com.lorritor.component.LivingLipMovementComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.SendFileResponse;
import com.lorritor.ulog.LogEnum;
import com.lorritor.ulog.LogBeans;
import com.lorritor.ulog.LogUploader;
import com.lorritor.util.FVSdk;
import com.lorritor.widget.CircleAnimationView;
import com.lorritor.widget.CircleSurfaceView;
import com.lorritor.widget.CircleSurfaceViewOver;
import com.google.gson.Gson;
import com.lianlian.face.FaceAr;
import com.lianlian.face.FaceInfo;
import com.lianlian.face.LLBitmap;
import com.lianlian.face.LLog;

import app.face.AudioRecorder2;
import app.face.DebugLogger;
import app.face.ErrorMessageFormatter;
import app.face.PermissionHelper;
import app.face.DensityAdapter;
import app.face.Size2;
import app.face.ToastUtils2;
import app.face.LogUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 唇语
 */
public class LivingLipMovementFragment extends BaseFragment implements UploadListener, Runnable {
    public static final String TAG = LivingLipMovementFragment.class.getSimpleName();
    public TextView titleView;
    public CheckBox agreeCheckBox, agreeCheckBoxTop;
    public FrameLayout maskLayout;
    public TextView saveButton;
    public ImageView resultImage;

    public RelativeLayout recordLayout;
    public LinearLayout recordButtonLayout;
    public LinearLayout numberLayout;
    public ImageButton recordButton;
    public FrameLayout recordBackground;
    public CircleAnimationView circleAnimation;
    public TextView countView;
    public TextView recordText;
    public TextView timerView;

    /**
     * The six digit views in display order; their count decides how many digits shuffleDigits
     * draws and how long lipCode is.
     */
    public List<TextView> numberViews;

    public LivingLipMovementComponent component;
    /**
     * Drives the upload chain; because this fragment is its listener, onImageResult, onAudioResult
     * and onLivenessResult each start the next step.
     */
    public LivenessUploader uploader;
    public Gson gson;

    /**
     * Seconds left in the recording countdown, set to 5 by startRecording and decremented once per
     * second by countdownTask on its own thread.
     */
    public int countdown;
    /**
     * Successful lip detections in the current attempt; cleared by shuffleDigits and resetState
     * and shown in the timer text.
     */
    public int lipCount;
    public int livingType;

    public boolean agreed;
    public boolean agreeFinished = false;

    // Set on the first preview frame; frames are ignored until then
    public long previewStartTime = 0L;
    /**
     * Time of the last accepted metering update, used to throttle setMeteringFocus to one change
     * per 1.5 seconds.
     */
    public long lastFocusTime = 0L;

    /**
     * Chooses the camera-failure path: the first failure shows the permission dialog, any later
     * one ends the flow with an authority error result.
     */
    public boolean firstCameraOpen = true;

    public Size2 previewSize;
    public String imageFileName;
    public String audioFileName;
    /**
     * changeMicrophone makes the next front-facing face message re-enable recording once;
     * needResetNumbers makes the next front-facing face message reveal the record and digit
     * layouts.
     */
    public boolean previewCallbackPending, changeMicrophone, needResetNumbers;
    /**
     * lipThreadAlive keeps the detection loop in run() going and guards startDetectThread against
     * a second loop.
     */
    public boolean lipThreadAlive = false, pageStarted;
    /**
     * Written by faceDet on the detection thread and read by the handler on the main thread;
     * created lazily on the first processed preview frame.
     */
    public FaceInfo faceInfo;
    /**
     * Copy of the most recent preview frame, allocated once from the first frame's length and
     * overwritten under frameLock for each new frame.
     */
    public byte[] frameData;
    public long lastPreviewTime;
    public boolean recognizing = false;
    public boolean faceMode = false;
    public LLBitmap lipBitmap;

    /**
     * Static, so one SDK instance is shared by every instance of this fragment; initSdk replaces
     * it and releaseSdk clears it.
     */
    public static FaceAr faceAr;
    /**
     * True only after faceAr.init and setType both returned without throwing; both background
     * loops skip all work while it is false.
     */
    public static boolean sdkInitialized;

    public long lastFrameTime;
    public CircleSurfaceView surfaceView;
    public CircleSurfaceViewOver surfaceViewOver;
    public FrameLayout tipLayout, surfaceLayout;
    public TextView tipView;

    public Camera camera;
    public boolean pageVisible = true;
    public boolean first = true;
    public boolean previewing = false;
    public boolean multiFace;
    public boolean hasDetectedFace = false;

    public boolean recording = false;
    public int LIP_TOTAL = 11;
    /**
     * The most recent lip bitmaps from the current recording, capped at MAX_DIGITS; checkLipResult
     * picks the uploaded photo from here.
     */
    public List<Bitmap> bitmaps;
    public List<Integer> digitList;

    public static final int MAX_DIGITS = 6;
    /**
     * The digits currently shown, concatenated in view order; sent with the liveness submit so the
     * server sees the digits the user was asked to read.
     */
    public String lipCode;
    /**
     * Incremented for each copied preview frame; both loops compare it with lastDetectedFrame to
     * tell whether a frame has arrived that the detection loop has not taken yet.
     */
    public int frameCount = 0;
    public static int faceSizeNormalCount = 0;
    public static int failCount = 0;
    /**
     * Reused output holder for lipDetect; each MSG_LIP_OK stores the bitmap it holds at that
     * moment.
     */
    public LLBitmap lipBitmapHolder;

    public RelativeLayout topLipLayout, agreeLayout;
    public LinearLayout agreeTopTip;

    /**
     * Bounds on face size divided by preview height. With a 480-pixel-high preview, a 300-pixel
     * face gives 0.625 (too close), a 150-pixel face gives 0.3125 (too far), and a 200-pixel face
     * gives 0.417 (normal).
     */
    public static float closeFaceRatio = 0.55F, farFaceRatio = 0.35F;
    /**
     * Counts of too-close and too-far frames; each triggers a warning message at 15 and then
     * restarts from zero.
     */
    public int closeFaceCount = 0;
    public int farFaceCount = 0;
    public int multiFaceCount;
    public boolean faceSizeNormal = false, detecting;
    public int surfaceHeight, surfaceWidth;
    /**
     * Ring buffers of the last 20 intervals in milliseconds between preview frames and between
     * detections; the averages divide by 20 even before all slots are filled.
     */
    public int[] frameTimes = new int[20];
    public int[] lipTimes = new int[20];
    /**
     * Message codes handled by the main-thread handler; the background loops post them so that UI
     * changes happen on the main thread.
     */
    public static final int MSG_ERROR = 10002;
    public static final int MSG_LOSE_FACE = 10007;
    public static final int MSG_BEST_FAIL = 10011;
    public static final int MSG_NO_FACE = 10012;
    public static final int MSG_TOO_CLOSE = 10014;
    public static final int MSG_TOO_FAST = 10015;
    public static final int MSG_COUNTDOWN = 10016;
    public static final int MSG_LIP_OK = 10017;
    public static final int MSG_FINISH = 10018;
    public static final int MSG_FACE_FRONT = 10020;
    public static final int MSG_MULTI_FACE = 10021;
    public static final Object LOCK = new Object();
    /**
     * Loop flag of LipDetectThread; cleared by onPause, releaseCamera and onDestroy, set by
     * startLipThread.
     */
    public boolean lipRunning;
    public LipDetectThread lipDetectThread;
    /**
     * frameCount value at the moment the detection loop last took a frame; a frame counts as
     * pending while this is lower.
     */
    public int lastDetectedFrame = 0;
    /**
     * Holds the countdown thread, not the lip thread; interrupting it stops the countdown before
     * MSG_FINISH is posted.
     */
    public Thread lipThread;

    public DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    };

    /**
     * Packs the component into the arguments bundle under the key that initComponent reads back
     * after the view is created.
     */
    public static LivingLipMovementFragment newInstance(LivingLipMovementComponent component) {
        LivingLipMovementFragment fragment = new LivingLipMovementFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("component", component);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Releases the native side only when init succeeded, but always drops the reference so the
     * next initSdk starts from a new instance; onDestroy calls it under frameLock so it cannot
     * overlap faceDet or lipDetect.
     */
    public static void releaseSdk() {
        if (faceAr != null) {
            if (sdkInitialized) {
                faceAr.release();
                sdkInitialized = false;
                LogUtils2.logErrorTagged(TAG, "release SDK ");
            }
            faceAr = null;
        }
    }

    @Override
    public void onAgreeCheckChanged(boolean change) {
        super.onAgreeCheckChanged(change);
        LogUtils2.logInfoTagged(TAG, "onDetectChange: " + change);
        this.faceMode = change;
        this.recognizing = change;
        this.detecting = change;
        if (!change) {
            failCount = 0;
            // Removing pending countdown and finish messages, and interrupting the countdown
            // thread below, keeps an aborted recording from reaching checkLipResult.
            handler.removeMessages(MSG_COUNTDOWN);
            handler.removeMessages(MSG_FINISH);
            bitmaps.clear();
            detecting = false;
            recording = false;
            showRecordingUi(true);
            disableRecordButton();
            AudioRecorder2.getInstance().stopRecording();
            if (lipThread != null) {
                lipThread.interrupt();
                lipThread = null;
            }
        } else {
            updateRecordState(true);
            shuffleDigits();
        }
    }

    @Override
    public void onCameraReady() {
        openCamera(surfaceView.getHolder());
        onResume();
    }

    public final void disableRecordButton() {
        recordButton.setEnabled(false);
        recordButton.setClickable(false);
        recordBackground.setEnabled(false);
        recordBackground.setClickable(false);
        recordBackground.setBackgroundResource(R.drawable.udcredit_shape_record_grey);
        recordText.setVisibility(View.INVISIBLE);
    }

    /**
     * Clickability needs both a face and permission, but the blue background and the label follow
     * hasFace alone; with hasFace true and allowed false the button looks active yet ignores taps,
     * which is the state used during recording.
     */
    public final void setRecordEnabled(boolean hasFace, boolean allowed) {
        LogUtils2.logInfoTagged(TAG, "changeMicrophoneState enable: " + allowed);
        recordText.setEnabled(hasFace && allowed);
        recordText.setClickable(hasFace && allowed);
        recordButtonLayout.setEnabled(hasFace && allowed);
        recordButtonLayout.setClickable(hasFace && allowed);
        recordButton.setEnabled(hasFace && allowed);
        recordButton.setClickable(hasFace && allowed);
        recordBackground.setEnabled(hasFace && allowed);
        recordBackground.setClickable(hasFace && allowed);
        recordBackground.setBackgroundResource(
                hasFace ? R.drawable.udcredit_shape_record_blue : R.drawable.udcredit_shape_record_grey
        );
        recordText.setVisibility(hasFace ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Derives hasFace from the latest detection result; a null faceInfo counts as no face.
     */
    public final void updateRecordState(boolean allowed) {
        setRecordEnabled(faceInfo != null && faceInfo.hasFace, allowed);
    }

    /**
     * true shows the idle record button and stops the ring animation; false hides the button and
     * shows the countdown number and the ring.
     */
    public final void showRecordingUi(boolean isStart) {
        countView.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);
        circleAnimation.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);
        recordButton.setVisibility(isStart ? View.VISIBLE : View.INVISIBLE);
        recordBackground.setVisibility(isStart ? View.VISIBLE : View.INVISIBLE);
        recordText.setVisibility(isStart ? View.VISIBLE : View.INVISIBLE);
        if (isStart) {
            circleAnimation.cancelAnimation();
        }
    }

    /**
     * Keys 0 to 4 hold the stored frames in arrival order; pushFrame keeps at most five.
     */
    public SparseArray<byte[]> frameBuffer = new SparseArray<>();

    // Keeps the last five preview frames, oldest first
    public final void pushFrame(byte[] data) {
        // Stores the array it is given, not a copy. Once full, each slot takes its successor and
        // the last slot takes the new frame: [a,b,c,d,e] plus f becomes [b,c,d,e,f].
        if (frameBuffer.size() < 5) {
            frameBuffer.put(frameBuffer.size(), data);
        } else {
            for (int i = 0; i < frameBuffer.size(); i++) {
                if (i < (frameBuffer.size() - 1)) {
                    frameBuffer.put(i, frameBuffer.get(i + 1));
                } else {
                    frameBuffer.put(i, data);
                }
            }
        }
    }

    /**
     * The clip rect covers the middle two thirds of the surface height, scaled to preview pixels.
     * With sFrameCount 640, surfaceHeight 1280 and surfaceWidth 960, rate is 0.5 and the result
     * is Rect(0, 106, 480, 533). openCamera must set these sizes first.
     */
    public final Rect getClipRect() {
        LogUtils2.logInfoTagged(TAG, " clip rect surface width " + surfaceWidth + " surface height " + surfaceHeight);
        LogUtils2.logInfoTagged(TAG, " clip rect previewSize width " + BaseFragment.sFrameCount + " previewSize height " + BaseFragment.sErrorCount);
        double rate = BaseFragment.sFrameCount / (surfaceHeight * 1.0d);
        Rect rect = new Rect(0, (int) (surfaceHeight / 6 * rate), (int) (surfaceWidth * rate), (int) (surfaceHeight * 5 / 6 * rate));
        LogUtils2.logInfoTagged(TAG, " clip rect " + rect.toString());
        return rect;
    }

    /**
     * Maps a face box in preview pixels to the camera's -1000..1000 metering space and applies it.
     * Each edge is scaled by the preview size set in openCamera and then passed through
     * clampOffset; with sFrameCount 640, rect.top 100 gives 100*2000/640 = 312, then 312 - 1000 =
     * -688. The scaled top, right, bottom and left edges become the area's left, top, right and
     * bottom in that order.
     */
    public void setMeteringFocus(Rect rect) {
        long current = System.currentTimeMillis();
        // Calls within 1.5 seconds of the last accepted one are dropped, so the detection loop,
        // which calls this for every frame, changes camera parameters at most that often.
        if (current - lastFocusTime <= 1500L) {
            return;
        } else {
            lastFocusTime = current;
            focusStartTime = current;
        }

        int top = rect.top * 2000 / BaseFragment.sFrameCount - 1000;
        int left = rect.right * 2000 / BaseFragment.sErrorCount - 1000;
        int right = rect.bottom * 2000 / BaseFragment.sFrameCount - 1000;
        int bottom = rect.left * 2000 / BaseFragment.sErrorCount - 1000;
        int top_x = clampOffset(top);
        int right_x = clampOffset(left);
        int left_x = clampOffset(right);
        int bottom_x = clampOffset(bottom);
        try {
            if (camera != null) {
                Camera.Parameters params = camera.getParameters();
                // Macro focus is requested on every accepted call, even on devices that support no
                // metering areas; any parameter failure is swallowed.
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                if (params.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> meteringAreas = new ArrayList<>();
                    Rect areaRect1 = new Rect(top_x, right_x, left_x, bottom_x);
                    // A single area with weight 1000, the upper end of the camera weight range.
                    meteringAreas.add(new Camera.Area(areaRect1, 1000));
                    params.setMeteringAreas(meteringAreas);
                }
                camera.setParameters(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DensityAdapter.init(activity.getApplication());
        DensityAdapter.adaptScreen(activity.getApplicationContext(), 720.0F, 1, 0);
        return inflater.inflate(R.layout.udcredit_fragment_live_lip_movment, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initComponent();
        initViews(view);
    }

    public final void initComponent() {
        // A missing argument falls back to a default component, so later reads of threshold and
        // mode always have an object to call.
        component = (LivingLipMovementComponent) getArguments().getParcelable("component");
        if (component == null) {
            component = new LivingLipMovementComponent();
        }
        uploader = new LivenessUploader(activity, component, this);
        gson = new Gson();
    }

    /**
     * sdkInitialized is set when an init attempt succeeds.
     */
    public final void initFaceSdk() {
        if (faceAr == null){
            LogUtils2.logErrorTagged(TAG, "faceSDK is null");
            return;
        }
        try {
            faceAr.init(activity, faceCallback, getClipRect());
            faceAr.setType(livingType);
            sdkInitialized = true;
            LogUtils2.logErrorTagged(TAG, "init faceSDK success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils2.logErrorTagged(TAG, "init faceSDK failed " + e.toString());
            try {
                faceAr.init(activity, faceCallback, getClipRect());
                faceAr.setType(livingType);
                sdkInitialized = true;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Drops any previous instance without releasing it and creates a new one; the native init
     * happens later on the detection thread.
     */
    public final void initSdk() {
        sdkInitialized = false;
        if (faceAr != null) {
            faceAr = null;
        }
        livingType = FVSdk.FVLivingType.FVLivingLip.valueOf();
        faceAr = new FaceAr();
        LogUtils2.logErrorTagged(TAG, "init sdk ");
        LogUploader.logLiveness(LogBeans.getBodyBean("init", LogEnum.LogLevel.I, "msg", "into"), 1);
    }

    public final void initViews(View root) {
        topLipLayout = root.findViewById(R.id.udcredit_agree_layout_top_lip);
        agreeLayout = root.findViewById(R.id.udcredit_agree_layout);
        agreeTopTip = root.findViewById(R.id.udcredit_agree_layout_top_tip);
        titleView = root.findViewById(R.id.udcredit_tv_tip_long_live);
        agreeCheckBox = root.findViewById(R.id.udcredit_agree_check_box);
        agreeCheckBoxTop = root.findViewById(R.id.udcredit_agree_check_box_top);
        saveButton = root.findViewById(R.id.udcredit_tv_save_live);
        surfaceView = root.findViewById(R.id.udcredit_surfaceView_live);
        surfaceViewOver = root.findViewById(R.id.udcredit_surfaceViewOver_live);
        tipLayout = root.findViewById(R.id.udcredit_layout_tip_live);
        tipView = root.findViewById(R.id.udcredit_tv_identify_live);
        resultImage = root.findViewById(R.id.udcredit_image_identify_live);
        maskLayout = root.findViewById(R.id.udcredit_mask_live);
        maskLayout.setVisibility(View.VISIBLE);
        recordLayout = root.findViewById(R.id.udcredit_live_record_layout);
        recordButtonLayout = root.findViewById(R.id.udcredit_live_record_button_layout);
        numberLayout = root.findViewById(R.id.udcredit_live_record_number_layout);
        recordButton = root.findViewById(R.id.udcredit_live_lip_record);
        recordBackground = root.findViewById(R.id.udcredit_live_lip_record_background);
        circleAnimation = root.findViewById(R.id.udcredit_live_lip_animator);
        countView = root.findViewById(R.id.udcredit_live_count);
        recordText = root.findViewById(R.id.udcredit_live_lip_record_tv);
        timerView = root.findViewById(R.id.udcredit_tv_timer_live);
        surfaceLayout = root.findViewById(R.id.udcredit_live_layout_surface);
        numberViews = new ArrayList<>();
        numberViews.add((TextView) root.findViewById(R.id.udcredit_live_lip_number_1));
        numberViews.add((TextView) root.findViewById(R.id.udcredit_live_lip_number_2));
        numberViews.add((TextView) root.findViewById(R.id.udcredit_live_lip_number_3));
        numberViews.add((TextView) root.findViewById(R.id.udcredit_live_lip_number_4));
        numberViews.add((TextView) root.findViewById(R.id.udcredit_live_lip_number_5));
        numberViews.add((TextView) root.findViewById(R.id.udcredit_live_lip_number_6));

        lipBitmapHolder = new LLBitmap();
        bitmaps = new ArrayList<>();
        digitList = new ArrayList<>();

        // Runs before the surface callback is registered below, so faceAr exists by the time
        // openCamera starts the detection thread.
        initSdk();

        shuffleDigits();
        // Rebuilds lipCode from the view texts that shuffleDigits has just set, so it equals the
        // shown digits.
        StringBuilder lipCodeBuilder = new StringBuilder();
        for (int i = 0; i < numberViews.size(); i++) {
            lipCodeBuilder.append(numberViews.get(i).getText().toString().trim());
        }
        lipCode = lipCodeBuilder.toString();
        recordLayout.setVisibility(View.INVISIBLE);
        surfaceView.getHolder().addCallback(surfaceCallback);
        surfaceViewOver.setAnimatorDuration(600L);

        setupToolbar(root, getStringRes(R.string.live_lip_title));
        root.findViewById(R.id.udcredit_top_layout_live).setFitsSystemWindows(true);
        ViewCompat.requestApplyInsets(root.findViewById(R.id.udcredit_top_layout_live));

        maskLayout.setVisibility(View.VISIBLE);
        maskLayout.setBackgroundResource(R.drawable.udcredit_shape_mask_background_lip);
        // Without a required agreement the page acts as already agreed, and needResetNumbers makes
        // the first front-facing face reveal the record controls.
        if (activity.isAgreementRequired()) {
            topLipLayout.setVisibility(View.VISIBLE);
            updateAgreeState(false);
        } else {
            agreed = true;
            needResetNumbers = true;
            updateAgreeState(true);
            showAgreedPage();
        }
        initAgreement(root, true, false);
        tipLayout.setVisibility(View.VISIBLE);
        tipView.setText(getStringRes(R.string.super_prepare_live));

        bindListeners();
        timerView.setVisibility(View.GONE);
    }

    public final void bindListeners() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVideo();
            }
        });

        // Audio permission is checked again at tap time; if it is missing, recording does not
        // start and the permission dialog opens instead.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean result = AudioRecorder2.checkRecordPermission(activity);
                if (!result) {
                    showAuthFailDialog(Manifest.permission.RECORD_AUDIO);
                    return;
                }
                startRecording();
            }
        });
    }

    /**
     * Runs on the camera callback thread. It updates the rolling average camera interval, for
     * example twenty 33 ms gaps average to 33, and then publishes the frame under frameLock for
     * the detection loop.
     */
    public final void onPreviewData(byte[] data) {
        long now = System.currentTimeMillis();
        frameTimes[frameTimeIndex % frameTimes.length] = (int) (now - lastPreviewTime);
        lastPreviewTime = now;
        frameTimeIndex++;
        int sum = 0;
        for (int value : frameTimes) {
            sum += value;
        }
        if (faceInfo == null)
            faceInfo = new FaceInfo();

        faceInfo.cameraTime = sum * 1.0F / frameTimes.length;
        // Both counters go back to zero together so the comparison lastDetectedFrame < frameCount
        // keeps working instead of overflowing.
        if (frameCount == Integer.MAX_VALUE) {
            frameCount = lastDetectedFrame = 0;
        }

        // Sized from the first frame; the preview size is fixed once in openCamera, so later
        // frames are copied into the same array.
        if (frameData == null) {
            frameData = new byte[data.length];
        }
        // Holding frameLock during the copy means faceDet and lipDetect, which take the same lock,
        // never read a half-written frame.
        synchronized (frameLock) {
            frameCount++;
            System.arraycopy(data, 0, frameData, 0, data.length);
            pushFrame(data);
        }
    }

    @TargetApi(16)
    public final void openCamera(SurfaceHolder holder) {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO};
        // If any permission is still missing the method returns without opening; the camera is
        // opened by a later call.
        boolean hasMissing = PermissionHelper.requestPermissions(activity, permissions, 100);
        if (hasMissing) {
            return;
        }
        if (AudioRecorder2.checkRecordPermission(activity) == false) {
            showAuthFailDialog(Manifest.permission.RECORD_AUDIO);
            return;
        }
        // A running preview or an already-open camera makes repeated calls do nothing, so surface
        // callbacks and onCameraReady can both call this.
        if (previewing) {
            return;
        }
        if (camera != null) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();
            // Takes the first front-facing camera; if none is found, the code below falls back to
            // camera 0.
            for (int i = 0; i < cameraCount; i++) {

                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    camera = Camera.open(i);
                    break;
                }
            }
            if (camera == null) {
                camera = Camera.open(0);
                // Camera 0 uses the orientation of the last camera inspected by the loop,
                // unchanged.
                camera.setDisplayOrientation(info.orientation);
                if (camera != null && isCameraPermitted(camera)) {

                } else {
                    camera = null;
                    throw new Exception("no camera");
                }
            } else if (camera != null && isCameraPermitted(camera)) {
                // Front camera display rotation is 360 minus the sensor orientation, so a sensor
                // orientation of 270 gives 90.
                camera.setDisplayOrientation(360 - info.orientation);
            } else {
                camera = null;
                throw new Exception("no camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters param = camera.getParameters();
            List<Camera.Size> sizes = param.getSupportedPreviewSizes();
            // Sorts ascending by width so the first match below is the smallest one.
            Collections.sort(sizes, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size o1, Camera.Size o2) {
                    return o1.width - o2.width;
                }
            });

            // Smallest 4:3 preview size at least 640 wide
            for (Camera.Size size : sizes) {
                if (size.width < 640) {
                    continue;
                }
                // From 320x240, 640x480 and 1280x720 this picks 640x480; if no size qualifies, the
                // camera's current preview size is used.
                if (size.width * 3 == size.height * 4) {
                    previewSize = new Size2(size.width, size.height);
                    break;
                }
            }
            if (previewSize == null) {
                Camera.Size size = param.getPreviewSize();
                previewSize = new Size2(size.width, size.height);
            }
            // Preview width and height are published through these BaseFragment statics;
            // getClipRect, setMeteringFocus, faceDet and the face-size ratio all read them.
            BaseFragment.sFrameCount = previewSize.width;
            BaseFragment.sErrorCount = previewSize.height;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            // Compares the preview aspect (height over width) with the view aspect (width over
            // height). For a 640x480 preview, 0.75 exceeds 0.5625 for a 1080x1920 view, so the
            // width becomes 1920*0.75 = 1440 while the height stays as it is.
            if (previewSize.height / (previewSize.width * 1.0d) > surfaceView.getWidth() / (surfaceView.getHeight() * 1.0d)) {
                layoutParams.width = (int) (surfaceView.getHeight() * (previewSize.height / (previewSize.width * 1.0d)));
            } else {
                layoutParams.height = (int) (surfaceView.getWidth() * (previewSize.width / (previewSize.height * 1.0d)));
            }
            // These recorded sizes are what getClipRect scales by when the SDK is initialised.
            surfaceHeight = layoutParams.height;
            surfaceWidth = layoutParams.width;
            surfaceView.setLayoutParams(layoutParams);
            int[] location = new int[2];
            tipLayout.getLocationOnScreen(location);
            LogUtils2.logInfoTagged(TAG, "location x " + location[0]);
            LogUtils2.logInfoTagged(TAG, "location y " + location[1]);
            int[] agreeLipLocation = new int[2];
            agreeLayout.getLocationOnScreen(agreeLipLocation);

            RelativeLayout.LayoutParams record = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The record area starts at eleven twelfths of the overlay height below the tip layout
            // and is stretched to end 1.3 agreement-layout heights above the agreement layout.
            record.topMargin = location[1] + surfaceViewOver.getHeight() * 11 / 12;
            record.height = (int) (agreeLipLocation[1] - record.topMargin - agreeLayout.getHeight() * 1.3);
            record.addRule(RelativeLayout.CENTER_HORIZONTAL);
            recordLayout.setLayoutParams(record);
            int[] overLocation = new int[2];
            surfaceViewOver.getLocationOnScreen(overLocation);
            LogUtils2.logInfoTagged(TAG, "y " + overLocation[1]);
            FrameLayout.LayoutParams topLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topLayout.gravity = Gravity.CENTER_HORIZONTAL;
            topLayout.topMargin = overLocation[1] + surfaceViewOver.getHeight() + agreeLayout.getHeight() / 2;
            topLipLayout.setLayoutParams(topLayout);
            RelativeLayout.LayoutParams re = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            re.topMargin = (int) activity.getResources().getDimension(R.dimen.margin_50);
            surfaceLayout.setLayoutParams(re);
            // A rejected preview size or format is only logged, and the preview still starts with
            // whatever parameters the camera keeps.
            try {
                param.setPreviewSize(previewSize.width, previewSize.height);
                param.setPreviewFormat(ImageFormat.NV21);
                camera.setParameters(param);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The preview starts before the frame callback is attached, and the detection thread
            // starts only after that, so the detection loop waits for frames instead of reading an
            // empty buffer.
            camera.startPreview();
            previewing = true;
            camera.setPreviewCallback(previewCallback);
            startDetectThread();
            resetAgreeCheck(agreeCheckBox);

        } catch (Exception e) {
            e.printStackTrace();
            if (camera != null) {
                camera.release();
                camera = null;
            }

            LogUploader.logLiveness(LogBeans.getBodyBean("cameraError", LogEnum.LogLevel.I, "msg", e.getMessage() , "isFirst", String.valueOf(firstCameraOpen)), 1);
            // The first failure may be a permission that was just granted or denied, so a dialog
            // is shown; a repeat failure ends the flow with an authority error result.
            if (firstCameraOpen) {
                firstCameraOpen = false;
                showAuthFailDialog(Manifest.permission.CAMERA);
            } else {
                BaseResponse response = new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD);
                activity.sendResult(-1, response.toJson());
            }
        }
    }

    /**
     * Also clears lipRunning, so the lip thread ends with the camera. The preview callback is
     * removed before stopPreview so no frame is delivered to a released camera.
     */
    public final void releaseCamera() {
        previewing = false;
        lipRunning = false;
        try {
            if (camera != null) {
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

    public final void sendLog(String msg) {
        activity.sendResult(-1, msg);
    }

    /**
     * Face loss is reported only while tracking is active and after a single face was seen;
     * clearing hasDetectedFace means another loss is not reported until the detection loop sees
     * exactly one face again.
     */
    public FaceAr.FaceListener faceCallback = new FaceAr.FaceListener() {
        @Override
        public void onFaceLost() {
            LogUtils2.logInfoTagged(TAG, "lose face ");
            LogUtils2.logInfoTagged(TAG, "lose face send message: " + (recognizing && faceMode));
            if (recognizing && faceMode && hasDetectedFace) {
                multiFace = false;
                hasDetectedFace = false;
                handler.sendEmptyMessage(MSG_LOSE_FACE);
            }
        }

        @Override
        public void onStateChanged(boolean success) {
        }
    };

    @Override
    public void onImageResult(BaseResponse response) {
        if (response.isSuccess()) {
            SendFileResponse sendFileResponse = gson.fromJson(response.toJson(), SendFileResponse.class);
            imageFileName = sendFileResponse.filename;
            uploader.uploadAudio(AudioRecorder2.getInstance().getWavFile());
        } else {
            String dealString = ErrorMessageFormatter.getInstance().formatResponse(response);
            showTipText(dealString);
            activity.setProcessing(false);
            resetState();
        }
    }

    @Override
    public void onLivenessResult(BaseResponse response) {
        activity.setProcessing(false);
        try {
            JSONObject responseJson = new JSONObject(response.toJson());
            responseJson.optString("hack_result");
            responseJson.optString("voice_result");
            if (response.isSuccess()) {
                activity.sendResult(13, response.toJson());
                activity.setRunning(false);
                agreeFinished = true;
                lipThreadAlive = false;
                lipRunning = false;
                recognizing = false;
            } else {
                String dealString = ErrorMessageFormatter.getInstance().formatResponse(response);
                showTipText(dealString);
                resetState();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the page to the ready state after a failed or aborted attempt: tracking stays on,
     * recording stops and collected bitmaps are dropped. changeMicrophone makes the next
     * front-facing face re-enable the record button even when the face size is not normal.
     */
    public final void resetState() {
        LogUtils2.logErrorTagged(TAG, "reset");
        changeMicrophone = true;
        needResetNumbers = true;
        faceMode = true;
        detecting = false;
        recognizing = true;
        recording = false;
        bitmaps.clear();
        failCount = 0;
        handler.removeMessages(MSG_COUNTDOWN);
        handler.removeMessages(MSG_FINISH);
        showRecordingUi(true);
        updateRecordState(true);
        AudioRecorder2.getInstance().stopRecording();
        // Formatted before lipCount is zeroed, so the debug text shows the count from the attempt
        // that just ended.
        timerView.setText(String.format(getStringRes(R.string.super_live_lip_movement_test)
                , lipCount, component.getMode(), component.getIntensity(), component.getThreshold()));
        // Digits stay the same after a multi-face failure; every other reset draws a new set.
        if (!multiFace) {
            shuffleDigits();
        }
        lipCount = 0;
        recordText.setText(getStringRes(R.string.super_live_lip_movement_start));
        if (lipThread != null) {
            lipThread.interrupt();
            lipThread = null;
        }

        // The failure icon stays visible for 1.5 seconds before the tip layout returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultImage.setVisibility(View.INVISIBLE);
                tipLayout.setVisibility(View.VISIBLE);
            }
        }, 1500L);
    }

    @Override
    public void onAudioStart() {
        activity.setProcessing(true);
        activity.showProgress(getStringRes(R.string.super_dealing));
    }

    // Picks six distinct random digits, always including 8, and shows them
    public final void shuffleDigits() {
        lipCount = 0;
        digitList.clear();
        Set<Integer> set = new LinkedHashSet<>();
        // The set rejects repeats, so drawing continues until it holds as many distinct digits as
        // there are views.
        while (set.size() < numberViews.size()) {
            set.add((int) (Math.random() * 10));
        }
        digitList.addAll(set);
        // Since 8 was absent, dropping the first digit and adding 8 keeps all six distinct;
        // {3,1,7,0,5,2} becomes [1,7,0,5,2,8] before the shuffle moves 8 to a random place.
        if (!digitList.contains(8)) {
            digitList.remove(0);
            digitList.add(8);
        }
        Collections.shuffle(digitList);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < numberViews.size(); i++) {
            builder.append(String.valueOf(digitList.get(i)));
            numberViews.get(i).setText(String.valueOf(digitList.get(i)));
        }
        lipCode = builder.toString();
    }

    @Override
    public void onAudioResult(BaseResponse response) {
        if (response.isSuccess()) {
            SendFileResponse sendFileResponse = gson.fromJson(response.toJson(), SendFileResponse.class);
            audioFileName = sendFileResponse.filename;
            uploader.submitLiveness(imageFileName, audioFileName, lipCode);
        } else {
            String dealString = ErrorMessageFormatter.getInstance().formatResponse(response);
            showTipText(dealString);
            activity.setProcessing(false);
            resetState();
        }
    }

    @Override
    public void onImageStart() {
        activity.setProcessing(true);
        activity.showProgress(getStringRes(R.string.super_dealing));
    }

    @Override
    public void onLivenessStart() {
        activity.setProcessing(true);
        activity.showProgress(getStringRes(R.string.super_dealing));
    }

    @Override
    public void updateAgreeState(boolean agreeChange) {
        super.updateAgreeState(agreeChange);
        LogUtils2.logInfoTagged(TAG, "agreeChange " + agreeChange);
        agreed = agreeChange;
        agreeCheckBox.setChecked(agreeChange);
        agreeCheckBoxTop.setChecked(agreeChange);
        if (agreeChange == true) {
            maskLayout.setVisibility(View.INVISIBLE);
            agreeStartTime = System.currentTimeMillis();
            topLipLayout.setVisibility(View.INVISIBLE);
            agreeTopTip.setVisibility(View.INVISIBLE);
            showAgreedPage();
            hideAgreeLayout(13);
        } else {
            recognizing = false;
            needResetNumbers = true;
            maskLayout.setVisibility(View.VISIBLE);
            recordButtonLayout.setVisibility(View.INVISIBLE);
            numberLayout.setVisibility(View.INVISIBLE);
            recordLayout.setVisibility(View.INVISIBLE);
            topLipLayout.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.GONE);
            resultImage.setVisibility(View.INVISIBLE);
            activity.agreed = false;
            LogUtils2.logInfoTagged(TAG, "agree change process end ");
        }

    }

    /**
     * Restarts tracking with zeroed failure counters; the agreement timer start time is set only
     * if the activity has not already started timing.
     */
    public final void showAgreedPage() {
        failCount = 0;
        faceSizeNormalCount = 0;
        maskLayout.setVisibility(View.GONE);
        recognizing = true;
        faceMode = true;
        if (!activity.timingStarted) {
            agreeStartTime = System.currentTimeMillis();
        }

        if (!activity.isAgreementRequired()) {
            hideAgreeLayout(13);
        }
    }

    /**
     * The first call starts the detection loop, which itself starts the lip thread once the SDK is
     * initialised. Later calls, for example after releaseCamera cleared lipRunning and the camera
     * reopened, restart only the lip thread, and only when the SDK is ready.
     */
    public final void startDetectThread() {
        if (!lipThreadAlive) {
            lipThreadAlive = true;
            Thread detectThread = new Thread(this);
            detectThread.setName("NativeFaceThread");
            detectThread.start();
            LogUtils2.logErrorTagged(TAG, "start Detect Thread");
        } else if (!lipRunning && sdkInitialized) {
            startLipThread();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lipRunning = false;
        lipThreadAlive = false;
        recognizing = false;
        ToastUtils2.cancelToast();
        LLog.clearLogCache();
        LogUtils2.logErrorTagged(TAG, "onDestroy ");
        synchronized (frameLock) {
            releaseSdk();
        }
        releaseCamera();
        LogUploader.logLiveness(LogBeans.getBodyBean("originalPixel", LogEnum.LogLevel.I, "size", (BaseFragment.sFrameCount + "x" + BaseFragment.sErrorCount)), 1);
        LogUploader.logLiveness(LogBeans.getBodyBean("closed", LogEnum.LogLevel.W, "msg", "closed"), 1);
        if (lipBitmap != null) {
            if (lipBitmap.bitmap != null) {
                lipBitmap.bitmap.recycle();
                lipBitmap.bitmap = null;
                lipBitmap = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = false;
        lipRunning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = true;
        surfaceView.getHolder().addCallback(surfaceCallback);
        if (!pageStarted) {
            pageStarted = true;
        }
    }

    /**
     * After a successful result the camera is not reopened. Otherwise any old camera is released
     * first, because openCamera returns early while one is still held.
     */
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (agreeFinished) {
                return;
            }
            holder.setKeepScreenOn(true);
            releaseCamera();
            LogUtils2.logInfoTagged(TAG, "surfaceCreated ");
            openCamera(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils2.logInfoTagged(TAG, "surfaceDestroyed ");
            releaseCamera();
        }
    };

    public Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (!recognizing) {
                return;
            }

            if (previewStartTime == 0L) {
                previewStartTime = System.currentTimeMillis() + 3000L;
                return;
            }

            try {
                if (previewCallbackPending) {
                    previewCallbackPending = false;
                }
                onPreviewData(data);
            } catch (Exception e) {
                DebugLogger.logDebug("onPreviewFrame：ERROR ");
                e.printStackTrace();
            }

        }
    };

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ERROR:
                    LogUtils2.logInfoTagged(TAG, "error message " + faceInfo.errorString);
                    if (!TextUtils.isEmpty(faceInfo.errorString)) {
                        showTipText(faceInfo.errorString);
                    }
                    resetState();
                    break;
                case MSG_LOSE_FACE:
                    // 检测出错
                    failCount++;
                    resultImage.setImageResource(R.drawable.udcredit_ic_identify_failed);
                    resultImage.setVisibility(View.VISIBLE);
                    tipLayout.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(faceInfo.errorString)) {
                        showTipText(faceInfo.errorString);
                    }
                    resetState();
                    break;
                case MSG_NO_FACE:
                    if (pageVisible) {
                        LogUploader.logLiveness(LogBeans.getBodyBean("face_get_fail", LogEnum.LogLevel.E, "msg", "fail"), 1);
                        ToastUtils2.showToastDuration(activity, getStringRes(R.string.super_live_no_face), Toast.LENGTH_SHORT);
                    }
                    // Re-posts itself every 5 seconds, so the no-face toast repeats until a
                    // front-facing face removes the pending message.
                    handler.sendEmptyMessageDelayed(MSG_NO_FACE, 5000L);
                    break;
                case MSG_BEST_FAIL:
                    ToastUtils2.showToastDuration(activity, getStringRes(R.string.super_live_blurry_face), Toast.LENGTH_SHORT);
                    LogUploader.logLiveness(LogBeans.getBodyBean("face_best_fail", LogEnum.LogLevel.E, "msg", "fail"), 1);
                    break;
                case MSG_TOO_CLOSE:
                    LogUtils2.logErrorTagged(TAG, "the face too close " + recording);
                    if (!recording) {
                        setRecordEnabled(false, false);
                    }
                    showTipText(getStringRes(R.string.super_live_lip_too_close_camera));
                    break;
                case MSG_TOO_FAST:
                    LogUtils2.logErrorTagged(TAG, " the face too fast " + recording);
                    if (!recording) {
                        setRecordEnabled(false, false);
                    }
                    showTipText(getStringRes(R.string.super_live_too_fast_camera));
                    break;
                case MSG_FACE_FRONT:
                    resultImage.setVisibility(View.INVISIBLE);
                    tipLayout.setVisibility(View.VISIBLE);
                    handler.removeMessages(MSG_NO_FACE);
                    handler.removeMessages(MSG_TOO_FAST);
                    // 检测到人脸
                    if (agreed && needResetNumbers) {
                        recordLayout.setVisibility(View.VISIBLE);
                        recordButtonLayout.setVisibility(View.VISIBLE);
                        numberLayout.setVisibility(View.VISIBLE);
                        needResetNumbers = false;
                    }
                    boolean hasFace = faceInfo != null && faceInfo.hasFace;
                    LogUtils2.logErrorTagged(TAG, "hasFace " + hasFace + " isChangeMicrophone " + changeMicrophone);
                    LogUtils2.logErrorTagged(TAG, "faceSizeNormal " + faceSizeNormal);
                    // Right after a reset the button is re-enabled once regardless of face size;
                    // after that, it is enabled only while the size ratio is within bounds.
                    if (changeMicrophone && faceMode) {
                        setRecordEnabled(hasFace, true);
                        changeMicrophone = false;
                    } else if (faceSizeNormal && faceMode) {
                        setRecordEnabled(hasFace, true);
                    }
                    break;
                case MSG_MULTI_FACE:
                    if (!recording) {
                        setRecordEnabled(false, false);
                    }
                    if (!TextUtils.isEmpty(faceInfo.errorString)) {
                        showTipText(faceInfo.errorString);
                    }
                    break;
                case MSG_COUNTDOWN:
                    // The thread posts 4, 3, 2, 1 and 0; zero is not drawn, so the last number
                    // shown is 1 until MSG_FINISH arrives.
                    if (countdown != 0) {
                        countView.setText(String.valueOf(countdown));
                    }
                    break;
                case MSG_LIP_OK:
                    lipCount++;
                    // Keeps the six most recent captures by dropping the oldest once MAX_DIGITS is
                    // reached.
                    if (bitmaps.size() < MAX_DIGITS) {
                        bitmaps.add(lipBitmapHolder.bitmap);
                    } else {
                        bitmaps.remove(0);
                        bitmaps.add(lipBitmapHolder.bitmap);
                    }
                    timerView.setText(String.format(getStringRes(R.string.super_live_lip_movement_test_1), lipCount));
                    break;
                case MSG_FINISH:
                    checkLipResult();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the tip title for 1.5 seconds; the new Handler binds to the calling thread's looper,
     * so callers must be on the main thread.
     */
    public final void showTipText(String text) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                titleView.setVisibility(View.GONE);
            }
        }, 1500L);
    }

    public final void setPromptText(String text) {
        setPromptWithIcon(text, null, null);
    }

    /**
     * The first call also makes the tip layout visible. A left icon wins over a right one, and
     * with neither the old icons are cleared.
     */
    public final void setPromptWithIcon(String text, Drawable left, Drawable right) {
        if (first) {
            first = false;
            tipLayout.setVisibility(View.VISIBLE);
        }
        if (left != null) {
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
            tipView.setCompoundDrawables(left, null, null, null);
        } else if (right != null) {
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
            tipView.setCompoundDrawables(null, null, right, null);
        } else {
            tipView.setCompoundDrawables(null, null, null, null);
        }
        tipView.setText(text);
    }

    /**
     * Only runs when the agreement box is checked. Passing false to updateRecordState keeps the
     * button from being tapped again during the 5-second countdown, which the ring animation
     * matches at 5000 ms.
     */
    public final void startRecording() {
        if (agreeCheckBox.isChecked()) {
            countdown = 5;
            faceMode = true;
            recognizing = true;
            detecting = true;
            updateRecordState(false);
            showRecordingUi(false);
            countView.setText(String.valueOf(countdown));
            circleAnimation.setDuration(countdown * 1000);
            circleAnimation.beginAnimation();
            AudioRecorder2.getInstance().startRecording();
            lipThread = new Thread(countdownTask);
            lipThread.start();
            hideAgreeLayout(2);
            recording = true;
            recordText.setText(getStringRes(R.string.super_live_lip_movement_count));
        }
    }

    /**
     * Does nothing without an SDK instance; otherwise it makes a folder named after the date and
     * passes the SDK a timestamped path with no extension.
     */
    public final void saveVideo() {
        if (faceAr == null) return;
        String time = DateFormat.format("yyyyMMdd HHmmss", new Date()).toString();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LLface/" + DateFormat.format("yyyy-MM-dd", new Date()).toString();
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            boolean ret = dirFile.mkdirs();
            new StringBuilder().append("onClick: mkdirs ").append(ret);
        }
        String path = dirPath + "/" + time + "_ll_live";
        faceAr.saveVideo(path);
        ToastUtils2.showToast(getActivity(), "save success");
    }

    /**
     * Writes the bitmap to a timestamp-named file in the LLFace_Live folder on external storage;
     * IO exceptions are only printed.
     */
    public final void saveBitmap(Bitmap bitmap) {
        File root = Environment.getExternalStorageDirectory();
        File dirFile = new File(root, "LLFace_Live");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(dirFile, System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards frame publishing in onPreviewData, both SDK detection calls and releaseSdk.
     */
    public final Object frameLock = new Object();
    public int frameTimeIndex = 0;
    public int lipTimeIndex = 0;

    // Face detection loop on the detect thread, fed by the latest preview frame
    @Override
    public void run() {
        // The SDK is initialised on this thread before the lip thread starts, so lipDetect never
        // runs ahead of init.
        initFaceSdk();
        startLipThread();

        while (lipThreadAlive) {
            // Works only when a frame has arrived since the last pass; otherwise it sleeps 5 ms.
            // Frames that arrive during one detection are skipped, and only the latest is used.
            if (lastDetectedFrame < frameCount && frameData != null && sdkInitialized) {
                long fTime = System.currentTimeMillis();
                lipTimes[lipTimeIndex % lipTimes.length] = (int) (fTime - lastFrameTime);
                lastFrameTime = fTime;

                lipTimeIndex++;
                int fSum = 0;
                for (int i : lipTimes) {
                    fSum += i;
                }
                faceInfo.frameTime = fSum * 1F / lipTimes.length;

                // Marking the frame as taken before detection also stops LipDetectThread, which
                // runs only while a frame is pending.
                lastDetectedFrame = frameCount;

                synchronized (frameLock) {
                    if (faceAr == null) {
                        return;
                    }
                    boolean faceState = recognizing && faceMode;
                    // The last argument tells the SDK whether tracking is currently active.
                    faceAr.faceDet(frameData, BaseFragment.sFrameCount, BaseFragment.sErrorCount, faceInfo, faceState);
                    // Meters on the face box shrunk by 10 preview pixels on each side.
                    setMeteringFocus(new Rect(faceInfo.faceX + 10, faceInfo.faceY + 10, faceInfo.faceX + faceInfo.faceSize - 10, faceInfo.faceY + faceInfo.faceSize - 10));
                    // Cleared on each frame, so the handler shows only the error from the latest
                    // detection.
                    faceInfo.errorString = "";
                    if (faceInfo.faceCount == 0) {
                        faceInfo.errorString = getStringRes(R.string.super_live_lip_no_face);
                    } else if (faceInfo.faceCount > 1) {
                        LogUtils2.logInfoTagged(TAG, "detect multi face");
                        faceInfo.errorString = getStringRes(R.string.super_live_lip_multi_face);
                        multiFaceCount++;
                        // Posts a warning on every fifth multi-face frame; the counter is not
                        // cleared by single-face frames, so the fifth need not be consecutive.
                        if (multiFaceCount == 5) {
                            multiFaceCount = 0;
                            handler.sendEmptyMessage(MSG_MULTI_FACE);
                        }
                        multiFace = true;
                    } else {
                        multiFace = false;
                        hasDetectedFace = true;
                        if (faceInfo.hasFace) {
                            // Divides by preview height: 200 / 480 = 0.417 is normal, while 300 /
                            // 480 = 0.625 counts toward too close.
                            float ratio = faceInfo.faceSize / (BaseFragment.sErrorCount * 1.0f);
                            if (ratio > closeFaceRatio) {
                                closeFaceCount++;
                                faceSizeNormal = false;
                                // Out-of-range counts are not cleared by normal frames, so 15 such
                                // frames spread over time still trigger the warning.
                                if (closeFaceCount >= 15) {
                                    handler.sendEmptyMessage(MSG_TOO_CLOSE);
                                    closeFaceCount = 0;
                                }
                            } else if (ratio < farFaceRatio) {
                                farFaceCount++;
                                faceSizeNormal = false;
                                if (farFaceCount >= 15) {
                                    handler.sendEmptyMessage(MSG_TOO_FAST);
                                    farFaceCount = 0;
                                }
                            } else {
                                faceSizeNormal = true;
                            }
                        }
                        // Only a single, present, front-facing face posts the message that can
                        // enable recording.
                        if (faceInfo.hasFace && faceInfo.isFaceToScreen) {
                            handler.sendEmptyMessage(MSG_FACE_FRONT);
                        }
                    }
                }
            } else {
                try {
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Stops the lip thread when the detection loop ends.
        lipRunning = false;
    }

    /**
     * Ticks five times, one second apart, and then asks for evaluation. An interrupt during a
     * sleep ends the task without MSG_FINISH, which is how resets and unchecking cancel it.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            try {
                for (int i = 0; i < 5; i++) {
                    Thread.sleep(1000L);
                    countdown--;
                    handler.sendEmptyMessage(MSG_COUNTDOWN);
                }

                handler.sendEmptyMessage(MSG_FINISH);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stops recording and requires a minimum number of lip captures: 4 when the threshold is 1, 2
     * when it is 3, and 3 for any other value. For example, 3 captures with threshold 1 fail and
     * reset, while the same 3 with threshold 2 pass.
     */
    public final void checkLipResult() {
        showRecordingUi(true);
        updateRecordState(true);
        AudioRecorder2.getInstance().stopRecording();
        recording = false;
        int threshold = component.getThreshold();
        boolean enough = true;
        if (threshold == 1) {
            if (bitmaps.size() < 4) {
                enough = false;
            }
        } else if (threshold == 3) {
            if (bitmaps.size() < 2) {
                enough = false;
            }
        } else {
            if (bitmaps.size() < 3) {
                enough = false;
            }
        }
        // On success, tracking and lip detection stop and the record button is disabled before the
        // photo upload starts the chain.
        if (enough) {
            faceMode = false;
            recognizing = false;
            detecting = false;
            // A random 0..99 reduced modulo the capture count, so with 5 captures a draw of 47
            // selects index 2.
            int index = (int) (Math.random() * 100) % bitmaps.size();
            LogUtils2.logInfoTagged(TAG, "index: " + index);
            Bitmap photo = index < bitmaps.size() ? bitmaps.get(index) : bitmaps.get(bitmaps.size() / 2);
            disableRecordButton();
            activity.putBitmap(photo, "sdk_living_lip_photo");
            uploader.uploadBitmap(photo);
        } else {
            String dealString = getStringRes(R.string.super_live_lip_movement_detect_fail);
            showTipText(dealString);
            resetState();
        }
    }

    /**
     * Drops the previous runnable reference and starts a new runnable on a new thread with
     * lipRunning set.
     */
    public final void startLipThread() {
        if (lipDetectThread != null) {
            lipRunning = false;
            lipDetectThread = null;
        }
        lipRunning = true;
        lipDetectThread = new LipDetectThread();
        new Thread(lipDetectThread).start();
    }

    /**
     * While recording, it calls lipDetect each time a preview frame is pending, 5 ms after
     * noticing it, and posts MSG_LIP_OK for a result of 1. Otherwise it polls every 10 ms. It
     * exits when lipRunning clears or when the SDK has been released.
     */
    public class LipDetectThread implements Runnable {

        @Override
        public void run() {
            while (lipRunning) {
                try {
                    if (lastDetectedFrame < frameCount && detecting && sdkInitialized) {
                        Thread.sleep(5L);
                        int ret;
                        synchronized (frameLock) {
                            if (faceAr == null) {
                                return;
                            }
                            ret = faceAr.lipDetect(lipBitmapHolder, Bitmap.Config.ARGB_8888);
                        }
                        LogUtils2.logInfoTagged(TAG, "lip detect result: " + ret);
                        if (ret == 1) {
                            handler.sendEmptyMessage(MSG_LIP_OK);
                        }
                    } else {
                        Thread.sleep(10L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
