/*
 * Base class holding the state and helpers shared by the fragments that extend it. It throttles
 * camera auto-focus, toggles the torch and updates the flash label, and builds tip texts with
 * colored spans and clickable agreement links that call back into the SuperActivity captured in
 * onAttach. Hiding the agreement bar is a chain: animateAgreementHide slides and fades the content
 * toward the bar, AgreeAnimationListener resets it on end, and HideAgreeTask later sets final
 * visibility from agreeHidden and clears both animator and the activity's isAgreeChanging flag.
 * Resource lookups return empty values when the fragment is not added, and onDestroy cancels
 * TaskManager work.
 */
package com.lorritor.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.idverify.TaskManager;

import com.lorritor.R;
import com.lorritor.module.BaseResponse;
import com.lorritor.ulog.LogBeans;
import com.lorritor.ulog.LogEnum;
import com.lorritor.ulog.LogUploader;

import app.face.PermissionHelper;
import app.face.LogUtils2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {
    /**
     * Set in onAttach by casting the host, so attaching to an Activity that is not a SuperActivity
     * throws ClassCastException.
     */
    public SuperActivity activity;
    /**
     * Current agreement hide animator; HideAgreeTask sets it back to null through setAnimator once
     * the sequence ends.
     */
    public ViewPropertyAnimator animator;
    /**
     * logAgreement reports this value and the milliseconds elapsed since it.
     */
    public long agreeStartTime;
    public long focusStartTime; // 对焦开始时间
    /**
     * Time of the last focus attempt started by triggerAutoFocus, used for its 1500 ms throttle.
     */
    public long lastFocusTimeMillis;
    /**
     * While true, triggerAutoFocus starts no new pass.
     */
    public boolean isFocusing;
    /**
     * Flipped by toggleFlash, and only when the camera reports supported flash modes.
     */
    public boolean flashOn;
    /**
     * Set true by hideAgreeLayout; HideAgreeTask reads it to choose the agreement layout's final
     * visibility.
     */
    public boolean agreeHidden; // 协议是否隐藏
    /**
     * Pattern in ms for Vibrator: wait 0, vibrate 70, pause 10, vibrate 40; vibrate2 passes repeat
     * index -1 so it plays once.
     */
    public static final long[] VIBRATE_PATTERN = {0, 70, 10, 40}; // 震动方式
    /**
     * Integer division gives 16 ms, not 16.67.
     */
    public static final int FRAME_INTERVAL_MS = 1000 / 60;
    public static final int FRAME_LIMIT = 100;
    public static int sFrameCount = 0;
    public static int sErrorCount = 0;
    // 协议条动画使用的屏幕坐标
    public int topLocation[] = new int[2];
    /**
     * Each array receives {x, y} from getLocationOnScreen; animateAgreementHide uses only index 1.
     */
    public int viewLocation[] = new int[2];
    public Rect visibleRect = new Rect();
    public Rect tempRect = new Rect();
    /**
     * Handed to Camera.Parameters in triggerAutoFocus as focus and metering regions; nothing in
     * this class adds entries.
     */
    public List<Camera.Area> focusAreas = new ArrayList<>();
    public List<Camera.Area> meteringAreas = new ArrayList<>();

    public int scrollState;
    public int agreeState;

    // 自动对焦回调
    public Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            LogUtils2.logDebugTagged(BaseFragment.class.getSimpleName(), "success " + success);
            // On success the focus lock is released with cancelAutoFocus so a later pass can run;
            // a failed pass is only logged.
            if (success)
                try {
                    camera.cancelAutoFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    };

    /**
     * Reads the private mHasPermission field of the camera object by reflection. A missing or
     * inaccessible field, a null camera or any other exception all answer true, so only a field
     * that reads false counts as denied.
     */
    public boolean isCameraPermitted(Camera camera) {
        try {
            // 获取 Camera 类的 Class 对象
            Class cameraClass = camera.getClass();
            // 找到 mHasPermission 字段
            Field hasPermissionField = cameraClass.getDeclaredField("mHasPermission");
            // 确保可以访问私有字段
            hasPermissionField.setAccessible(true);
            // 获取 mHasPermission 的值
            return (boolean) hasPermissionField.get(camera);
        } catch (Exception e) {

            return true;
        }
    }

    /**
     * Any failure, such as getActivity() returning null on a detached fragment, is caught and
     * printed.
     */
    public void vibrate2(boolean isVibrate) {
        if (!isVibrate) return;
        try {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_PATTERN, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SuperActivity) activity;
    }

    public void onAgreeCheckChanged(boolean status) {

    }

    /**
     * 设置扫描框提示文字
     */
    public void setOcrTip(TextView tv, int side, boolean isFront) {
        // Side codes choose the strings: 0 uses the idCard template, while 10, 11 and 12 share the
        // frame template. Any other value leaves the TextView unchanged; the values are distinct,
        // so at most one branch runs.
        if (side == 0) {
            String message = String.format(getStringRes(R.string.super_ocr_idCard_tip), (isFront ? getStringRes(R.string.super_ocr_idCard_front) : getStringRes(R.string.super_ocr_idCard_back)));
            // Colors characters 5 to 7 of the formatted message; a message shorter than 8
            // characters is shown without color.
            setHighlightTextColor(tv, message, 5, 8);
        }
        if (side == 10) {
            String message = String.format(getStringRes(R.string.super_ocr_idCard_tip_frame), (isFront ? getStringRes(R.string.super_ocr_drive_front) : getStringRes(R.string.super_ocr_drive_back)));
            setHighlightTextColor(tv, message, 5, 7);
        }
        if (side == 11) {
            String message = String.format(getStringRes(R.string.super_ocr_idCard_tip_frame), (isFront ? getStringRes(R.string.super_ocr_vehicle_front) : getStringRes(R.string.super_ocr_vehicle_back)));
            setHighlightTextColor(tv, message, 5, 7);
        }
        if (side == 12) {
            String message = String.format(getStringRes(R.string.super_ocr_idCard_tip_frame), (isFront ? getStringRes(R.string.super_ocr_bank_front) : getStringRes(R.string.super_ocr_bank_front)));
            setHighlightTextColor(tv, message, 5, 7);
        }

    }

    public void onCameraReady() {
    }

    public void setPlainText(TextView tv, String content) {
        setHighlightText(tv, content, 0, 0, 0);
    }

    /**
     * 设置文本高亮颜色
     */
    public void setHighlightTextColor(TextView tv, String content, int start, int end) {
        setHighlightText(tv, content, start, end, R.color.ocr_scanTips_highlightTitleColor);
    }

    /**
     * Colors content[start, end) with the color resource id passed as red. Empty or out-of-range
     * spans fall back to plain text: setPlainText passes 0 and 0, so start >= end applies, and
     * start 5, end 8 on a 6-character string also falls back.
     */
    public final void setHighlightText(TextView tv, String content, int start, int end, int red) {
        if (start >= end || end > content.length()) {
            tv.setText(content);
            return;
        }
        SpannableString requestP = new SpannableString(content);
        // The color is resolved through the activity field, so this needs the fragment attached.
        requestP.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, red)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(requestP);
    }

    /**
     * OCR识别成功提示
     */
    public void setIdCardSuccessTip(TextView tv, int side) {
        String message;
        // Highlights from index 7 to the end of the message, and sides 10 and 11 produce the same
        // text. Other sides leave tv unchanged, and a message of 7 or fewer characters gives start
        // >= end and is shown plain.
        if (side == 0) {
            message = String.format(getStringRes(R.string.super_ocr_idCard_tip_success), getStringRes(R.string.super_ocr_idCard_back_short));
            setHighlightTextColor(tv, message, 7, message.length());
        }
        if (side == 10) {
            message = String.format(getStringRes(R.string.super_ocr_idCard_tip_success), getStringRes(R.string.super_ocr_all_back));
            setHighlightTextColor(tv, message, 7, message.length());
        }
        if (side == 11) {
            message = String.format(getStringRes(R.string.super_ocr_idCard_tip_success), getStringRes(R.string.super_ocr_all_back));
            setHighlightTextColor(tv, message, 7, message.length());
        }

    }

    public String[] getStringArrayRes(int id) {
        // Returns an empty array when not attached, because getResources() on a detached fragment
        // throws.
        if (isAdded()) {
            return getResources().getStringArray(id);
        }
        return new String[0];
    }

    public void triggerAutoFocus(Camera mCamera) {
        long now = System.currentTimeMillis();
        // Starts a pass only if more than 1500 ms have passed since the last one, a camera exists
        // and no pass is flagged running; e.g. last at 10000 and now 11400 gives 1400, so it
        // skips. The timestamp is updated before the camera calls, so a failed attempt still
        // blocks retries for 1500 ms.
        if (now - lastFocusTimeMillis > 1500 && mCamera != null && !isFocusing) {
            lastFocusTimeMillis = now;
            focusStartTime = now;
            try {
                // Cancels any pending focus before the areas and mode are reapplied; exceptions
                // from these camera calls are caught and printed.
                mCamera.cancelAutoFocus();
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setMeteringAreas(meteringAreas);
                parameters.setFocusAreas(focusAreas);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                mCamera.setParameters(parameters);
                mCamera.autoFocus(autoFocusCallback);
                LogUtils2.logDebugTagged(BaseFragment.class.getSimpleName(), "start focus");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void updateAgreeState(boolean state) {

    }

    /**
     * Makes two clickable ranges in the agreement string, both drawn in the given color without
     * underline: characters 7 to 12 open agreement 1, and 14 to the end open agreement 2, with
     * character 13 left plain. The offsets are fixed, so a string shorter than 14 characters makes
     * setSpan throw.
     */
    public void setAgreementLinks(TextView tv, final int color) {
        String txtAgree = getStringRes(R.string.super_agreement_new_version);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(txtAgree);
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                activity.openAgreement(1);
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                activity.openAgreement(2);
            }
        }, 14, txtAgree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spanBuilder);
        tv.setLinksClickable(true);
        // Highlight color 0 is transparent, so a tapped link shows no selection tint;
        // LinkMovementMethod is what sends clicks to the spans.
        tv.setHighlightColor(0);
        tv.setClickable(true);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 往协议条日志
    public void logAgreement(int recogMode) {
        // 上报OCR扫描日志
        if (recogMode == 0) {
            // Mode 0 reports to the OCR log and mode 2 to the liveness log, each with the start
            // time and the elapsed ms; other modes log nothing. If agreeStartTime is still 0, the
            // cost equals the current epoch time.
            LogUploader.logOcrSide(LogBeans.getBodyBean("agreeTime", LogEnum.LogLevel.I, "time", String.valueOf(agreeStartTime)), true);
            LogUploader.logOcrSide(LogBeans.getBodyBean("agreeCostTime", LogEnum.LogLevel.I, "time", String.valueOf(System.currentTimeMillis() - agreeStartTime)), true);
        }
        // 上报活体检测日志
        if (recogMode == 2) {
            LogUploader.logLiveness(LogBeans.getBodyBean("agreeTime", LogEnum.LogLevel.I, "time", String.valueOf(agreeStartTime)), 1);
            LogUploader.logLiveness(LogBeans.getBodyBean("agreeCostTime", LogEnum.LogLevel.I, "time", String.valueOf(System.currentTimeMillis() - agreeStartTime)), 1);
        }

    }

    /**
     * 设置标题栏
     *
     * @param root  根视图
     * @param title 标题栏文字
     */
    public void setupToolbar(View root, String title) {
        // Sets the light-status-bar flag alone, replacing any other system UI flags, while
        // setLightStatusBar ORs it into the existing ones.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The back button and right text are wired only for a SuperActivity host; the title is set
        // for any host.
        if (getActivity() instanceof SuperActivity) {
            SuperActivity activity = (SuperActivity) getActivity();
            activity.setOnBack(root.findViewById(R.id.udcredit_toolbar_image_back));
            TextView rightTextView = root.findViewById(R.id.udcredit_toolbar_tv_right);
            activity.setupRightText(rightTextView);
        }
        ((TextView) root.findViewById(R.id.udcredit_toolbar_tv_title)).setText(title);
    }


    /**
     * 设置状态栏文字为深色
     */
    public final void setLightStatusBar() {
        Window window = getActivity().getWindow();
        // The light-status-bar flag takes effect only when the window draws the system bar
        // backgrounds, which this flag enables.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int visibility = window.getDecorView().getSystemUiVisibility();
        visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

        window.getDecorView().setSystemUiVisibility(visibility);
    }


    /**
     * 展示协议内容，并增加点击事件
     *
     * @param needTopAgreeBar 顶部是否需要展示协议条
     */
    public void initAgreement(View root, boolean needTopAgreeBar, boolean needBottomAgree) {

        // The bottom layout is only ever made visible here, yet its text always gets links; the
        // top bar text gets links only when requested.
        if (needBottomAgree) root.findViewById(R.id.udcredit_agree_layout).setVisibility(View.VISIBLE);
        setAgreementLinks((TextView) root.findViewById(R.id.udcredit_agree_tv), ContextCompat.getColor(activity, R.color.agreement_buttonTitleColor));
        if (needTopAgreeBar)
            setAgreementLinks((TextView) root.findViewById(R.id.udcredit_agree_tv_top), ContextCompat.getColor(activity, R.color.agreement_buttonTitleColor));
    }


    /**
     * 复位同意协议checkBox状态
     */
    public void resetAgreeCheck(CheckBox agreeCheckBox) {
        // Returns at once unless the host asks for a reset, so otherwise the box keeps its state.
        if (!activity.needResetAgree) {
            return;
        }
        agreeCheckBox.setChecked(false);
        updateAgreeState(false);
    }


    /**
     * 设置底部阅读协议，上部文案修改逻辑
     */
    public void animateAgreementHide(final View content, final View agreeLayout, final View topTxtHint) {
        // Measures both views on screen and moves the content 80% of the vertical gap toward the
        // agreement layout while it fades to 0.1 over 200 ms; e.g. content at y 300 and layout at
        // y 1300 gives 1000 * 0.8 = 800 px. If the layout sits above the content, the distance is
        // negative and the content moves up.
        content.getLocationOnScreen(topLocation);
        agreeLayout.getLocationOnScreen(viewLocation);
        int distance = (int) ((viewLocation[1] - topLocation[1]) * 0.8);
        animator = content.animate().alpha(0.1f).translationY(distance);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator()); // 使用线性插值器
        animator.setListener(new AgreeAnimationListener(this, content, agreeLayout, topTxtHint));
        animator.start();
    }

    /**
     * Static setter HideAgreeTask uses to clear the animator; returns the value it stored.
     */
    public static ViewPropertyAnimator setAnimator(BaseFragment fragment, ViewPropertyAnimator animator) {
        fragment.animator = animator;
        return animator;
    }

    // 隐藏协议条
    public void hideAgreeLayout(int recogMode) {
        // Without a view only the flag is set, and HideAgreeTask still keeps the layout invisible
        // later because it reads that flag.
        if (getView() != null) {
            getView().findViewById(R.id.udcredit_agree_layout).setVisibility(View.INVISIBLE);
        }
        agreeHidden = true;
    }

    public void onCameraStopped() {
    }

    // 重置闪光灯
    public void resetFlashText(TextView flash) {
        // Restores the flash control's off label and icon without touching the camera or flashOn.
        Drawable closeDrawable = ContextCompat.getDrawable(activity, R.drawable.udcredit_ic_flash_close);
        flash.setText(getStringRes(R.string.super_ocr_flash_open));
        if (closeDrawable != null) {
            // setCompoundDrawables draws with the bounds already set, so they are set to the
            // intrinsic size first.
            closeDrawable.setBounds(0, 0, closeDrawable.getIntrinsicWidth(), closeDrawable.getIntrinsicHeight());
            flash.setCompoundDrawables(null, closeDrawable, null, null);
        }
    }

    // 切换闪光灯
    public void toggleFlash(Camera mCamera, TextView flashTxt) {
        // Returns without change when the camera, its parameters or any supported flash mode is
        // missing, so flashOn flips only on cameras that report flash modes.
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters == null) return;
            List<String> flashModes = parameters.getSupportedFlashModes();
            // Check if camera flash exists
            if (flashModes == null || flashModes.size() == 0) {
                return;
            }
            // Label and icon follow flashOn even when torch or off mode is unsupported; in that
            // case the camera parameters are left as they are.
            flashOn = !flashOn;
            if (flashOn) {
                Drawable openDrawable = ContextCompat.getDrawable(activity, R.drawable.udcredit_ic_flash_open);
                flashTxt.setText(getStringRes(R.string.super_ocr_flash_close));
                if (openDrawable != null) {
                    openDrawable.setBounds(0, 0, openDrawable.getIntrinsicWidth(), openDrawable.getIntrinsicHeight());
                    flashTxt.setCompoundDrawables(null, openDrawable, null, null);
                }
                if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(parameters);
                }
            } else {
                Drawable closeDrawable = ContextCompat.getDrawable(activity, R.drawable.udcredit_ic_flash_close);
                if (closeDrawable != null) {
                    closeDrawable.setBounds(0, 0, closeDrawable.getIntrinsicWidth(), closeDrawable.getIntrinsicHeight());
                    flashTxt.setCompoundDrawables(null, closeDrawable, null, null);
                }
                flashTxt.setText(getStringRes(R.string.super_ocr_flash_open));
                if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    mCamera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 提示用户开启权限
    public void showAuthFailDialog(String message) {
        // Whichever button the dialog reports, the host gets result -1 with an AUTHORITY_FAILD
        // error JSON and then finishes.
        PermissionHelper.showDeniedDialog(getActivity(), message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BaseResponse baseResponse = new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD);
                activity.deliverResult(-1, baseResponse.toJson());
                activity.finish();
            }
        });
    }

    public String getStringRes(int id) {
        // Returns an empty string when not attached instead of letting getResources() throw.
        if (isAdded()) return getResources().getString(id);
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels all tasks in the TaskManager singleton; nulling the callback drops the reference
        // the anonymous inner class holds to this fragment.
        TaskManager.getInstance().cancelAll();
        autoFocusCallback = null;
    }

    /**
     * Clamps to [-1000, 1000]; e.g. 1500 gives 1000, -2000 gives -1000, 300 stays 300.
     */
    public int clampOffset(int height){
        if (height > 1000) height = 1000;
        if (height < -1000) height = -1000;
        return height;
    }
}
