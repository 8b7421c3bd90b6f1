/*
 * Configures and launches an identity-verification flow, and runs direct ID and face checks,
 * through state kept in static fields that every instance shares. A constructor stores the signing
 * values, keeps one listener and clears the earlier chain. addFollow then builds a singly linked
 * chain of components, and the head of that chain sets the reported option code and whether a UI
 * flow may run. start() opens SuperActivity for that chain, while idcardVerify and faceCompare
 * pass work to VerifyTask. When the granted flag is off, each of these entries reports
 * UI_AUTHORIZE to every listener and view callback that is set.
 */
package auth.flow;

import android.content.Context;

import com.lorritor.component.ConfirmComponent;
import com.lorritor.component.LivingComponent;
import com.lorritor.component.LivingLipMovementComponent;
import com.lorritor.component.OCRBankComponent;
import com.lorritor.component.OCRComponent;
import com.lorritor.component.OCRDriveComponent;
import com.lorritor.component.OCRVehicleComponent;
import com.lorritor.component.VideoFaceComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.ui.SuperActivity;

import app.face.LogUtils2;
import app.face.Md5Utils;

import base.ComparePhotos;
import base.CompareItem;
import base.ComponentBase;

import org.json.JSONObject;

public class AuthController {

    /**
     * Mode string that start() passes to SuperActivity.newIntent to open the identification
     * screen.
     */
    private static final String MODE_IDENTIFY = "mode_identify";

    public static final int CLARITY_HEIGHT = 11;
    public static final int CLARITY_NORMAL = 10;
    public static final int CLARITY_LOW = 12;

    public static final int OPTION_OCR = 0;
    public static final int OPTION_VERIFY = 1;
    public static final int OPTION_LIVENESS = 2;
    public static final int OPTION_CONFIRM = 4;
    public static final int OPTION_COMPARE_FACE = 8;
    public static final int OPTION_VERIFY_COMPARE = 9;
    public static final int OPTION_OCR_DRIVE = 10;
    public static final int OPTION_OCR_VEHICLE = 11;
    public static final int OPTION_OCR_BANK = 12;
    public static final int OPTION_LIVING_LIP = 13;
    public static final int OPTION_VIDEO_FACE = 14;
    public static final int OPTION_START = -99;
    public static final int OPTION_ERROR = -1;


    /**
     * Set only through setSessionId, and every constructor resets it to null.
     */
    public static String PACKAGE_SESSION_ID;

    /**
     * Static, so a newly built controller overwrites these values for all callers. LOG_ID is
     * rebuilt and the signing fields are copied from constructor arguments, while URL_NOTIFY is
     * cleared until setUrlNotify runs.
     */
    public static String LOG_ID;
    public static String SIGN_TIME;
    public static String SIGN;
    public static String PARTNER_ORDER_NUMBER;
    public static String URL_NOTIFY;
    public static String PUB_KEY;

    private boolean videoFaceSupport = true;

    public static volatile String ID_NO;

    public static String ID_NAME;

    /**
     * Head of the chain that addFollow builds; it is null after each constructor until the first
     * addFollow.
     */
    public static ComponentBase mAuthComponent;

    /**
     * After a constructor runs, only the listener that matches the chosen overload is non-null.
     */
    public static ResultListener mResultListener;
    public static CallListener mCallListener;
    public static float FOCUS_SCORE_OFFSET = 0.0f;

    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Shared by all callers of isFastClick and updated on every call, whether or not that call
     * counts as a fast click.
     */
    private static long lastClickTime;

    /**
     * Option code of the chain head, reported with UI_AUTHORIZE; the verify methods overwrite it
     * with their own code before they report.
     */
    private int mOption;
    /**
     * True only when the chain head is one of the seven types checked in checkHasUI and start()
     * has not yet launched; it gates start() and the three verify methods.
     */
    private boolean granted = false;
    /**
     * View callback from the most recent verify call; grantedCallback and videoFaceLow also report
     * to it.
     */
    private VerifyTask.ViewCallback mView;

    /**
     * mCallListener is assigned here and any mResultListener from an earlier controller is
     * cleared, so only this caller receives results and errors.
     */
    public AuthController(String partnerOrderNumber, String pubKey,
                          String signTime, String sign, CallListener callListener) {
        mCallListener = callListener;
        mResultListener = null;
        init(partnerOrderNumber, pubKey, signTime, sign);
    }

    public AuthController(String partnerOrderNumber, String pubKey,
                          String signTime, String sign, ResultListener resultListener) {
        // Mirror of the other constructor: only mResultListener is kept and mCallListener is
        // cleared.
        mResultListener = resultListener;
        mCallListener = null;
        init(partnerOrderNumber, pubKey, signTime, sign);
    }

    private void init(String partnerOrderNumber, String pubKey,
                      String signTime, String sign) {
        PUB_KEY = pubKey;
        PARTNER_ORDER_NUMBER = partnerOrderNumber;
        SIGN_TIME = signTime;
        SIGN = sign;
        mAuthComponent = null;
        PACKAGE_SESSION_ID = null;
        // LOG_ID is the first five characters of the MD5 of pubKey followed by partnerOrderNumber,
        // then "_" and the current epoch milliseconds. A digest starting "3f9a1c" gives "3f9a1_"
        // plus the time, and a null argument is concatenated as the text "null".
        LOG_ID = Md5Utils.md5OfString(pubKey + partnerOrderNumber).substring(0, 5)
                + "_" + System.currentTimeMillis();
        cleanCache();
    }

    // 清空缓存
    private void cleanCache() {
        // start() also runs this just before launching, so ID_NAME and ID_NO set before start()
        // are cleared when the flow begins. start() keeps URL_NOTIFY.
        ID_NAME = null;
        ID_NO = null;
        URL_NOTIFY = null;
        videoFaceSupport = true;
        granted = false;
    }

    /**
     * 防双击
     *
     * @return true: 是双击，false: 不是双击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // lastClickTime is reset even when the call counts as fast. With the 1000 ms delay, calls
        // at 0, 600 and 1200 ms return false, true and true, because the first call ever compares
        // against 0 and each later call compares against the one just before it.
        lastClickTime = time;
        return timeD < FAST_CLICK_DELAY_TIME;
    }

    /**
     * 添加后续流程
     *
     * @param component
     * @return
     */
    public AuthController addFollow(ComponentBase component) {
        // The first component added becomes the head and alone sets mOption and granted; each
        // later one is appended at the tail.
        checkVideoFace(component);
        if (mAuthComponent == null) {
            mAuthComponent = component;
            checkHasUI(component);
        } else {
            setNext(mAuthComponent, component);
        }

        // ocr成功后的确认页
        if (component instanceof OCRComponent) {
            OCRComponent ocrComponent = (OCRComponent) component;
            if (ocrComponent.isShowConfirm()) {
                ConfirmComponent confirmComponent = new ConfirmComponent();
                confirmComponent.setOcrMode(ocrComponent.getOcrMode());
                confirmComponent.setOcrOption(ocrComponent.getOcrOption());
                // The OCR component was just placed at the tail, so the confirm step is appended
                // right after it with the same mode and option.
                setNext(mAuthComponent, confirmComponent);
            }
        }

        // Returns this so calls can be chained before start().
        return this;
    }

    public static ComponentBase getmAuthComponent() {
        return mAuthComponent;
    }

    /**
     * 设置后续的流程
     *
     * @param root
     * @param tmp
     */
    private void setNext(ComponentBase root, ComponentBase tmp) {
        // Walks getNext recursively to the tail, so recursion depth grows with chain length; tmp
        // is attached with whatever next link it already has.
        ComponentBase com = root.getNext();
        if (com != null) {
            setNext(com, tmp);
        } else {
            root.setNext(tmp);
        }
    }

    /**
     * 是否需要展示UI
     *
     * @param component
     */
    private void checkHasUI(ComponentBase component) {
        // mOption takes the head's option code even when the head is not one of the listed types.
        // granted is set true only here, so it stays false for any other head type.
        mOption = component.getOption();
        if (component instanceof OCRComponent
                || component instanceof LivingComponent
                || component instanceof LivingLipMovementComponent
                || component instanceof VideoFaceComponent
                || component instanceof OCRBankComponent
                || component instanceof OCRDriveComponent
                || component instanceof OCRVehicleComponent) {
            granted = true;
        }
        LogUtils2.logErrorTagged(AuthController.class.getSimpleName(), "granted " + granted);
    }

    // 检查是否支持新活体功能
    private void checkVideoFace(ComponentBase component) {
        if (component instanceof VideoFaceComponent) {
            videoFaceSupport = true;
        }
    }

    /**
     * 启动入口
     *
     * @param activity
     */
    public void start(Context activity) {
        // A call within one second of the previous call is dropped with no callback to any
        // listener.
        if (isFastClick()) {
            return;
        }
        if (videoFaceSupport) {
            if (granted) {
                // URL_NOTIFY is saved and then restored around cleanCache, so a value set before
                // start() survives while ID_NAME and ID_NO are cleared.
                String urlNotify = URL_NOTIFY;
                cleanCache();
                URL_NOTIFY = urlNotify;
                activity.startActivity(SuperActivity.newIntent(activity, AuthController.MODE_IDENTIFY));
                // After this, another start() on the same chain reports UI_AUTHORIZE instead of
                // launching, because addFollow sets granted only while the chain is empty.
                granted = false;
            } else {
                // This branch also runs when no component was added; mOption is then 0,
                // OPTION_OCR.
                grantedCallback();
            }
        } else {
            videoFaceLow();
        }
    }

    /**
     * Reports UI_AUTHORIZE under mOption to each listener that is set. CallListener gets an empty
     * JSONObject as its extra argument. Which listeners fire depends on the constructor used by
     * the latest controller.
     */
    private void grantedCallback() {
        BaseResponse response = new BaseResponse(BaseResponse.ResponseError.UI_AUTHORIZE);
        if (mCallListener != null) {
            mCallListener.onResultCall(mOption, response.toJson(), new JSONObject());
        }
        if (mResultListener != null) {
            mResultListener.onResult(mOption, response.toJson());
        }
        if (mView != null) {
            mView.onResult(mOption, response.toJson());
        }
    }

    // 老版本
    private void videoFaceLow() {
        BaseResponse response = new BaseResponse(BaseResponse.ResponseError.VIDEO_FACE_VERSION_LOW);
        if (mCallListener != null) {
            mCallListener.onResultCall(OPTION_VIDEO_FACE, response.toJson(), new JSONObject());
        }
        if (mResultListener != null) {
            mResultListener.onResult(OPTION_VIDEO_FACE, response.toJson());
        }
        if (mView != null) {
            mView.onResult(OPTION_VIDEO_FACE, response.toJson());
        }
    }

    /**
     * Call after the constructor and before start(), since each constructor clears this value.
     */
    public void setUrlNotify(String url) {
        URL_NOTIFY = url;
    }

    public void setSessionId(String sessionId) {
        PACKAGE_SESSION_ID = sessionId;
    }

    /**
     * 身份证
     *
     * @param viewCallback
     * @param context
     * @param name
     * @param number
     */
    public void idcardVerify(VerifyTask.ViewCallback viewCallback, Context context, String name, String number) {
        // Stored before the granted check so that a UI_AUTHORIZE report also reaches this
        // callback.
        mView = viewCallback;
        if (videoFaceSupport) {
            if (granted) {
                VerifyTask task = new VerifyTask(viewCallback, context);
                // The verify type is passed as the fixed string "0"; the result arrives later on
                // the main thread tagged OPTION_VERIFY.
                task.verifyIdCard(name, number, "0");
            } else {
                // This overwrites the head's option code, so a later start() that reports
                // UI_AUTHORIZE also carries OPTION_VERIFY.
                mOption = OPTION_VERIFY;
                grantedCallback();
            }
        } else {
            videoFaceLow();
        }
    }

    /**
     * 活体对比
     *
     * @param viewCallback
     * @param context
     * @param callInfo
     */
    public void faceCompare(VerifyTask.ViewCallback viewCallback, Context context, ComparePhotos callInfo) {
        mView = viewCallback;
        if (videoFaceSupport) {
            if (granted) {
                VerifyTask task = new VerifyTask(viewCallback, context);
                // Same gating as idcardVerify; the result comes back on the main thread tagged
                // OPTION_COMPARE_FACE.
                task.compareFaces(callInfo);
            } else {
                mOption = OPTION_COMPARE_FACE;
                grantedCallback();
            }
        } else {
            videoFaceLow();
        }
    }

    /**
     * 对比或重复单子判断
     *
     * @param viewCallback
     * @param context
     * @param name
     * @param number
     * @param compareItem
     */
    public void idcardVerify(VerifyTask.ViewCallback viewCallback, Context context, String name, String number, CompareItem compareItem) {
        mView = viewCallback;
        if (videoFaceSupport) {
            if (granted) {
                VerifyTask task = new VerifyTask(viewCallback, context);
                // number comes before name here, matching verifyCompare's parameter order, which
                // differs from verifyIdCard.
                task.verifyCompare(number, name, compareItem);
            } else {
                mOption = OPTION_VERIFY_COMPARE;
                grantedCallback();
            }
        } else {
            videoFaceLow();
        }
    }
}
