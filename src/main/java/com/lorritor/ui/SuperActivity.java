/*
 * Runs the step chain that AuthController holds inside this one activity. runStep either shows a
 * fragment for a screen step or starts a VerifyTask for a server step. Each result comes back
 * through deliverResult or one of its aliases. That method tells AuthController's static listeners
 * and then moves to current.getNext() or finishes. The position in the chain survives recreation
 * as a count of links from the head, saved together with the container id. Screens call back here
 * for agreement boxes, the title-bar button, the progress dialog, photos and the ID data, which
 * goes into AuthController's static ID_NAME and ID_NO.
 */
package com.lorritor.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorritor.component.ConfirmComponent;
import com.lorritor.component.LivingComponent;
import com.lorritor.component.LivingLipMovementComponent;
import com.lorritor.component.OCRBankComponent;
import com.lorritor.component.OCRComponent;
import com.lorritor.component.OCRDriveComponent;
import com.lorritor.component.OCRVehicleComponent;
import com.lorritor.component.VerifyComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.IDResponse;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import app.face.LogUtils2;
import auth.components.ComponentRegistry;
import auth.flow.AuthController;
import auth.flow.VerifyTask;
import base.ComparePhotos;
import base.ComponentBase;

/**
 * Hosts an authentication flow: it runs the chain AuthController built, one component after the
 * other, showing the screen of each step and running the steps without a screen through VerifyTask.
 * Every step result goes to AuthController's listeners; a failure, a cancel or the last step ends
 * the flow.
 */
public class SuperActivity extends Activity implements VerifyTask.ViewCallback {
    public static final String TAG = SuperActivity.class.getSimpleName();
    public static final String EXTRA_MODE = "mode";
    /**
     * Bundle key for the index of the current step, counted from the head of the chain.
     */
    private static final String KEY_STEP = "step";
    /**
     * Bundle key for the container's view id, which must stay the same across recreation so
     * restored fragments find their container.
     */
    private static final String KEY_CONTAINER = "container";

    /**
     * Click callback for the title-bar right button, installed by setupRightButton.
     */
    public interface OnRightClickListener {
        void onRightClick();
    }

    /** Photos taken during the flow, as JPEG bytes, by name (e.g. "sdk_idcard_front_photo"). */
    public final Map<String, byte[]> photos = new HashMap<>();
    public String sessionId;
    public boolean processing;
    public boolean running;
    /**
     * Returned by needAgreement and both of its aliases.
     */
    public boolean agreementRequired = true;
    public boolean isInitAgree;
    public boolean agreeChanging;
    public boolean isAgreeChanging;
    public boolean agreementAccepted;
    public boolean agreed;
    public boolean agreeChecked;
    public boolean needResetAgree;
    public boolean timingStarted;
    public boolean agreeShowing;

    /**
     * The step that is shown or running. It becomes null when the flow ends, and onBackPressed and
     * deliverResult rely on that.
     */
    private ComponentBase current;
    /**
     * Raw JSON of the latest OCR_OPTION result, which is the only kind stored here; the confirm
     * step parses it into an IDResponse.
     */
    private String lastOcrResult;
    private ProgressDialog progressDialog;
    /**
     * Message that showLoading(true) shows; setLoadingText keeps it non-null.
     */
    private String loadingText = "";
    private int containerId;

    /**
     * An activity started from a non-Activity context, such as an application context, needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static Intent newIntent(Context context, String mode) {
        Intent intent = new Intent(context, SuperActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A new id is generated only on first creation; on recreation the saved id is reused so
        // the fragment manager can reattach the restored fragment.
        containerId = savedInstanceState == null ? View.generateViewId() : savedInstanceState.getInt(KEY_CONTAINER);
        container.setId(containerId);
        setContentView(container);
        // Only a fresh start runs the head step. On recreation the fragment manager restores the
        // shown fragment, so only current has to be rebuilt.
        if (savedInstanceState == null) {
            runStep(AuthController.getmAuthComponent());
        } else {
            current = AuthController.getmAuthComponent();
            // Walks the saved number of links from the head, e.g. 2 gives
            // head.getNext().getNext(). It stops early with null if the chain is shorter.
            for (int i = savedInstanceState.getInt(KEY_STEP); i > 0 && current != null; i--) {
                current = current.getNext();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int step = 0;
        // Counts links until current is reached. When current is null the count equals the chain
        // length, so restoring walks past the end and current comes back null.
        for (ComponentBase c = AuthController.getmAuthComponent(); c != null && c != current; c = c.getNext()) {
            step++;
        }
        outState.putInt(KEY_STEP, step);
        outState.putInt(KEY_CONTAINER, containerId);
    }

    /** Shows the screen of a step, or runs a step that has none. */
    public void runStep(ComponentBase component) {
        // Set before the null check so that a null step leaves the flow marked as ended.
        current = component;
        if (component == null) {
            finish();
            return;
        }
        LogUtils2.logInfoTagged(TAG, "step " + component.getType());
        Fragment fragment = null;
        switch (component.getType()) {
            case AuthController.OPTION_OCR:
                fragment = OCRFragment.newInstance((OCRComponent) component);
                break;
            case AuthController.OPTION_LIVENESS:
                fragment = LivenessFragment.newInstance((LivingComponent) component);
                break;
            case AuthController.OPTION_CONFIRM:
                // The confirm screen gets the ID data parsed from the last OCR result delivered to
                // this instance.
                IDResponse response = new Gson().fromJson(lastOcrResult, IDResponse.class);
                fragment = ConfirmFragment.newInstance(response, (ConfirmComponent) component);
                break;
            case AuthController.OPTION_OCR_DRIVE:
                fragment = OCRDriveFragment.newInstance((OCRDriveComponent) component);
                break;
            case AuthController.OPTION_OCR_VEHICLE:
                fragment = OCRVehicleFragment.newInstance((OCRVehicleComponent) component);
                break;
            case AuthController.OPTION_OCR_BANK:
                fragment = OCRBankFragment.newInstance((OCRBankComponent) component);
                break;
            case AuthController.OPTION_LIVING_LIP:
                fragment = LivingLipMovementFragment.newInstance((LivingLipMovementComponent) component);
                break;
            case AuthController.OPTION_VERIFY:
                VerifyComponent verify = (VerifyComponent) component;
                // Empty name or number on the component falls back to the static values set by
                // setIdInfo.
                new VerifyTask(this, this).verifyIdCard(
                        TextUtils.isEmpty(verify.getName()) ? AuthController.ID_NAME : verify.getName(),
                        TextUtils.isEmpty(verify.getIdNumber()) ? AuthController.ID_NO : verify.getIdNumber(), "0");
                // No fragment is committed for server steps, so the previous step's screen stays
                // in the container while the task runs.
                return;
            case AuthController.OPTION_COMPARE_FACE:
                ComponentRegistry.CompareStage compare = (ComponentRegistry.CompareStage) component;
                new VerifyTask(this, this).compareFaces(new ComparePhotos(compare.getIdentity(), compare.getLiving()));
                return;
            case AuthController.OPTION_VERIFY_COMPARE:
                ComponentRegistry.CompareStage stage = (ComponentRegistry.CompareStage) component;
                new VerifyTask(this, this).verifyCompare(AuthController.ID_NO, AuthController.ID_NAME, stage.getLiving());
                return;
            default:
                // Video face has no screen here: it is reported as not supported.
                deliverResult(component.getType(), new BaseResponse(BaseResponse.ResponseError.VIDEO_FACE_VERSION_LOW).toJson());
                return;
        }
        // commitAllowingStateLoss lets a step start after the state was saved, for example when a
        // result arrives in the background, without throwing; that transaction may then not be
        // restored.
        getFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Reports a step result to the caller, then goes on with the next step when the step
     * succeeded, or ends the flow.
     */
    public void deliverResult(int option, String result) {
        // Any progress dialog from a task is closed before the next step or finish.
        hideProgress();
        // Both listeners are static and optional; the call listener gets an empty JSONObject as
        // its third argument.
        if (AuthController.mCallListener != null) {
            AuthController.mCallListener.onResultCall(option, result, new JSONObject());
        }
        if (AuthController.mResultListener != null) {
            AuthController.mResultListener.onResult(option, result);
        }
        BaseResponse response = new BaseResponse(result);
        if (option == AuthController.OPTION_OCR) {
            lastOcrResult = result;
        }
        // The flow ends on a negative option (the -1 cancel), on a failed response, or when no
        // next step exists. For example, in OCR→CONFIRM a successful OCR runs CONFIRM, and a
        // successful CONFIRM then finishes.
        if (option < 0 || !response.isSuccess() || current == null || current.getNext() == null) {
            current = null;
            finish();
            return;
        }
        runStep(current.getNext());
    }

    /**
     * onResult, finishWithResult, returnResult and sendResult all behave exactly like
     * deliverResult.
     */
    public void onResult(int option, String result) {
        deliverResult(option, result);
    }

    public void finishWithResult(int option, String result) {
        deliverResult(option, result);
    }

    public void returnResult(int option, String result) {
        deliverResult(option, result);
    }

    public void sendResult(int option, String result) {
        deliverResult(option, result);
    }

    /** Leaving the flow before it ends is reported as a cancel. */
    @Override
    public void onBackPressed() {
        // The cancel goes through deliverResult as option -1, which listeners receive and which
        // always ends the flow.
        if (current != null) {
            deliverResult(-1, new BaseResponse(BaseResponse.ResponseError.USER_CANCEL).toJson());
        } else {
            super.onBackPressed();
        }
    }

    /** A tap on an agreement box of the shown screen (the layouts' onClick): the screen takes the agreement or its withdrawal. */
    public void onAgreeClick(View box) {
        // The clicked view must be a CompoundButton. Only a BaseFragment currently in the
        // container is told about the change.
        boolean checked = ((CompoundButton) box).isChecked();
        Fragment fragment = getFragmentManager().findFragmentById(containerId);
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).updateAgreeState(checked);
            ((BaseFragment) fragment).onAgreeCheckChanged(checked);
        }
    }

    public void setOnBack(View back) {
        if (back != null) {
            // Routed through onBackPressed, so the back button reports a cancel the same way the
            // system back key does.
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    public void setupRightText(TextView right) {
        setupRightButton(right, "", 0, null);
    }

    public void setupRightButton(TextView right, String text, int drawable, final OnRightClickListener listener) {
        if (right == null) {
            return;
        }
        right.setText(text);
        right.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        // The button is hidden only when it has neither text nor drawable; setupRightText
        // therefore hides it.
        right.setVisibility(TextUtils.isEmpty(text) && drawable == 0 ? View.GONE : View.VISIBLE);
        // A null listener also removes any earlier click handler.
        right.setOnClickListener(listener == null ? null : v -> listener.onRightClick());
    }

    public void resetRightButton(TextView right) {
        setupRightButton(right, "", 0, null);
    }

    /** A card side done: the step counter in the title bar is cleared for the next side. */
    public void onStepSuccess(TextView right) {
        // onStepSuccess, updateStepText and updateRightText all hide the button and clear its
        // handler.
        resetRightButton(right);
    }

    public void updateStepText(TextView right) {
        resetRightButton(right);
    }

    public void updateRightText(TextView right) {
        resetRightButton(right);
    }

    /** Manual input of the card is not offered in this flow; the scan goes on. */
    public void openManualInput(String typeName) {
        // Only logged; the current screen keeps running.
        LogUtils2.logInfoTagged(TAG, "manual input not offered for " + typeName);
    }

    /** Agreement 1 (service) or 2 (privacy) of the recognition service; no page address is configured here. */
    public void openAgreement(int which) {
        LogUtils2.logInfoTagged(TAG, "agreement " + which + " has no page configured");
    }

    /**
     * needsAgreement and isAgreementRequired return this same value.
     */
    public boolean needAgreement() {
        return agreementRequired;
    }

    public boolean needsAgreement() {
        return needAgreement();
    }

    public boolean isAgreementRequired() {
        return needAgreement();
    }

    public void setAgreeShowing(boolean showing) {
        agreeShowing = showing;
    }

    public void setIdInfo(String name, String idNo) {
        // Static, so it is shared with the fallbacks used by verify and verify-compare steps.
        AuthController.ID_NAME = name;
        AuthController.ID_NO = idNo;
    }

    public void saveBitmap(Bitmap bitmap, String name) {
        // A null bitmap is ignored. Each bitmap is stored as JPEG at quality 90, and a repeated
        // name replaces the earlier bytes.
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        photos.put(name, out.toByteArray());
    }

    public void putBitmap(Bitmap bitmap, String name) {
        saveBitmap(bitmap, name);
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setLoadingText(String text) {
        // A null text becomes "", and a dialog that already exists shows the new text right away.
        loadingText = text == null ? "" : text;
        if (progressDialog != null) {
            progressDialog.setMessage(loadingText);
        }
    }

    public void setLoading(boolean loading) {
        showLoading(loading);
    }

    /**
     * true shows the text kept by setLoadingText; false dismisses.
     */
    public void showLoading(boolean loading) {
        if (loading) {
            showProgress(loadingText);
        } else {
            hideProgress();
        }
    }

    /**
     * VerifyTask.ViewCallback entry; uses the given message instead of loadingText.
     */
    @Override
    public void showLoading(String message) {
        showProgress(message);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    public void showProgress(String message) {
        // No dialog window is opened for an activity that is closing.
        if (isFinishing()) {
            return;
        }
        // Created once and reused. It is not cancelable, so the back key cannot dismiss it while a
        // task runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Camera permissions granted: the screen that asked opens its camera again. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted. Any denied permission also
        // leaves the screen as it is.
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        Fragment fragment = getFragmentManager().findFragmentById(containerId);
        if (fragment instanceof BaseEventFragment) {
            ((BaseEventFragment) fragment).onPermissionGranted();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog window does not outlive the activity.
        hideProgress();
        super.onDestroy();
    }
}
