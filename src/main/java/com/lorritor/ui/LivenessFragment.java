/*
 * Runs a camera-based face liveness check inside a fragment. It opens the front camera and copies
 * each NV21 preview frame into a shared buffer. A background detection thread feeds that buffer to
 * the native face engine, which first collects a good still of the face and then judges each
 * requested action. Verdicts reach the UI thread as Handler messages, which step through a
 * shuffled action list, restart the list on any failure, and after the last success upload the
 * best photo and then submit the result. frameLock guards the buffer and the engine between
 * threads, and frameCount running ahead of processedFrames signals that a new frame is waiting.
 */
package com.lorritor.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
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
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.lorritor.ApiClient;
import com.lorritor.R;
import com.lorritor.component.LivingComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.SendFileResponse;
import com.lorritor.module.SuperBean;
import com.lorritor.ulog.LogBeans;
import com.lorritor.ulog.LogEnum;
import com.lorritor.ulog.LogUploader;
import com.lorritor.util.DeviceUtil;
import com.lorritor.util.FVSdk;
import com.lorritor.widget.CircleSurfaceView;
import com.lorritor.widget.CircleSurfaceViewOver;
import com.google.gson.Gson;
import com.lianlian.face.FaceAr;
import com.lianlian.face.FaceInfo;
import com.lianlian.face.ImageUtil;
import com.lianlian.face.LLBitmap;
import com.lianlian.face.LLog;

import auth.flow.AuthController;
import app.face.DebugLogger;
import app.face.ImageCodec;
import app.face.LogUtils2;
import app.face.PermissionHelper;
import app.face.Size2;
import app.face.ToastUtils2;
import app.log.model.TextPair;
import app.idverify.TaskManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Runnable body is the detection loop in run(), started on its own thread by startFaceThread
 * once the camera preview is running.
 */
public class    LivenessFragment extends BaseFragment implements Runnable {

    /**
     * Set in onAttach; getSuperActivity prefers this reference and falls back to the inherited
     * activity field when it is empty or cleared.
     */
    public WeakReference<SuperActivity> activityRef;
    /**
     * Flipped by the voice button; while true, SoundLoadListener skips playback of any sample that
     * finishes loading.
     */
    public boolean voiceMuted;
    /**
     * Static, so every instance shares these counters. startLiving, MSG_ACTION_START and each
     * successful onActionEnd zero them; MSG_ACTION_TIMEOUT and MSG_FACE_OUT each add one.
     */
    public static int timeoutCount = 0;
    public static int faceOutCount = 0;

    public ImageButton voiceButton;

    //人脸容器的比例
    public static float FACE_RATIO_NEAR = 0.6f;//人脸太近的比例
    /**
     * Both ratios are compared against faceSize divided by sErrorCount (the preview height). Above
     * NEAR feeds the too-close hint; below FAR picks the too-fast hint instead of the blurry-face
     * hint.
     */
    public static float FACE_RATIO_FAR = 0.4f;//人脸太远的比例

    /**
     * Scores come from ImageUtil.cropFace. While the best-frame window is open, a best score of at
     * least GOOD adds a stable frame right away, and a score between MIN and GOOD only adds to
     * mediumFrameCount.
     */
    public static final float FACE_SCORE_GOOD = 15.0f;//最佳帧分数
    public static final float FACE_SCORE_MIN = 10.0f; //最低可用分数
    /**
     * Read by updateTipState: once an action has been shown for this long and no tip is visible,
     * the tip state moves on to 10.
     */
    public static final long TIP_SHOW_MS = 10 * 1000;

    /**
     * For MSG_ACTION_FAILED, arg1 carries the fail type passed to onActionEnd: 2 for timeout, 3
     * for face out, otherwise 1. MSG_LIVE_ERROR reuses these codes in arg1 to choose which error
     * response to return.
     */
    public static final int MSG_ACTION_START = 10001;
    public static final int MSG_ACTION_FAILED = 10002;
    public static final int MSG_NEXT_ACTION = 10003;
    public static final int MSG_ACTION_DONE = 10005;
    public static final int MSG_ACTION_TIMEOUT = 10006;
    public static final int MSG_FACE_OUT = 10007;
    public static final int MSG_ACTION_BEGIN = 10004;
    public static final int MSG_LIVE_ERROR = 10009;

    /**
     * Hint messages posted from the detection thread. MSG_ACTION_BEGIN, MSG_ACTION_DONE and
     * MSG_LIVE_ERROR cancel pending NO_FACE and TOO_FAST messages.
     */
    public static final int MSG_BLURRY_FACE = 10011;
    public static final int MSG_NO_FACE = 10012;
    public static final int MSG_TOO_CLOSE = 10014;
    public static final int MSG_TOO_FAST = 10015;

    /**
     * Length of the window, measured from bestWindowStart, in which medium frames are only
     * counted. After it they are folded into faceStableCount, and 500 ms past it the window
     * restarts.
     */
    public static final long BEST_FRAME_WINDOW_MS = 3000;//最佳帧截取时间
    /**
     * These are private keys understood only by playSound. They are not SoundPool sample or stream
     * ids.
     */
    public static final int SOUND_START = 11;
    public static final int SOUND_SMILE = 12;
    public static final int SOUND_BLINK = 13;
    public static final int SOUND_LEFT = 14;
    public static final int SOUND_RIGHT = 15;
    public static final int SOUND_SHAKE = 16;

    /**
     * Static, so all instances share a single engine. Both detection loops run only while
     * modelLoaded is true, and run() also skips a frame when faceEngine is null, which is what
     * releaseFaceEngine leaves behind.
     */
    public static FaceAr faceEngine;
    public static boolean modelLoaded;
    public static final String LOG_TAG = LivenessFragment.class.getSimpleName();

    // UI
    public CheckBox topAgreeCheckBox;
    public ImageView liveImage;
    public RelativeLayout agreeLayoutTop;
    public LinearLayout agreeTipLayout;
    public TextView startButton;
    public TextView tipStartText;

    public TextView tipText;
    public TextView identifyText;
    public ImageView identifyImage;
    public FrameLayout tipLayout;

    public TextView saveText;
    public CheckBox agreeCheckBox;
    public CircleSurfaceView surfaceView;
    public CircleSurfaceViewOver circleOverlay;
    public View maskView;
    public RelativeLayout agreeLayout;
    public FrameLayout surfaceContainer;

    // Detection and state
    public ArrayList<Boolean> actionResults;
    /**
     * Read by the UI thread, the detection thread and the smile thread. Only onActionEnd and
     * setCurrentAction change it, both on the UI thread.
     */
    public int currentActionIndex = 0;
    /**
     * The crop rectangle of the latest best-frame attempt. captureBestFrame reuses it to crop a
     * replacement from an older frame.
     */
    public Rect bestRect;
    public long startTime; // 开始活体的时间
    public int failCount = 0;
    /**
     * Comes from the "component" argument in readArguments. A default instance is used when the
     * argument is absent, so later code never sees null here.
     */
    public LivingComponent livingComponent;
    public boolean livingFinished = false;//活体完成
    /**
     * Maps an action's face value, as a string, to the filename the server returned for that
     * action's photo. Replaced with an empty object on failure and sent as action_photo on submit.
     */
    public JSONObject actionPhotoJson = new JSONObject();
    public long actionBeginTime;
    /**
     * Holds the highest-scoring face crop so far. submitLiving uploads its bitmap, and onDestroy
     * recycles it.
     */
    public LLBitmap bestBitmap;
    public Camera camera;
    /**
     * Copied from the surface view's layout params in openCamera after it resizes them.
     * computeClipRect depends on these values.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Empty until createLiveDir sets it to a file under the app's files directory. The best bitmap
     * is saved there once faceStableCount reaches requiredStableCount.
     */
    public String bestPhotoPath = "";


    /**
     * Keys 0 to 4 hold the latest five frames, key 0 being the oldest, as maintained by
     * pushRecentFrame.
     */
    public SparseArray<byte[]> recentFrames = new SparseArray<>();
    /**
     * Counts frames where the face is too close, and is reset after each MSG_TOO_CLOSE. The hint
     * therefore fires at most once per 15 such frames.
     */
    public int faceCloseCount = 0;//人脸距离摄像头太近计数器
    /**
     * A value of 0 means unset. Otherwise it is when the current run of frames without a frontal
     * face began.
     */
    public long noFaceStartTime = 0;
    /**
     * Cleared by the first setIdentifyText call, which every beginAction branch makes. After that,
     * MSG_ACTION_DONE no longer starts actions, so best-frame completion launches the first action
     * only once.
     */
    public boolean firstTip = true;
    public boolean cameraStarted = false;
    /**
     * While false, the preview callback drops frames, so no detection work happens before
     * startLiving or after the last action.
     */
    public boolean livingActive = false;//活体进行中
    public boolean framePending = false;
    /**
     * Ensures a stalled action posts only one MSG_ACTION_TIMEOUT. MSG_ACTION_BEGIN re-arms it for
     * the next action.
     */
    public boolean actionTimedOut = false;//动作超时
    /**
     * True from MSG_ACTION_BEGIN until the first MSG_ACTION_FAILED. Action judging, timeouts and
     * face-out handling all require it.
     */
    public boolean actionsReady = false;//动作准备就绪

    /**
     * Number of stable best frames needed before actions are judged; the engine's live flag is
     * also tied to reaching it.
     */
    public int requiredStableCount = 5;//最佳帧数


    /**
     * faceStableCount is zeroed on every action failure, so a fresh best frame must be collected
     * before the restarted sequence can be judged.
     */
    public int faceStableCount = 0;// 最佳帧计数
    public int mediumFrameCount = 0;//可用帧计数

    /**
     * Never reset by single-face frames, so any five multi-face frames in total, not only five in
     * a row, fail the current action.
     */
    public int multiFaceCount;

    /**
     * Time of the last focus update; focusOnFace ignores calls within 1500 ms of it.
     */
    public long lastDetectTime = 0;
    /**
     * Set on failure, timeout or face loss. While set, the detection thread records no action
     * result; MSG_ACTION_BEGIN clears it.
     */
    public boolean timedOut = false;
    /**
     * Loop flag for run(). startFaceThread refuses to start a second loop while it is true, and
     * onDestroy or the final action clears it.
     */
    public boolean threadRunning = false;
    /**
     * While false, MSG_NO_FACE still reposts itself but shows no toast and logs nothing.
     */
    public boolean isResumed = true;
    /**
     * Reset whenever progress is made. Once actions are armed, 10 s without a reset makes the
     * detection thread post one timeout, and 4 s without one allows the no-face hints.
     */
    public long lastActivityTime;
    /**
     * A value of 0 means no window is open. In that case the elapsed time computed from it is
     * huge, so a scored frame is handled as if the 3 s window had passed.
     */
    public long bestWindowStart;
    public final Object frameLock = new Object();
    /**
     * frameCount is raised under frameLock for every accepted camera frame. The detection thread
     * sets processedFrames equal to it, so the gap between the two marks unread frames. onFrame
     * resets both at Integer.MAX_VALUE.
     */
    public int frameIndex = 0;
    public long lastFrameTime;
    public int threadFrameIndex = 0;
    public long lastThreadFrameTime;
    public int frameCount = 0;
    public int processedFrames = 0;

    // Frame timing
    public int[] frameIntervals = new int[20];
    public int[] threadFrameIntervals = new int[20];


    /**
     * Created lazily by onFrame and filled in place by faceDet on each frame. The handler reads
     * errorString from it for the failure toast.
     */
    public FaceInfo faceInfo;
    /**
     * Serialized with Gson into the submit body, then cleared in uploadLivingPhoto's
     * onPostExecute.
     */
    public ArrayList<TextPair> actionHistory = new ArrayList<>();//活体动作历史

    /**
     * The ordered action list built by prepareActions, indexed by currentActionIndex.
     */
    public ArrayList<FVSdk.FVLivingType> livingActions = new ArrayList<>();
    /**
     * Each entry is a copy of the frame taken the moment an action was detected, keyed by action
     * index. onActionEnd removes it to upload, and failure clears the whole map.
     */
    public Map<Integer, byte[]> actionPhotos = new HashMap<>();//活体动作照片缓存
    /**
     * actionOrdinals gets each begun action's ordinal appended with no separator. actionTimes gets
     * each action's duration in ms, comma-separated.
     */
    public StringBuilder actionOrdinals = new StringBuilder();
    public StringBuilder actionTimes = new StringBuilder();
    /**
     * Allocated once, at the size of the first frame, and overwritten under frameLock. Both
     * detection threads read it.
     */
    public byte[] latestFrame;
    /**
     * Set in openCamera. Both the detection code (through sFrameCount and sErrorCount) and
     * uploadActionPhoto depend on its width and height.
     */
    public Size2 previewSize;

    // Frame callback
    public Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] frame, Camera c) {
            LogUtils2.logErrorTagged(LOG_TAG, "isStart:" + livingActive);
            if (!livingActive) {
                return;
            }
            // The first accepted frame only sets tipShownTime three seconds ahead and is dropped.
            // Later frames go straight through.
            if (tipShownTime == 0) {
                tipShownTime = System.currentTimeMillis() + 3 * 1000;
                return;
            }
            try {
                if (framePending) {
                    framePending = false;
                }
                // Exceptions are caught here so one bad frame neither stops the callback nor skips
                // updateTipState below.
                onFrame(frame);
            } catch (Exception e) {
                DebugLogger.logDebug("onPreviewFrame：ERROR ");
                e.printStackTrace();
            }

            updateTipState();
        }
    };

    /**
     * Ties the camera's lifetime to the preview surface: opened when the surface appears and
     * released when it goes.
     */
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // After the last action succeeds, a re-created surface does not reopen the camera.
            if (livingFinished) {
                return;
            }
            holder.setKeepScreenOn(true);
            // Releasing any camera first, and clearing cameraStarted along with it, is what lets
            // openCamera get past its guards on a re-created surface.
            closeCamera();
            LogUtils2.logInfoTagged(LOG_TAG, "surfaceCreated ");
            openCamera(holder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils2.logInfoTagged(LOG_TAG, "surfaceDestroyed ");
            closeCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    };

    /**
     * tipShownTime is 0 until the first accepted frame. sdkStartTime is set only when openCamera
     * succeeds and gives sdk_expend_time in milliseconds.
     */
    public long tipShownTime = 0;
    public long sdkStartTime = 0;
    /**
     * The first camera failure shows the permission dialog. Later failures end the flow with
     * AUTHORITY_FAILD.
     */
    public boolean firstCameraAttempt = true;//第一次使用摄像头

    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // An action was detected: face-out and timeout counters restart, and the current
                // action is ended as a success.
                case MSG_ACTION_START:
                    faceOutCount = 0;
                    timeoutCount = 0;
                    if (livingActions != null && livingActions.size() > currentActionIndex)
                        onActionEnd(livingActions.get(currentActionIndex), true, 0);
                    break;
                case MSG_ACTION_FAILED:
                    stopSound();
                    // Only the first failure after an action is armed ends it. The failure reports
                    // a fail type of 1 unless arg1 says otherwise. onActionEnd resets the index to
                    // 0, so the MSG_NEXT_ACTION posted 1 s later restarts the whole sequence.
                    if (actionsReady) {
                        actionsReady = false;
                        timedOut = true;
                        faceStableCount = 0;
                        onActionEnd(livingActions.get(currentActionIndex), false, msg.arg1 != 0 ? msg.arg1 : 1);
                        uiHandler.sendEmptyMessageDelayed(MSG_NEXT_ACTION, 1000);
                    }
                    LogUtils2.logInfoTagged(LOG_TAG, "error message " + faceInfo.errorString);

                    // The toast shows errorString only when the detection thread set one on its
                    // latest frame, for example the multi-face message.
                    if (!TextUtils.isEmpty(faceInfo.errorString)) {
                        String errorString = faceInfo.errorString;
                        ToastUtils2.showToastDuration(getSuperActivity(), errorString, Toast.LENGTH_SHORT);
                    }
                    break;
                case MSG_NEXT_ACTION:
                    // Ignored once the index is past the last action, for example after a finished
                    // sequence.
                    if (currentActionIndex <= livingActions.size() - 1) {
                        lastActivityTime = System.currentTimeMillis();
                        beginAction(livingActions.get(currentActionIndex));
                        lastActivityTime = System.currentTimeMillis();
                    }
                    break;
                case MSG_ACTION_BEGIN:
                    // Arms detection for the action just shown. Pending no-face and too-fast hints
                    // are cancelled so they do not fire during the action.
                    uiHandler.removeMessages(MSG_NO_FACE);
                    uiHandler.removeMessages(MSG_TOO_FAST);
                    actionsReady = true;
                    timedOut = false;
                    actionTimedOut = false;
                    break;
                case MSG_ACTION_DONE:
                    uiHandler.removeMessages(MSG_NO_FACE);
                    uiHandler.removeMessages(MSG_TOO_FAST);
                    // The best frame is ready. Only before the first action has been shown does
                    // this start the sequence, and it also logs the best frame's score.
                    if (firstTip) {
                        try {
                            LogUploader.logLiveness(LogBeans.getBodyBean("startLive", LogEnum.LogLevel.I, "score",
                                    "" + bestBitmap.score), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        uiHandler.sendEmptyMessage(MSG_NEXT_ACTION);
                    }
                    break;
                case MSG_ACTION_TIMEOUT:
                    // A timeout is turned into a failure with fail type 2, and the timeout toast
                    // is shown.
                    timeoutCount ++;
                    Message message1 = uiHandler.obtainMessage(MSG_ACTION_FAILED);
                    message1.arg1 = 2;
                    uiHandler.sendMessage(message1);
                    ToastUtils2.showToastDuration(getSuperActivity(), getStringRes(R.string.super_live_action_timeout), Toast.LENGTH_SHORT);
                    break;
                case MSG_FACE_OUT:
                    // Losing the face is turned into a failure with fail type 3.
                    faceOutCount++;
                    Message message2 = uiHandler.obtainMessage(MSG_ACTION_FAILED);
                    message2.arg1 = 3;
                    uiHandler.sendMessage(message2);
                    break;
                case MSG_LIVE_ERROR:
                    uiHandler.removeMessages(MSG_NO_FACE);
                    uiHandler.removeMessages(MSG_TOO_FAST);
                    int code = msg.arg1;

                    BaseResponse baseResponse = null;
                    // Only the three listed codes produce an error; any other arg1 leaves
                    // baseResponse null and nothing happens.
                    switch (code) {
                        case MSG_ACTION_TIMEOUT:
                            baseResponse = new BaseResponse(BaseResponse.ResponseError.LIVE_TIME_OUT);
                            break;
                        case MSG_FACE_OUT:
                            baseResponse = new BaseResponse(BaseResponse.ResponseError.LIVE_FACE_OUT);
                            break;

                        case MSG_ACTION_FAILED:
                            baseResponse = new BaseResponse(BaseResponse.ResponseError.LIVE_OVER_TIMES);
                            break;
                    }
                    if (baseResponse != null) {
                        finishWithError(baseResponse.toJson());
                        LogUploader.logLiveness(LogBeans.getBodyBean("liveException", LogEnum.LogLevel.E, "msg", "face_exit",
                                "ret_code", baseResponse.getRet_code()), 1);
                    }
                    break;
                case MSG_BLURRY_FACE:
                    ToastUtils2.showToastDuration(getSuperActivity(), getStringRes(R.string.super_live_blurry_face), Toast.LENGTH_SHORT);
                    LogUploader.logLiveness(LogBeans.getBodyBean("face_best_fail", LogEnum.LogLevel.E, "msg", "fail"), 1);
                    break;
                case MSG_NO_FACE:
                    // Reposts itself every 5 s until MSG_ACTION_BEGIN, MSG_ACTION_DONE or
                    // MSG_LIVE_ERROR removes it. The toast and log only happen while the fragment
                    // is resumed.
                    if (isResumed){
                        LogUploader.logLiveness(LogBeans.getBodyBean("face_get_fail", LogEnum.LogLevel.E, "msg", "fail"), 1);
                        ToastUtils2.showToastDuration(getSuperActivity(), getStringRes(R.string.super_live_no_face), Toast.LENGTH_SHORT);
                    }
                    uiHandler.sendEmptyMessageDelayed(MSG_NO_FACE,5000);
                    break;

                case MSG_TOO_CLOSE:
                    showTip(getStringRes(R.string.super_live_too_close_camera));
                    break;
                case MSG_TOO_FAST:
                    ToastUtils2.showToast(getActivity(), getStringRes(R.string.super_live_too_fast_camera));
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * Stores the component as a parcelable argument; readArguments reads it back in onViewCreated.
     */
    public static LivenessFragment newInstance(LivingComponent component) {

        LivenessFragment fragment = new LivenessFragment();
        Bundle args = new Bundle();
        args.putParcelable("component", component);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any index other than -1 is only stored. -1 returns to the first action, drops a pending
     * MSG_NEXT_ACTION and builds a new action list with fresh results.
     */
    public final void setCurrentAction(int index) {
        currentActionIndex = index;
        if (index == -1){

            currentActionIndex = 0;
            uiHandler.removeMessages(MSG_NEXT_ACTION);
            prepareActions();
        }
    }

    @Override
    public void onCameraReady() {
        SurfaceHolder sh = surfaceView.getHolder();
        openCamera(sh);
        onResume();
    }

    /**
     * The tip is shown at once and hidden 1.5 s later by a fresh Handler bound to the calling
     * thread.
     */
    public final void showTip(String tip) {
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(tip);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tipText.setVisibility(View.GONE);
            }
        }, 1500);
    }


    /**
     * tipState is 11 when idle. While an action runs it holds that action's ordinal, and after 10
     * s of that action with no visible tip it becomes 10. Once in state 10, a frame arriving more
     * than 13 s after the action began hides the tip and returns to 11. For example, an action
     * begins at t=0; a frame at 10.2 s with the tip hidden moves to 10, and a frame at 13.1 s ends
     * at 11.
     */
    public final void updateTipState() {
        if (tipState == 11) {//完成
            return;
        }

        if (tipState == 10 && System.currentTimeMillis() - actionBeginTime > 10 * 1000 + 3 * 1000) {
            tipText.setVisibility(View.GONE);
            tipState = 11;
        } else if (System.currentTimeMillis() - actionBeginTime > TIP_SHOW_MS) {

            if (tipText.isShown()) {
                return;
            }

            if (tipState == FVSdk.FVLivingType.FVLivingSmile.ordinal()) { // 微笑
                tipState = 10;
            } else if (tipState == 10) { // 已经展示完

            } else { // 其他动作全部展示
                tipState = 10;
            }
        }
    }

    /**
     * A left drawable takes precedence over a right one, and passing neither clears both. Bounds
     * are set first because setCompoundDrawables draws using the drawable's existing bounds.
     */
    public final void setIdentifyText(String text, Drawable leftDrawable, Drawable rightDrawable) {

        if (firstTip) {
            firstTip = false;
            tipLayout.setVisibility(View.VISIBLE);
        }
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            identifyText.setCompoundDrawables(leftDrawable, null, null, null);
        } else if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            identifyText.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            identifyText.setCompoundDrawables(null, null, null, null);
        }
        identifyText.setText(text);
    }

    /**
     * Hides the start prompts, opens the timing windows and lets frames through. If enough stable
     * frames already exist, checkLiveComplete starts the first action at once. agreeStartTime is
     * reset only when the agreement was not accepted from the outset.
     */
    public final void startLiving() {
        faceOutCount = 0;
        timeoutCount = 0;
        tipStartText.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
        startTime = System.currentTimeMillis();
        lastActivityTime = System.currentTimeMillis();
        bestWindowStart = System.currentTimeMillis();

        livingActive = true;
        hideAgreeLayout(2);
        checkLiveComplete();
        if (!getSuperActivity().isInitAgree){
            agreeStartTime = System.currentTimeMillis();
        }
        stopSound();
        getSuperActivity().setAgreeShowing(false);
    }

    /**
     * Posts MSG_ACTION_DONE without waiting for another frame when best-frame collection is
     * already complete.
     */
    public final void checkLiveComplete() {
        if (faceStableCount >= requiredStableCount) {
            uiHandler.sendEmptyMessage(MSG_ACTION_DONE);
        }
    }

    /**
     * The threadRunning guard keeps a second detection loop from starting when the camera reopens.
     * The loop itself starts the smile thread.
     */
    public final void startFaceThread() {
        if (threadRunning) return;
        threadRunning = true;
        Thread faceThread = new Thread(this);
        faceThread.setName("NativeFaceThread");
        faceThread.start();
    }

    public SmileThread smileThread;
    public boolean smileRunning;

    /**
     * Runs a new SmileThread on its own thread. smileRunning is the loop flag it polls, cleared by
     * onPause, onDestroy, the final action and the end of run().
     */
    public final void startSmileThread() {
        if (smileThread != null) {
            smileRunning = false;
            smileThread = null;
        }
        smileRunning = true;
        smileThread = new SmileThread();
        Thread smileRunnable = new Thread(smileThread);
        smileRunnable.setName("SmileThread");
        smileRunnable.start();
        LogUtils2.logInfoTagged(LOG_TAG, "start SmileThread");
    }

    public SoundPool soundPool;
    public int streamId;
    public SoundLoadListener soundLoadListener;

    /**
     * Stops the stream last started by SoundLoadListener. Exceptions are swallowed, so this can be
     * called at any point in the lifecycle.
     */
    public final void stopSound() {
        try {
            if (soundPool != null && streamId != 0) {
                soundPool.stop(streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * playSound only loads a sample; playback happens here when loading completes, so each load
     * plays once. The weak reference stops the pool's listener from keeping the fragment alive.
     */
    public static class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
        public WeakReference<LivenessFragment> weakRef;

        public SoundLoadListener(LivenessFragment fragment) {
            weakRef = new WeakReference<>(fragment);
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            LogUtils2.logInfoTagged(LOG_TAG, "onLoadComplete sampleId " + sampleId);
            if (weakRef == null || weakRef.get() == null) return;
            LivenessFragment action = weakRef.get();
            // Prompts play only when the component's preview flag is on and the user has not muted
            // them.
            if (!action.livingComponent.preview || action.voiceMuted) return;
            // Stopping the previous stream first means only one spoken prompt sounds at a time.
            if (action.streamId != 0) {
                soundPool.stop(action.streamId);
            }
            try {
                AudioManager audioManager = (AudioManager) action.getSuperActivity().getSystemService(Context.AUDIO_SERVICE);
                float audioMaxVolumn = (float) audioManager.
                        getStreamMaxVolume(AudioManager.STREAM_RING);
                float volumnCurrent = (float) audioManager
                        .getStreamVolume(AudioManager.STREAM_RING);
                // Plays at the ring stream's current share of its maximum on both channels, for
                // example 5 of 7 gives about 0.71. The play arguments are priority 1, no loop and
                // normal rate.
                float volumnRatio = volumnCurrent / audioMaxVolumn;
                action.streamId = soundPool.play(sampleId,
                        volumnRatio,
                        volumnRatio,
                        1,
                        0,
                        1.0f);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils2.logErrorTagged(LOG_TAG, "error " + e.toString());
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void uploadLivingPhoto(String livingUrl) {

        new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            public BaseResponse doInBackground(Void... params) {
                SuperBean bean = new SuperBean();
                bean.body.living_photo = livingUrl;
                bean.body.action_history = new Gson().toJson(actionHistory);
                bean.body.action_photo = actionPhotoJson.toString();
                long endTime = new Date().getTime();
                // sdk_expend_time counts milliseconds since the camera opened. expend_time counts
                // whole seconds since startLiving, so 12,345 ms becomes "12".
                bean.body.sdk_expend_time = String.valueOf(endTime - sdkStartTime);
                int time = (int) ((System.currentTimeMillis() - startTime) / 1000);
                bean.body.expend_time = String.valueOf(time);
                bean.body.fail_times = String.valueOf(failCount);
                BaseResponse baseResponse = ApiClient.INSTANCE.submitResult(getSuperActivity(),
                        toJson2(bean));
                return baseResponse;
            }

            @Override
            public void onPostExecute(BaseResponse baseResponse) {
                super.onPostExecute(baseResponse);
                getSuperActivity().setLoading(false);
                getSuperActivity().hideLoading();
                actionHistory.clear();
                if (baseResponse.isSuccess()) {
                    livingFinished = true;
                    getSuperActivity().onResult(2, baseResponse.toJson());

                } else {
                    getSuperActivity().onResult(2, baseResponse.toJson());
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Registers the task with TaskManager before it runs.
                TaskManager tm = TaskManager.getInstance();
                tm.addTask(this);
            }
        }.execute();


    }

    /**
     * Starts at 11, the idle value, so updateTipState does nothing until beginAction stores an
     * action ordinal.
     */
    public int tipState = 11;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        initSound(context);
        activityRef = new WeakReference<>(activity);
    }

    /**
     * The pool allows up to six streams on the ring stream. Loading completions are routed to the
     * weak-reference listener.
     */
    public final void initSound(Activity context) {
        soundLoadListener = new SoundLoadListener(this);
        soundPool = new SoundPool(6, AudioManager.STREAM_RING, 5);
        soundPool.setOnLoadCompleteListener(soundLoadListener);

    }

    /**
     * Order matters: the engine needs the sizes set in openCamera, the photo path must exist
     * before a best frame is saved, and actionResults must exist before detection judges actions.
     */
    public final void initLiving() {

        initFaceEngine();
        createLiveDir();
        prepareActions();
        LogUploader.logLiveness(LogBeans.getBodyBean("init", LogEnum.LogLevel.I, "msg", "into"), 1);
    }

    public static final Object FACE_INIT_LOCK = new Object();

    public final void initFaceEngine() {
        // The old engine is released under frameLock so the detection thread is never partway
        // through faceDet on it.
        synchronized (frameLock) {
            releaseFaceEngine();
        }
        // FACE_INIT_LOCK serialises engine creation across instances, since faceEngine is static.
        // After a failed init a GC runs and init is tried once more. A second failure propagates
        // into openCamera's catch, which releases the camera.
        synchronized (FACE_INIT_LOCK) {
            long begin = System.currentTimeMillis();
            faceEngine = new FaceAr();
            try {
                faceEngine.init(getSuperActivity(), faceCallback, computeClipRect());
                modelLoaded = true;
            } catch (Exception e) {
                Runtime.getRuntime().gc();
                faceEngine.init(getSuperActivity(), faceCallback, computeClipRect());
                modelLoaded = true;
            }
            LogUtils2.logInfoTagged(LOG_TAG, "init model time " + (System.currentTimeMillis() - begin) + "ms");
        }
    }

    /**
     * Reads surfaceWidth, surfaceHeight and sFrameCount, so it only returns a usable rect after
     * openCamera has sized the preview. The rect is handed to the engine's init.
     */
    public final Rect computeClipRect() {
        LogUtils2.logInfoTagged(LOG_TAG, " clip rect surface width " + surfaceWidth
                + " surface height " + surfaceHeight);
        LogUtils2.logInfoTagged(LOG_TAG, " clip rect previewSize width " + sFrameCount
                + " previewSize height " + sErrorCount);
        // Maps surface coordinates into preview pixels and keeps the middle two-thirds of the
        // height. For example, sFrameCount 640, surfaceHeight 1440 and surfaceWidth 1080 give
        // rate 0.444 and the rect (0, 106, 480, 533).
        double rate = sFrameCount / (surfaceHeight * 1.0);
        Rect clipRect = new Rect(0,
                (int) ((surfaceHeight / 6) * rate),
                (int) (surfaceWidth * rate),
                (int) (5 * surfaceHeight / 6 * rate));
        LogUtils2.logInfoTagged(LOG_TAG, " clip rect " + clipRect.toString());
        return clipRect;
    }

    /**
     * Only the background changes between the gray and enabled looks; the text colour is the same
     * resource in both.
     */
    public final void setStartButtonGray() {
        startButton.setBackgroundResource(R.drawable.udcredit_shape_face_start_gray);
        startButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.live_startButton_titleColor));
    }

    public final void setStartButtonEnabled() {
        startButton.setBackgroundResource(R.drawable.udcredit_shape_face_start);
        startButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.live_startButton_titleColor));
    }

    /**
     * Prefers the weak reference from onAttach and falls back to the inherited activity field.
     */
    public final SuperActivity getSuperActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        return activity;
    }


    /**
     * Static, because the engine is static. The native release runs only when a model was loaded,
     * and the reference is cleared either way.
     */
    public static void releaseFaceEngine() {
        if (faceEngine != null) {
            if (modelLoaded) {
                faceEngine.release();
                modelLoaded = false;
            }
            faceEngine = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        smileRunning = false;
        threadRunning = false;
        LogUtils2.logErrorTagged(LOG_TAG, "onDestroy:");
        livingActive = false;
        ToastUtils2.cancelToast();
        LLog.clearLogCache();
        releaseFaceEngine();
        closeCamera();
        LogUploader.logLiveness(LogBeans.getBodyBean("originalPixel", LogEnum.LogLevel.I, "size", sFrameCount + "x" + sErrorCount), 1);
        LogUploader.logLiveness(LogBeans.getBodyBean("closed", LogEnum.LogLevel.W, "msg", "closed"), 1);
        actionPhotos.clear();
        if (bestBitmap != null) {
            if (bestBitmap.bitmap != null) {
                bestBitmap.bitmap.recycle();
                bestBitmap.bitmap = null;
                bestBitmap = null;
            }
        }
        if (soundPool != null) {
            stopSound();
            soundPool.release();
            soundPool = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        soundLoadListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        smileRunning = false;
        LogUtils2.logErrorTagged(LOG_TAG, "onPause");
        stopSound();
    }

    public boolean hasResumed;

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        surfaceView.getHolder().addCallback(surfaceCallback);
        if (!hasResumed) {
            hasResumed = true;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readArguments();
        bindViews(view);
    }

    /**
     * Records the gap since the previous frame into a 20-slot ring and stores the average as
     * cameraTime. For example, gaps summing to 660 ms give 33 ms. Then the frame is copied under
     * frameLock.
     */
    public final void onFrame(byte[] frame) {
        long now = System.currentTimeMillis();
        frameIntervals[frameIndex % frameIntervals.length] = (int) (now - lastFrameTime);
        lastFrameTime = now;
        frameIndex++;
        int sum = 0;
        for (int it : frameIntervals) {
            sum += it;
        }
        if (faceInfo == null) {
            faceInfo = new FaceInfo();
        }
        faceInfo.cameraTime = sum * 1.0f / frameIntervals.length;

        // Resetting both counters together keeps the processedFrames < frameCount check meaningful
        // once frameCount reaches Integer.MAX_VALUE.
        if (frameCount == Integer.MAX_VALUE) {
            processedFrames = 0;
            frameCount = 0;
        }
        if (latestFrame == null) {
            latestFrame = new byte[frame.length];
        }
        // Holding frameLock keeps the detection thread from reading latestFrame while it is half
        // overwritten.
        synchronized (frameLock) {
            frameCount++;
            System.arraycopy(frame, 0, latestFrame, 0, frame.length);
            pushRecentFrame(frame);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void openCamera(SurfaceHolder sh) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        boolean needRequestPermission = PermissionHelper.requestPermissions(getSuperActivity(), permissions, 100);
        if (needRequestPermission) {
            return;
        }
        if (cameraStarted) {
            return;
        }
        if (camera != null) {
            return;
        }
        try {
            // The first front-facing camera wins. If there is none, camera 0 is opened using the
            // orientation of the last camera queried.
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    camera = Camera.open(i);
                    break;
                }
            }
            if (camera == null) {
                camera = Camera.open(0);
                camera.setDisplayOrientation(info.orientation);
                if (camera == null || !isCameraPermitted(camera)) {
                    //没有摄像头
                    if (camera != null) {
                        camera.release();
                    }
                    camera = null;
                    throw new Exception("no camera");
                }
            } else {
                if (camera == null || !isCameraPermitted(camera)) {
                    //没有摄像头
                    if (camera != null) {
                        camera.release();
                    }
                    camera = null;
                    throw new Exception("no camera");
                }
                // A front camera is rotated by 360 minus its sensor orientation, so an orientation
                // of 270 gives 90.
                camera.setDisplayOrientation(360 - info.orientation);
            }
            camera.setPreviewDisplay(sh);
            Camera.Parameters params = camera.getParameters();

            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            // Sorted by ascending width, so the loop picks the smallest 4:3 size at least 640
            // wide. From 320x240, 640x480 and 1280x720, it chooses 640x480, because 1280x720 is
            // not 4:3. Without a match, the camera's current preview size is used.
            Collections.sort(sizes, new Comparator<Camera.Size>() {

                @Override
                public int compare(Camera.Size size, Camera.Size t1) {
                    return size.width - t1.width;
                }

            });
            for (Camera.Size size : sizes) {
                if (size.width >= 640) {
                    if (size.width * 3 == size.height * 4) {
                        previewSize = new Size2(size.width, size.height);
                        break;
                    }
                }
            }
            if (previewSize == null) {
                Camera.Size size = params.getPreviewSize();
                previewSize = new Size2(size.width, size.height);
            }
            // From here, sFrameCount holds the preview width and sErrorCount the preview height.
            // Clip rect, detection, cropping and focus all take these two values.
            sFrameCount = previewSize.width;
            sErrorCount = previewSize.height;

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            // Stretches one side so the view matches the preview's shape. For a 480x640 ratio of
            // 0.75 against a 1080x1920 view at 0.5625, the width becomes 1920*0.75 = 1440 and the
            // height is left as it was.
            if (previewSize.height / (previewSize.width * 1.0) > surfaceView.getWidth() / (surfaceView.getHeight() * 1.0)) {
                lp.width = (int) (surfaceView.getHeight() * (previewSize.height / (previewSize.width * 1.0)));
            } else {
                lp.height = (int) (surfaceView.getWidth() * (previewSize.width / (previewSize.height * 1.0)));
            }

            surfaceHeight = lp.height;
            surfaceWidth = lp.width;
            surfaceView.setLayoutParams(lp);
            int[] location = new int[2];
            // The top agreement block is centred horizontally below the circle overlay, offset by
            // half the height of the lower agreement layout.
            circleOverlay.getLocationOnScreen(location);
            int y = location[1];
            LogUtils2.logInfoTagged(LOG_TAG, "y " + y);
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp1.gravity = Gravity.CENTER_HORIZONTAL;
            lp1.topMargin = location[1] + circleOverlay.getHeight() + agreeLayout.getHeight() / 2;
            agreeLayoutTop.setLayoutParams(lp1);

            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp2.topMargin = (int) activity.getResources().getDimension(R.dimen.margin_50);
            surfaceContainer.setLayoutParams(lp2);

            // A rejected parameter set is swallowed, so the preview still starts with the camera's
            // own settings.
            try {
                params.setPreviewSize(previewSize.width, previewSize.height);
                params.setPreviewFormat(ImageFormat.NV21);
                camera.setParameters(params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            camera.startPreview();
            cameraStarted = true;
            // Must follow the size setup above, because computeClipRect inside initFaceEngine
            // reads sFrameCount, surfaceWidth and surfaceHeight.
            initLiving();
            // The callback is installed only after initLiving, so the first frames find an engine
            // and an action list in place.
            camera.setPreviewCallback(previewCallback);

            startFaceThread();
            resetAgreeCheck(agreeCheckBox);
            LogUtils2.logErrorTagged(LOG_TAG, "isInitAgree: " + getSuperActivity().isInitAgree);

            // The start prompt plays here only when the agreement was not pre-accepted; otherwise
            // updateAgreeState handles it.
            if (!getSuperActivity().isInitAgree) {
                playSound(SOUND_START);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The partly opened camera is released before reporting, so a later surfaceCreated can
            // try again.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            LogUploader.logLiveness(LogBeans.getBodyBean("cameraError", LogEnum.LogLevel.I, "msg", e.getMessage(), "isFirst", String.valueOf(firstCameraAttempt)), 1);
            // The first failure asks for the camera permission through a dialog. Any later failure
            // ends the flow with code -1.
            if (firstCameraAttempt){
                firstCameraAttempt = false;
                showAuthFailDialog(Manifest.permission.CAMERA);
            }else {
                BaseResponse response = new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD);
                getSuperActivity().onResult(-1, response.toJson());

            }
            return;
        }
        sdkStartTime = new Date().getTime();
    }

    @Override
    public void updateAgreeState(boolean isChecked) {
        super.updateAgreeState(isChecked);
        agreeCheckBox.setChecked(isChecked);
        topAgreeCheckBox.setChecked(isChecked);
        if (isChecked) {
            tipStartText.setText("");
            startButton.setEnabled(true);
            setStartButtonEnabled();
            maskView.setVisibility(View.INVISIBLE);
            agreeStartTime = System.currentTimeMillis();
            agreeTipLayout.setVisibility(View.INVISIBLE);
            agreeLayoutTop.setVisibility(View.INVISIBLE);
            agreeLayout.setVisibility(View.INVISIBLE);

            // Resetting this flag lets SOUND_START load again, since playSound loads that prompt
            // only once per reset.
            startSoundPlayed = 0;
            playSound(SOUND_START);
            if (!livingActive) {
                startLiving();
            }
        } else {
            tipStartText.setText("");
            startButton.setEnabled(false);
            setStartButtonGray();
            maskView.setVisibility(View.VISIBLE);
            agreeLayoutTop.setVisibility(View.VISIBLE);
            agreeTipLayout.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.INVISIBLE);
            stopSound();

            getSuperActivity().agreeChanging = false;
            LogUtils2.logInfoTagged(LOG_TAG, "agree change process end ");
        }
    }

    public final void beginAction(FVSdk.FVLivingType livingType) {
        // Returns early when the fragment is detached, since string and drawable lookups need the
        // host activity.
        if (!isAdded()) return;
        // tipState and actionBeginTime drive updateTipState's 10 s and 13 s tip timing.
        tipState = livingType.ordinal();
        actionBeginTime = System.currentTimeMillis();

        identifyImage.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        actionOrdinals.append(livingType.ordinal());
        if (livingType == FVSdk.FVLivingType.FVLivingBlink) {
            showActionTip(getStringRes(R.string.super_face_blink));
            playSound(SOUND_BLINK);

        } else if (livingType == FVSdk.FVLivingType.FVLivingSmile) {
            showActionTip(getStringRes(R.string.super_face_smile));
            playSound(SOUND_SMILE);

        } else if (livingType == FVSdk.FVLivingType.FVLivingShake) {
            showActionTip(getStringRes(R.string.super_shake));
            playSound(SOUND_SHAKE);
        } else if (livingType == FVSdk.FVLivingType.FVLivingFaceToLeft) {
            // 向左转头
            playSound(SOUND_LEFT);
            setIdentifyText(getStringRes(R.string.super_face_left),
                    ContextCompat.getDrawable(getSuperActivity(), R.drawable.udcredit_ic_live_left),
                    null);
        } else if (livingType == FVSdk.FVLivingType.FVLivingFaceToRight) {
            // 向右转头
            playSound(SOUND_RIGHT);
            setIdentifyText(getStringRes(R.string.super_face_right),
                    null,
                    ContextCompat.getDrawable(getSuperActivity(), R.drawable.udcredit_ic_live_right));
        }
        // Detection for the action is armed only when MSG_ACTION_BEGIN is handled, not here. The
        // engine is told which action to judge.
        uiHandler.sendEmptyMessage(MSG_ACTION_BEGIN);
        if (faceEngine != null) {
            faceEngine.setType(livingType.valueOf());
        }
    }

    @Override
    public void run() {
        startSmileThread();
        while (threadRunning) {
            if (processedFrames < frameCount && latestFrame != null && modelLoaded) {
                long now = System.currentTimeMillis();
                threadFrameIntervals[threadFrameIndex % threadFrameIntervals.length] = (int) (now - lastThreadFrameTime);
                lastThreadFrameTime = now;
                threadFrameIndex++;
                int sum = 0;
                for (int it : threadFrameIntervals) {
                    sum += it;
                }
                // The detection-rate average is computed the same way as cameraTime in onFrame,
                // over this thread's own 20-slot ring.
                faceInfo.frameTime = sum * 1.0f / threadFrameIntervals.length;
                processedFrames = frameCount;
                synchronized (frameLock) {
                    if (faceEngine == null) {
                        continue;
                    }
                    // The engine judges liveness only once an action is armed and enough stable
                    // best frames exist.
                    boolean liveFlag = livingActive && actionsReady && faceStableCount >= requiredStableCount;
                    int detected = faceEngine.faceDet(latestFrame, sFrameCount,
                            sErrorCount, faceInfo, liveFlag);
                    // Focuses on the face box shrunk by 10 px on each side. focusOnFace itself
                    // limits updates to one per 1.5 s.
                    focusOnFace(new Rect(
                            faceInfo.faceX + 10,
                            faceInfo.faceY + 10,
                            faceInfo.faceX + faceInfo.faceSize - 10,
                            faceInfo.faceY + faceInfo.faceSize - 10));
                    // errorString is cleared on each frame, so the failure toast reflects only the
                    // latest frame's problem.
                    faceInfo.errorString = "";
                    if (faceInfo.faceCount > 1) {//大于1个人脸
                        LogUtils2.logInfoTagged(LOG_TAG, "detect multi face");
                        faceInfo.errorString = getStringRes(R.string.super_live_max_faces);
                        multiFaceCount++;
                        if (multiFaceCount == 5) {
                            multiFaceCount = 0;
                            uiHandler.sendEmptyMessage(MSG_ACTION_FAILED);
                        }
                    } else {
                        // The ratio is against sErrorCount. With a height of 480, a face larger
                        // than 288 px counts as too close, and the hint is shown on every 15th
                        // such frame.
                        if (faceInfo.hasFace && faceInfo.faceSize / (sErrorCount * 1.0f) > FACE_RATIO_NEAR) {//人脸太近
                            faceCloseCount++;
                            if (faceCloseCount >= 15) {
                                uiHandler.sendEmptyMessage(MSG_TOO_CLOSE);
                                faceCloseCount = 0;
                            }
                        }
                        //最佳帧
                        if (faceStableCount < requiredStableCount && frameCount > 5 && faceInfo.hasFace && faceInfo.isFaceToScreen) {//人脸正对屏幕
                            // Widens the face square by 10 px left and right and 100 px up and
                            // down. A face at (200,150) with size 200 gives (190,50,410,450).
                            Rect rect = new Rect(
                                    faceInfo.faceX - 10,
                                    faceInfo.faceY - 100,
                                    faceInfo.faceX + faceInfo.faceSize + 10,
                                    faceInfo.faceY + faceInfo.faceSize + 100);

                            // The bottom is compared against the preview width plus 60; with a
                            // width of 640, a bottom of 450 passes and one of 700 does not.
                            if (rect.bottom < sFrameCount + 60) {
                                LLBitmap llBitmap = new LLBitmap();
                                bestRect = rect;
                                // cropFace fills the bitmap and its score, taking FACE_SCORE_MIN
                                // as the threshold. A score of 0 means the crop is not counted.
                                ImageUtil.cropFace(llBitmap, latestFrame, sFrameCount, sErrorCount, rect, FACE_SCORE_MIN, Bitmap.Config.ARGB_8888);
                                long trackTime = System.currentTimeMillis() - bestWindowStart;    //最佳帧
                                if (llBitmap.score != 0) {
                                    // Counting below uses the best score held so far, not this
                                    // frame's score. Once a good crop is kept, each later scored
                                    // frame adds to the count.
                                    if (bestBitmap == null || llBitmap.score > bestBitmap.score) {
                                        bestBitmap = llBitmap;
                                    }
                                    // Example with requiredStableCount 5: four scored frames
                                    // inside the window with a best score of 12 make
                                    // mediumFrameCount 4. The first scored frame after 3 s adds
                                    // those 4 plus 1, reaching 5 and completing collection.
                                    if (trackTime < BEST_FRAME_WINDOW_MS) {     //3秒内
                                        if (bestBitmap.score >= FACE_SCORE_GOOD) {  //优质帧
                                            faceStableCount++;
                                            lastActivityTime = System.currentTimeMillis();
                                        }
                                        if (bestBitmap.score >= FACE_SCORE_MIN && bestBitmap.score < FACE_SCORE_GOOD) {   //可用帧
                                            mediumFrameCount++;
                                        }
                                    } else { // 3秒外
                                        if (bestBitmap.score >= FACE_SCORE_MIN) { // 至少可用帧
                                            faceStableCount += mediumFrameCount;
                                            mediumFrameCount = 0;
                                            faceStableCount++;
                                            lastActivityTime = System.currentTimeMillis();
                                        }
                                    }

                                    // The best crop is written to bestPhotoPath before the UI is
                                    // told, so the saved file exists once MSG_ACTION_DONE is
                                    // handled.
                                    if (faceStableCount >= requiredStableCount) {
                                        ImageUtil.saveBitmap(bestPhotoPath, bestBitmap.bitmap);
                                        uiHandler.sendEmptyMessage(MSG_ACTION_DONE);
                                    }
                                }

                                // When a window has run 500 ms past its length, it restarts. With
                                // no best crop yet, a small face (ratio under FACE_RATIO_FAR) gets
                                // the too-fast hint and a larger one the blurry hint. With a crop
                                // held, MSG_ACTION_DONE is posted even though the stable count is
                                // short.
                                if (bestWindowStart < 1) {
                                    bestWindowStart = System.currentTimeMillis();
                                } else if (trackTime > BEST_FRAME_WINDOW_MS + 500) {

                                    bestWindowStart = 0;
                                    noFaceStartTime = 0;
                                    if (uiHandler != null) {
                                        if (bestBitmap == null) {
                                            if (faceInfo.faceSize / (sErrorCount * 1.0f) < FACE_RATIO_FAR) {
                                                uiHandler.sendEmptyMessage(MSG_TOO_FAST);
                                            } else {
                                                uiHandler.sendEmptyMessage(MSG_BLURRY_FACE);
                                            }
                                        } else {
                                            uiHandler.sendEmptyMessage(MSG_ACTION_DONE);
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no frontal face, the window closes and the no-face timer
                            // starts.
                            bestWindowStart = 0;
                            if (noFaceStartTime < 1) {
                                noFaceStartTime = System.currentTimeMillis();
                            }
                            // A hint is shown only if no crop exists, 4 s have passed without
                            // progress and 1.5 s without a frontal face. Restarting the no-face
                            // timer afterwards spaces further hints at least 1.5 s apart.
                            if (bestBitmap == null && System.currentTimeMillis() - lastActivityTime > 4 * 1000
                                    && System.currentTimeMillis() - noFaceStartTime > 1500) {
                                if (faceInfo.hasFace) {
                                    if (faceInfo.faceSize / (sErrorCount * 1.0f)  < FACE_RATIO_FAR) {
                                        uiHandler.sendEmptyMessage(MSG_TOO_FAST);
                                    }else {
                                        uiHandler.sendEmptyMessage(MSG_BLURRY_FACE);
                                    }
                                    noFaceStartTime = 0;
                                }
                            }
                        }
                    }

                        // After 10 s without progress on an armed action, exactly one timeout is
                        // posted. lastActivityTime is refreshed so the same stall is not counted
                        // twice.
                        if (actionsReady && lastActivityTime > 0 && System.currentTimeMillis() - lastActivityTime > 10 * 1000) {//10秒超时
                            if (!actionTimedOut) {
                                lastActivityTime = System.currentTimeMillis();
                                actionTimedOut = true;
                                timedOut = true;
                                uiHandler.sendEmptyMessage(MSG_ACTION_TIMEOUT);
                            }
                        } else if (actionsReady && faceStableCount >= requiredStableCount) {
                            // A result of -1 from faceDet fails the action outright. Otherwise a
                            // result of 1 is added to the action's flag with a logical OR.
                            if (detected == -1) {
                                uiHandler.sendEmptyMessage(MSG_ACTION_FAILED);
                            } else if (!timedOut) {
                                if (currentActionIndex >= 0 && currentActionIndex < actionResults.size()) {
                                    try {
                                        boolean current = actionResults.get(currentActionIndex);
                                        actionResults.set(currentActionIndex, current || detected == 1);
                                        // Only the false-to-true change copies the frame and posts
                                        // MSG_ACTION_START, so each action reports success once.
                                        if (current != actionResults.get(currentActionIndex)) {
                                            lastActivityTime = System.currentTimeMillis();
                                            if (uiHandler != null) {
                                                byte[] tmp = new byte[latestFrame.length];
                                                System.arraycopy(latestFrame, 0, tmp, 0, latestFrame.length);
                                                actionPhotos.put(currentActionIndex, tmp);
                                                uiHandler.sendEmptyMessage(MSG_ACTION_START);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    // 处理完一帧后不休眠，直接检查下一帧
                    continue;
                }
            }
            // Sleeps 5 ms when there is no new frame, no buffer or no model.
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The smile loop stops together with detection.
        smileRunning = false;
    }

    /**
     * onFaceLost counts as a face-out only for an armed action after best-frame collection and
     * before any failure. Setting timedOut ensures just one MSG_FACE_OUT is posted per action.
     */
    public FaceAr.FaceListener faceCallback = new FaceAr.FaceListener() {

        @Override
        public void onStateChanged(boolean flag) {
        }

        @Override
        public void onFaceLost() {


            if (livingActive && actionsReady && !actionTimedOut && !timedOut &&
                    faceStableCount >= requiredStableCount) {
                timedOut = true;
                uiHandler.sendEmptyMessage(MSG_FACE_OUT);
            }
        }
    };
    /**
     * Reset to 0 by updateAgreeState, which lets the start prompt play again after the agreement
     * is re-checked.
     */
    public int startSoundPlayed = 0;

    /**
     * Each call loads the prompt into the pool, and SoundLoadListener plays it once loading
     * finishes. Unknown type values do nothing.
     */
    public final void playSound(int type) {
        switch (type) {
            case SOUND_START:
                if (startSoundPlayed == 0) {
                    startSoundPlayed = 1;
                    soundPool.load(getSuperActivity(), R.raw.face_mp3_start_v43, 1);
                }
                break;
            case SOUND_SMILE:
                soundPool.load(getSuperActivity(), R.raw.face_mp3_smile, 1);
                break;
            case SOUND_BLINK:
                soundPool.load(getSuperActivity(), R.raw.face_mp3_blink, 1);
                break;

            case SOUND_LEFT:
                soundPool.load(getSuperActivity(), R.raw.face_mp3_left, 1);
                break;
            case SOUND_RIGHT:
                soundPool.load(getSuperActivity(), R.raw.face_mp3_right, 1);
                break;
            case SOUND_SHAKE:
                soundPool.load(getSuperActivity(), R.raw.face_mp3_leftrighttou, 1);
                break;
            default:
                break;
        }
    }


    /**
     * Serialises the submit bean with a fresh Gson instance.
     */
    public final String toJson2(SuperBean action) {
        Gson gson = new Gson();
        return gson.toJson(action);
    }

    /**
     * Runs only when the current action is a blink. If the best crop matches the latest frame by
     * less than 0.9, it is replaced with a crop from the oldest recent frame. The logged score
     * stays 0 when there is no best crop.
     */
    public final void checkBlinkScore() {
        if (livingActions.get(currentActionIndex) == FVSdk.FVLivingType.FVLivingBlink) {
            float r = 0;
            if (bestBitmap != null) {
                r = ImageUtil.detectSame(bestBitmap.bitmap, latestFrame, sFrameCount, sErrorCount);
                if (r < 0.9) {
                    captureBestFrame();
                }
            }
            LogUploader.logLiveness(LogBeans.getBodyBean("live_action_compare", LogEnum.LogLevel.I, "score", String.valueOf(r)), 1);
        }
    }

    // 保留最近的5帧
    public final void pushRecentFrame(byte[] frame) {
        if (recentFrames.size() < 5) {
            recentFrames.put(recentFrames.size(), frame);
        } else {
            for (int i = 0; i < recentFrames.size(); i++) {
                if (i < recentFrames.size() - 1) {
                    recentFrames.put(i, recentFrames.get(i + 1));
                } else {
                    recentFrames.put(i, frame);
                }
            }
        }
    }


    /**
     * Crops bestRect out of recentFrames key 0, the oldest stored frame. A threshold of 0 means
     * the result replaces bestBitmap whatever its score.
     */
    public final void captureBestFrame() {

        byte[] frame = recentFrames.get(0);
        LLBitmap llBitmap = new LLBitmap();
        ImageUtil.cropFace(llBitmap, frame, sFrameCount, sErrorCount, bestRect, 0, Bitmap.Config.ARGB_8888);
        bestBitmap = llBitmap;
    }


    /**
     * The callback is removed before stopping, so no frame arrives mid-release. Clearing
     * cameraStarted and the reference, even when release throws, lets openCamera run again.
     */
    public final void closeCamera() {
        cameraStarted = false;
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

    /**
     * Runs at most once per 1.5 s. The face rect is mapped into metering coordinates: vertical
     * edges scale by sFrameCount and horizontal edges by sErrorCount.
     */
    public void focusOnFace(Rect rect) {
        // 1.5秒内只处理一次
        long time = System.currentTimeMillis();
        if (time - lastDetectTime <= 1500)
            return;
        lastDetectTime = time;
        focusStartTime = time;
        final int kMeteringRectWidth = 1000;
        final int kMeteringRectHeight = 1000;
        final int kMeteringRectMaxValue = 1000;
        // Maps preview pixels into the -1000..1000 range that Camera.Area uses. For example,
        // rect.top 240 with sFrameCount 640 gives 240*2000/640 - 1000 = -250.
        int top = rect.top * 2 * kMeteringRectHeight / sFrameCount - kMeteringRectHeight;
        int bottom = rect.bottom * 2 * kMeteringRectHeight / sFrameCount - kMeteringRectHeight;
        int left = rect.left * 2 * kMeteringRectWidth / sErrorCount - kMeteringRectWidth;
        int right = rect.right * 2 * kMeteringRectWidth / sErrorCount - kMeteringRectWidth;
        // Each edge is passed through clampOffset before the area is built.
        top = clampOffset(top);
        bottom = clampOffset(bottom);
        left = clampOffset(left);
        right = clampOffset(right);
        // Switches to macro focus on every update. A single metering area of weight 1000 is set
        // only when the camera supports metering areas, and errors are swallowed.
        try {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                if (parameters.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> areas = new ArrayList<>();
                    areas.add(new Camera.Area(new Rect(left, top, right, bottom), kMeteringRectMaxValue));
                    parameters.setMeteringAreas(areas);
                }
                camera.setParameters(parameters);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Polls the engine's smile detector only while the current action is a smile. It sleeps 100 ms
     * for other actions and 10 ms when no frame is waiting. It reads processedFrames only to check
     * for a waiting frame and never advances it.
     */
    public class SmileThread implements Runnable {

        @Override
        public void run() {
            LogUtils2.logErrorTagged(LOG_TAG, "isSmileRunning: " + smileRunning);
            while (smileRunning) {
                LogUtils2.logErrorTagged(LOG_TAG, "threadIndex: " + processedFrames);
                LogUtils2.logErrorTagged(LOG_TAG, "frameIndex: " + frameCount);

                try {
                    if (processedFrames < frameCount && modelLoaded) {
                        int detected = -1;

                        // The index is read once per pass, so a concurrent change by onActionEnd
                        // does not switch actions mid-check.
                        int actionIndex = currentActionIndex;

                        if (livingActions == null || actionIndex < 0 || actionIndex >= livingActions.size()) {
                            continue;
                        }
                        FVSdk.FVLivingType faceLiveType = livingActions.get(actionIndex);
                        if (faceLiveType != FVSdk.FVLivingType.FVLivingSmile) {
                            Thread.sleep(100);
                            continue;
                        }
                        Thread.sleep(5);

                        LogUtils2.logInfoTagged(LOG_TAG, "smile thread id: " + Thread.currentThread().getId());

                        if (faceEngine != null) {
                            detected = faceEngine.detectFaceSmile();

                            // A smile takes the same success path as the detection loop: only the
                            // first false-to-true change copies the frame and posts
                            // MSG_ACTION_START.
                            if (detected == 1 && actionIndex < livingActions.size()) {
                                LogUtils2.logInfoTagged(LOG_TAG, "detect smile is " + detected);
                                boolean current = actionResults.get(actionIndex);
                                actionResults.set(actionIndex, true);
                                if (current != actionResults.get(actionIndex)) {
                                    lastActivityTime = System.currentTimeMillis();
                                    if (uiHandler != null) {
                                        byte[] tmp = new byte[latestFrame.length];
                                        System.arraycopy(latestFrame, 0, tmp, 0, latestFrame.length);
                                        actionPhotos.put(actionIndex, tmp);
                                        uiHandler.sendEmptyMessage(MSG_ACTION_START);
                                        LogUtils2.logInfoTagged(LOG_TAG, "detect smile success sendMessage ");
                                    }
                                }
                            }
                        }
                    } else {
                        Thread.sleep(10);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }



    /**
     * Creates a "live" folder in the app's private files directory if it is missing, and points
     * bestPhotoPath at a fixed file name inside it.
     */
    public final void createLiveDir() {
        String imgDir = getActivity().getFilesDir().getAbsolutePath() + "/" + "live";
        File fileCropDir = new File(imgDir);
        if (!fileCropDir.exists()) {
            boolean result = fileCropDir.mkdirs();
            LogUtils2.logInfoTagged(LOG_TAG, "file dir mkdirs " + result);
        }
        bestPhotoPath = fileCropDir.getAbsolutePath() + "/best_live.png";
    }

    /**
     * Read fragment arguments. 防止空指针。
     */
    public final void readArguments() {
        // A missing component is replaced by a default, so later code can read livingComponent
        // without null checks.
        livingComponent = (LivingComponent) getArguments().getParcelable("component");
        if (livingComponent == null) {
            livingComponent = new LivingComponent();
        }


    }

    /**
     * Bind views.
     */
    public final void bindViews(View root) {
        // Binds every view used later; the camera and layout code in openCamera needs these
        // references.
        liveImage = (ImageView) root.findViewById(R.id.udcredit_image_live);
        agreeLayoutTop = (RelativeLayout) root.findViewById(R.id.udcredit_agree_layout_top_live);
        agreeTipLayout = (LinearLayout) root.findViewById(R.id.udcredit_agree_layout_top_tip);
        topAgreeCheckBox = (CheckBox) root.findViewById(R.id.udcredit_agree_check_box_top);
        startButton = (TextView) root.findViewById(R.id.udcredit_tv_start_live);
        tipStartText = (TextView) root.findViewById(R.id.udcredit_tv_tip_start_live);
        tipText = (TextView) root.findViewById(R.id.udcredit_tv_tip_long_live);
        agreeCheckBox = (CheckBox) root.findViewById(R.id.udcredit_agree_check_box);
        saveText = (TextView) root.findViewById(R.id.udcredit_tv_save_live);
        surfaceView = (CircleSurfaceView) root.findViewById(R.id.udcredit_surfaceView_live);
        circleOverlay = (CircleSurfaceViewOver) root.findViewById(R.id.udcredit_surfaceViewOver_live);
        tipLayout = (FrameLayout) root.findViewById(R.id.udcredit_layout_tip_live);
        identifyText = (TextView) root.findViewById(R.id.udcredit_tv_identify_live);
        identifyImage = (ImageView) root.findViewById(R.id.udcredit_image_identify_live);
        maskView = (View) root.findViewById(R.id.udcredit_mask_live);
        surfaceContainer = (FrameLayout) root.findViewById(R.id.udcredit_live_layout_surface);
        agreeLayout = (RelativeLayout) root.findViewById(R.id.udcredit_agree_layout);
        voiceButton = (ImageButton) root.findViewById(R.id.udcredit_toolbar_ib_right);
        voiceButton.setImageResource(R.drawable.udcredit_voice_enable);

        // Registering here lets the camera open as soon as the surface exists; onResume registers
        // it again.
        surfaceView.getHolder().addCallback(surfaceCallback);

        circleOverlay.setAnimatorDuration(600);

        setupToolbar(root, getStringRes(R.string.live_title));
        root.findViewById(R.id.udcredit_top_layout_live).setFitsSystemWindows(true);
        ViewCompat.requestApplyInsets(root.findViewById(R.id.udcredit_top_layout_live));
        maskView.setBackgroundResource(R.drawable.udcredit_shape_mask_background);
        tipLayout.setVisibility(View.VISIBLE);
        identifyText.setText(getStringRes(R.string.super_prepare_live));
        tipStartText.setVisibility(View.VISIBLE); // 默认展示
        initAgreement(root, true, false);

        // Without a required agreement, marking the agreement checked starts living right away
        // through updateAgreeState. With one, the mask and prompts stay visible until the user
        // checks it.
        if (getSuperActivity().needAgreement()) {
            agreeLayoutTop.setVisibility(View.VISIBLE);
            updateAgreeState(false);
        } else {
            agreeHidden = true;
            updateAgreeState(true);
        }
        bindListeners();
    }

    /**
     * Bind listeners.
     */
    public final void bindListeners() {
        // The start button is hidden from the outset, and starting normally goes through
        // updateAgreeState.
        startButton.setVisibility(View.GONE);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLiving();
            }
        });
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveVideo();
            }
        });


        // The mute toggle is visible only in preview mode. Muting also stops the stream that is
        // playing.
        int visible = livingComponent.preview ? View.VISIBLE : View.GONE;
        voiceButton.setVisibility(visible);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voiceMuted = !voiceMuted;
                voiceButton.setImageResource(voiceMuted ? R.drawable.udcredit_voice_disable : R.drawable.udcredit_voice_enable);
                if (soundPool != null && voiceMuted && streamId != 0) {
                    stopSound();
                }
            }
        });

    }

    /**
     * Synchronised so ending steps cannot interleave. On success, the action's photo is uploaded
     * and either the next action follows 500 ms later, or after the last one the worker loops stop
     * and submission begins. On failure before the end, collected photos are dropped, failCount
     * rises and a new action list starts from index 0.
     */
    public synchronized void onActionEnd(FVSdk.FVLivingType livingType, boolean success, int failType) {

        DebugLogger.logDebug("onEndLiving:" + livingType.toString() + " succeed : " + success);

        // Appends this action's duration to the comma-separated list, adding a comma only after
        // the first entry.
        if (actionTimes.length() != 0) {
            actionTimes.append(",");
        }
        actionTimes.append(System.currentTimeMillis() - actionBeginTime);

        LogUploader.logLiveness(LogBeans.getBodyBean("liveActions", LogEnum.LogLevel.I,
                "takes", System.currentTimeMillis() - actionBeginTime + "",
                "type", livingType.getFaceValue() + "",
                "success", success ? "1" : "0",
                "failType", failType + ""), 0);

        if (success) {
            vibrate2(livingComponent.isRecheck());
            // Must run before the index moves on, because checkBlinkScore looks up the action at
            // the current index.
            checkBlinkScore();
            faceOutCount = 0;
            timeoutCount = 0;
        }

        tipText.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipText.setVisibility(View.GONE);
                tipState = 11;
            }
        }, 1500);

        tipLayout.setVisibility(View.GONE);
        identifyImage.setVisibility(View.VISIBLE);
        if (success) {
            // 成功要保存照片
            setCurrentAction(currentActionIndex);
            identifyImage.setImageResource(R.drawable.udcredit_ic_identify_success);
            // The photo is removed from the cache as it is handed off, so the map holds only
            // photos not yet sent.
            byte[] photo = actionPhotos.remove(currentActionIndex);
            uploadActionPhoto(livingType, photo);
            if (currentActionIndex == livingActions.size() - 1) {
                // finish
                livingFinished = true;

                threadRunning = false;
                smileRunning = false;
                LogUtils2.logErrorTagged(LOG_TAG, "onEndLiving");
                livingActive = false;
                circleOverlay.stopAnimator();
                submitLiving();
                logAgreement(2);
                LogUploader.logLiveness(LogBeans.getBodyBean("finish", LogEnum.LogLevel.I, "msg", "finish"), 0);
            } else {
                currentActionIndex++;
                uiHandler.sendEmptyMessageDelayed(MSG_NEXT_ACTION, 500);
            }

        } else {
            if (!livingFinished) {
                vibrate2(livingComponent.isRecheck());
                identifyImage.setImageResource(R.drawable.udcredit_ic_identify_failed);
                // Clearing the uploaded-photo map and the cache means a restarted sequence must
                // upload its photos again.
                actionPhotoJson = new JSONObject(); // 清空动作照片
                actionPhotos.clear();
                failCount++;
                setCurrentAction(-1);
                currentActionIndex = 0;
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void uploadActionPhoto(final FVSdk.FVLivingType livingType, final byte[] mActionPhoto) {
        int ordinal = livingType.getFaceValue();
        if (actionPhotoJson.length() <= 5 && !actionPhotoJson.has(String.valueOf(ordinal))) {
            new AsyncTask<Void, Void, BaseResponse>() {
                @Override
                public BaseResponse doInBackground(Void... params) {
                    Bitmap bitmap = ImageUtil.nv21ToBitmap(mActionPhoto,
                            previewSize.width,
                            previewSize.height);
                    byte[] bytes = ImageCodec.toBytes(bitmap);
                    bitmap.recycle();
                    Map<String, String> parameters = new HashMap<>();
                    JSONObject header = new JSONObject();
                    try {
                        header.put("sign_time", AuthController.SIGN_TIME);
                        header.put("sign", AuthController.SIGN);
                        header.put("partner_order_id", AuthController.PARTNER_ORDER_NUMBER);
                        header.put("session_id", AuthController.PACKAGE_SESSION_ID);
                        header.put("notify_url", AuthController.URL_NOTIFY);
                        header.put("fp_info", DeviceUtil.INSTANCE.putParams(getSuperActivity()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    parameters.put("header", header.toString());
                    return ApiClient.INSTANCE.uploadFile(bytes, parameters);
                }

                @Override
                public void onPostExecute(BaseResponse baseResponse) {
                    super.onPostExecute(baseResponse);
                    if (!baseResponse.isSuccess()) {
                        return;
                    }
                    SendFileResponse sendFileResponse = new Gson().fromJson(baseResponse.toJson(), SendFileResponse.class);
                    try {
                        actionPhotoJson.put(String.valueOf(livingType.getFaceValue()), sendFileResponse.filename);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    TaskManager tm = TaskManager.getInstance();
                    tm.addTask(this);
                }
            }.execute();
        }
    }


    @SuppressLint("StaticFieldLeak")
    public void submitLiving() {
        getSuperActivity().saveBitmap(bestBitmap.bitmap, "sdk_living_photo");
        getSuperActivity().setLoading(true);

        getSuperActivity().setLoadingText(getStringRes(R.string.super_dealing));

        new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            public BaseResponse doInBackground(Void... params) {
                byte[] bytes = new byte[0];
                if (bestBitmap != null && bestBitmap.bitmap != null) {
                    LLog.clearLogCache();
                    Bitmap bitmap = bestBitmap.bitmap;
                    bytes = ImageCodec.toBytes(bitmap);
                }

                Map<String, String> parameters = new HashMap<>();
                JSONObject header = new JSONObject();
                try {
                    header.put("sign_time", AuthController.SIGN_TIME);
                    header.put("sign", AuthController.SIGN);
                    header.put("partner_order_id", AuthController.PARTNER_ORDER_NUMBER);
                    header.put("session_id", AuthController.PACKAGE_SESSION_ID);
                    header.put("notify_url", AuthController.URL_NOTIFY);
                    header.put("fp_info", DeviceUtil.INSTANCE.putParams(getSuperActivity()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                parameters.put("header", header.toString());
                return ApiClient.INSTANCE.uploadFile(bytes, parameters);
            }

            @Override
            public void onPostExecute(BaseResponse baseResponse) {
                super.onPostExecute(baseResponse);
                if (!baseResponse.isSuccess()) {
                    getSuperActivity().setLoadingText("");
                    getSuperActivity().setLoading(false);
                    finishWithError(baseResponse.toJson());
                    return;
                }

                SendFileResponse sendFileResponse = new Gson().fromJson(baseResponse.toJson(), SendFileResponse.class);
                uploadLivingPhoto(sendFileResponse.filename);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                TaskManager tm = TaskManager.getInstance();
                tm.addTask(this);
            }
        }.execute();
    }

    /**
     * An action tip with no direction arrow.
     */
    public final void showActionTip(String tip) {
        setIdentifyText(tip, null, null);
    }


    /**
     * Does nothing without an engine. Otherwise the engine saves its recording under a per-day
     * folder on external storage, in a file named by the time with an "_ll_live" suffix.
     */
    public final void saveVideo() {
        if (faceEngine == null) return;
        String filename = DateFormat.format("yyyyMMdd HHmmss", new Date()).toString();
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/LLface/" + DateFormat.format("yyyy-MM-dd", new Date()).toString();

        File saveDir = new File(dir);
        if (saveDir.exists()) {
            ;
        } else {
            boolean mkdirs = saveDir.mkdirs();
            new StringBuilder().append("onClick: mkdirs ").append(mkdirs);
        }
        String filepath = dir + "/" + filename + "_ll_live";
        faceEngine.saveVideo(filepath);

        ToastUtils2.showToast(getActivity(), "save success");
    }

    /**
     * Called when an error occurs.
     */
    public final void finishWithError(String error) {
        getSuperActivity().onResult(-1, error);
    }

    /**
     * Prepare the living actions.
     */
    public final void prepareActions() {
        if (livingComponent == null ||
                livingComponent.getLivingTypes() == null ||
                livingComponent.getLivingCount() <= 0) {
            if (livingComponent != null && livingComponent.isLenient()) {
                livingActions.clear();
                livingActions.add(FVSdk.FVLivingType.FVLivingBlink);
            } else {
                ArrayList<FVSdk.FVLivingType> codeSet = new ArrayList<>(5);
                codeSet.add(FVSdk.FVLivingType.FVLivingFaceToLeft);
                codeSet.add(FVSdk.FVLivingType.FVLivingFaceToRight);
                codeSet.add(FVSdk.FVLivingType.FVLivingSmile);
                livingActions.clear();
                livingActions.add(FVSdk.FVLivingType.FVLivingBlink);
                Random random1 = new Random();
                int nextInt = random1.nextInt(3);
                FVSdk.FVLivingType remove = codeSet.remove(nextInt);
                livingActions.add(remove);

                nextInt = random1.nextInt(2);
                remove = codeSet.get(nextInt);
                livingActions.add(remove);
                Collections.shuffle(livingActions);
            }
        } else {
            livingActions.clear();
            // The configured list is cloned, so removing drawn types leaves the component's list
            // untouched.
            ArrayList<FVSdk.FVLivingType> codeSet = (ArrayList<FVSdk.FVLivingType>) livingComponent.getLivingTypes().clone();
            if (codeSet.contains(FVSdk.FVLivingType.FVLivingBlink)) {
                livingActions.add(FVSdk.FVLivingType.FVLivingBlink);
                codeSet.remove(FVSdk.FVLivingType.FVLivingBlink);
                int i = livingComponent.getLivingCount() - 1;
                while (i > 0) {
                    // The index is a random 0–99 value reduced modulo the remaining count, giving
                    // values from 0 to size-1.
                    int index = (int) (Math.random() * 100) % codeSet.size();
                    livingActions.add(codeSet.remove(index));
                    i--;
                }
            } else {
                int i = livingComponent.getLivingCount();
                while (i > 0) {
                    int index = (int) (Math.random() * 100) % codeSet.size();
                    livingActions.add(codeSet.remove(index));
                    i--;
                }
            }
            Collections.shuffle(livingActions);
        }
        int size = livingActions.size();

        actionResults = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            actionResults.add(false);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup parent, Bundle savedInstanceState) {
        int container = R.layout.udcredit_fragment_live;
        return inflator.inflate(container, parent, false);
    }

}
