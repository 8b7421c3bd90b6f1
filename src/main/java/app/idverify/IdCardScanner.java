/*
 * Runs the ID-card upload and OCR flow and the card-quality check, each on a background thread,
 * and hands every result back through ResultHandler on the looper thread that built the scanner.
 * Each upload method compresses and sends bitmaps through the inherited uploader. A worker waits
 * on the upload futures in a fixed order and then makes the OCR or quality request. All calls
 * share the volatile requestTime stamp, and a worker posts only while its own stamp is still
 * current, so a newer call silences older ones. The front OCR stores idResult and the session id,
 * and the back OCR merges into that idResult, so the front must succeed first.
 */
package app.idverify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.lorritor.ApiClient;
import com.lorritor.component.OCRComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.IDResponse;
import com.lorritor.module.OcrBackBean;
import com.lorritor.module.OcrFrontBean;
import com.lorritor.module.QualityRequestBean;
import com.lorritor.module.QualityResponse;
import com.lorritor.module.QueryConfigBean;
import com.lorritor.module.SendFileResponse;
import com.lorritor.ui.SuperActivity;
import com.google.gson.Gson;

import app.face.LogUtils2;

import auth.flow.AuthController;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class IdCardScanner extends IdCardUploader {

    /**
     * Set only by the scanning constructor; used to save bitmaps, make OCR calls, store the
     * session id and deliver the final result.
     */
    public SuperActivity activity;
    public ScanView view;

    public static final String SCAN_LOG_TAG = "f";

    /**
     * Pending uploads of the latest front or back call; the worker started by that call blocks on
     * them with get().
     */
    public Future<BaseResponse> frontFuture;
    public Future<BaseResponse> backPhotoFuture;
    public Future<BaseResponse> backOriginalFuture;
    public Future<BaseResponse> portraitFuture;
    public Future<BaseResponse> backFuture;

    /**
     * Replaced by each current front OCR response and filled by recordResponse; finishWithResult
     * turns it into the delivered string.
     */
    public JSONObject resultJson;
    /**
     * Counts current front OCR failures whose ret_msg is not "700002"; sent as sdk_fail_times with
     * the back OCR request.
     */
    public int failTimes = 0;

    /**
     * Volatile because callers write it and worker threads compare against it; a worker whose
     * captured stamp no longer matches returns without posting.
     */
    public volatile long requestTime;

    /**
     * All worker threads post here, so view and callback methods run only on the handler's looper
     * thread.
     */
    public ResultHandler handler;
    public Gson gson;
    public Context context;

    /**
     * Set only by the quality constructor; every callback case in the handler checks it for null.
     */
    public QualityListener callback;
    /**
     * Kept so a new front or quality call can stop the previous worker; the back worker is not
     * tracked.
     */
    public Thread frontThread;
    public Thread qualityThread;
    /**
     * Counts back OCR failures whose ret_msg is not "700002"; read through getRetryCount.
     */
    public int retryCount = 0;
    public OCRComponent ocrComponent;
    /**
     * Holds the last successful front OCR result; the back flow writes its fields into this same
     * object.
     */
    public IDResponse idResult;

    /**
     * The upload methods call setLoading(true) before starting work, and the handler calls
     * setLoading(false) before each front, back or error result. getExpendTime is read on the
     * worker thread while the OCR request is built.
     */
    public interface ScanView {

        void setLoading(boolean isLoad);

        void onFrontResult(BaseResponse response);

        void onBackResult(BaseResponse response);

        void onModelConfig(BaseResponse response);

        void onLevelConfig(BaseResponse response);

        void onError(BaseResponse response);

        long getExpendTime();
    }

    /**
     * Constructor for the scanning flow; leaves callback null, so only view-side messages reach
     * anyone. It must run on a thread with a looper, because the handler binds to the current
     * thread.
     */
    public IdCardScanner(ScanView view, SuperActivity activity, OCRComponent ocrComponent) {
        this.view = view;
        this.activity = activity;
        this.ocrComponent = ocrComponent;
        handler = new ResultHandler(this);
        gson = new Gson();
        this.context = activity;
    }

    /**
     * Called before each quality upload to end the previous quality worker; any exception from
     * interrupting or stopping it is printed and ignored.
     */
    public void stopQualityThread() {
        try {
            if (qualityThread != null) {
                qualityThread.interrupt();
                qualityThread.stop();
                qualityThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, with only a weak reference to the scanner, so queued messages do not keep it alive.
     * Because it uses the no-argument Handler constructor, it delivers on the looper of the thread
     * that created the scanner.
     */
    public static class ResultHandler extends Handler {

        public WeakReference<IdCardScanner> ownerRef;

        public ResultHandler(IdCardScanner scanner) {
            this.ownerRef = new WeakReference<>(scanner);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the scanner has been collected are dropped.
            if (ownerRef == null || ownerRef.get() == null) {
                return;
            }

            IdCardScanner scanner = ownerRef.get();

            // FRONT, BACK and SCAN_ERROR go to the view and first clear its loading state. The two
            // config results go to the view without touching loading. The remaining codes reach
            // the quality callback only when one is set.
            switch (msg.what) {
                case ResultHandler.BACK:
                    BaseResponse response = (BaseResponse) msg.obj;
                    scanner.view.setLoading(false);
                    scanner.view.onBackResult(response);
                    break;
                case ResultHandler.FRONT:
                    BaseResponse frontResponse = (BaseResponse) msg.obj;
                    scanner.view.setLoading(false);
                    scanner.view.onFrontResult(frontResponse);
                    break;
                case ResultHandler.SCAN_ERROR:
                    BaseResponse errorResponse = (BaseResponse) msg.obj;
                    scanner.view.setLoading(false);
                    scanner.view.onError(errorResponse);
                    break;
                case ResultHandler.CONFIG_MODEL:
                    BaseResponse modelResponse = (BaseResponse) msg.obj;
                    scanner.view.onModelConfig(modelResponse);
                    break;
                case ResultHandler.CONFIG_LEVEL:
                    BaseResponse levelResponse = (BaseResponse) msg.obj;
                    scanner.view.onLevelConfig(levelResponse);
                    break;
                case ResultHandler.CARD_QUALITY:
                    // The only case whose object is a QualityResponse rather than a plain
                    // BaseResponse.
                    QualityResponse qualityResponse = (QualityResponse) msg.obj;
                    if (scanner.callback != null) {
                        scanner.callback.setLoading(false);
                        scanner.callback.onQualityResult(qualityResponse);
                    }
                    break;
                case ResultHandler.CARD_UPLOAD_ERROR:
                    BaseResponse uploadError = (BaseResponse) msg.obj;
                    if (scanner.callback != null) {
                        scanner.callback.setLoading(false);
                        scanner.callback.onLivenessResult(uploadError);
                    }
                    break;
                case ResultHandler.CARD_QUALITY_ERROR:
                    BaseResponse qualityError = (BaseResponse) msg.obj;
                    if (scanner.callback != null) {
                        // Here onError runs before setLoading(false), the reverse of the other
                        // callback cases.
                        scanner.callback.onError(qualityError);
                        scanner.callback.setLoading(false);
                    }
                    break;
                // Carries no object; it means the image upload succeeded and the quality request
                // is about to start.
                case ResultHandler.QUALITY_HANDLER_START_UPLOAD:
                    if (scanner.callback != null) {
                        scanner.callback.onStart();
                    }
                    break;
                default:
                    break;
            }
        }

        
        /**
         * The hex codes equal 10002 to 10004, so all nine codes are distinct.
         */
        private static final int FRONT = 10000;
        private static final int BACK = 10001;
        private static final int CONFIG_MODEL = 0x2712;
        private static final int CONFIG_LEVEL = 0x2713;
        private static final int CARD_QUALITY = 0x2714;
        private static final int CARD_UPLOAD_ERROR = 90002;
        private static final int CARD_QUALITY_ERROR = 90003;
        private static final int QUALITY_HANDLER_START_UPLOAD = 10005;
        private static final int SCAN_ERROR = 90001;
    }

    /**
     * Unlike stopQualityThread, the finally block clears the field even when stopping throws.
     */
    public void stopFrontThread() {
        try {
            if (frontThread != null) {
                frontThread.interrupt();
                frontThread.stop();
                frontThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            frontThread = null;
        }
    }

    /**
     * Runs a quality check on a single image. The worker uploads the bitmap, sends the returned
     * filename to checkCardQuality, and posts CARD_QUALITY, CARD_QUALITY_ERROR or
     * CARD_UPLOAD_ERROR to the callback.
     */
    public void uploadCardQuality(final Bitmap bitmap) {
        stopQualityThread();
        if (callback != null) {
            callback.setLoading(true);
        }
        // The stamp is taken before the worker starts. Front, back and quality workers all share
        // the one requestTime field, so starting any of them makes the others' pending results
        // stale.
        final long requestTime = Math.max(System.currentTimeMillis(), this.requestTime + 1);
        setRequestTime(requestTime);
        qualityThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The upload runs synchronously on this worker at JPEG quality 100, not on the
                // shared pool.
                BaseResponse uploadResponse = uploadImage(context, bitmap, 100);
                LogUtils2.logInfoTagged(SCAN_LOG_TAG, "uploadResponse " + uploadResponse.toJson());
                if (uploadResponse.isSuccess()) {
                    // This is posted before the stale check, so even a superseded request triggers
                    // onStart.
                    handler.obtainMessage(ResultHandler.QUALITY_HANDLER_START_UPLOAD).sendToTarget();
                    SendFileResponse sendFileResponse = gson.fromJson(uploadResponse.toJson(), SendFileResponse.class);

                    QualityRequestBean qualityRequestBean = new QualityRequestBean();
                    // Only the server filename from the upload response is sent on; the bitmap
                    // itself is not.
                    qualityRequestBean.body.idcard_photo = sendFileResponse.filename;

                    BaseResponse response = ApiClient.INSTANCE.checkCardQuality(context, gson.toJson(qualityRequestBean));
                    LogUtils2.logInfoTagged(SCAN_LOG_TAG, " cardQuality " + response.toJson());

                    // 已有更新的请求，丢弃本次结果
                    if (IdCardScanner.this.requestTime != requestTime) {
                        return;
                    }

                    if (response.isSuccess()) {
                        QualityResponse livenessResponse = gson.fromJson(response.toJson(), QualityResponse.class);
                        Message message = handler.obtainMessage(ResultHandler.CARD_QUALITY);
                        message.obj = livenessResponse;
                        message.sendToTarget();
                    } else {
                        Message message = handler.obtainMessage(ResultHandler.CARD_QUALITY_ERROR);
                        message.obj = response;
                        message.sendToTarget();
                    }
                } else {
                    // A superseded request drops its upload failure as well.
                    if (IdCardScanner.this.requestTime != requestTime) {
                        return;
                    }
                    Message message = handler.obtainMessage(ResultHandler.CARD_UPLOAD_ERROR);
                    message.obj = uploadResponse;
                    message.sendToTarget();
                }
            }
        });
        qualityThread.start();
    }

    /**
     * Uploads the cropped and the original back images in parallel, then sends both filenames to
     * the back OCR endpoint. A successful result is merged into idResult, and the response is
     * posted as BACK. Any upload failure or exception is posted as SCAN_ERROR.
     */
    public void uploadBackSide(final Bitmap backSide, final Bitmap originalBackSide) {
        view.setLoading(true);
        // The cropped side is saved locally before it is uploaded.
        activity.saveBitmap(backSide, "sdk_idcard_back_photo");
        // Both uploads are queued before the stamp is taken, so they start at once at JPEG quality
        // 80.
        this.backPhotoFuture = uploadImageAsync(this.context, backSide, 80);
        this.backOriginalFuture = uploadImageAsync(this.context, originalBackSide, 80);
        // The stamp always rises. If the last stamp was 1000 and the clock still reads 1000, the
        // new stamp is 1001. After resetRequestTime it is simply the current time.
        final Long requestTime = Math.max(System.currentTimeMillis(), this.requestTime + 1);
        setRequestTime(requestTime);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits on the cropped upload first; if that upload fails, the original
                    // upload's result is never read.
                    BaseResponse response = backPhotoFuture.get();
                    if (response.isSuccess()) {
                        SendFileResponse sendFileResponse = gson.fromJson(response.toJson(), SendFileResponse.class);
                        String backName = sendFileResponse.filename;
                        BaseResponse backOriginalResponse = backOriginalFuture.get();
                        if (backOriginalResponse.isSuccess()) {
                            SendFileResponse originalResponse = gson.fromJson(backOriginalResponse.toJson(), SendFileResponse.class);

                            String backOriginalSide = originalResponse.filename;

                            OcrBackBean ocrBackBean = new OcrBackBean();
                            // Reports the failure count gathered by the front flow, not by back
                            // attempts.
                            ocrBackBean.body.sdk_fail_times = failTimes;
                            ocrBackBean.body.idcard_back_photo = backName;
                            ocrBackBean.body.idcard_back_original_photo = backOriginalSide;
                            ocrBackBean.body.extension_info = ocrComponent.getText();
                            ocrBackBean.body.sdk_expend_time = view.getExpendTime() + "";
                            String json = gson.toJson(ocrBackBean);
                            
                            // Blocking network call; the stale check below comes after it, so a
                            // superseded request still completes its OCR call.
                            BaseResponse ocrBackResponse = ApiClient.INSTANCE.ocrIdCardBack(activity, json, "1021");
                            if (requestTime != IdCardScanner.this.requestTime) {
                                return;
                            }
                            // Writes into the resultJson built by the front flow.
                            recordResponse(ocrBackResponse);
                            if (ocrBackResponse.isSuccess()) {
                                IDResponse idResponse = new Gson().fromJson(ocrBackResponse.toJson(), IDResponse.class);
                                // Merges into the IDResponse from the last successful front OCR.
                                // If there was none, idResult is null and the exception is
                                // reported below as an error.
                                idResult.issuing_authority = idResponse.issuing_authority;
                                idResult.validity_period = idResponse.validity_period;
                                idResult.idcard_back_photo = idResponse.idcard_back_photo;
                                idResult.validity_period_expired = idResponse.validity_period_expired;
                            } else {
                                if (!"700002".equals(ocrBackResponse.getRet_msg())) {
                                    retryCount++;
                                }
                            }
                            Message message = handler.obtainMessage(ResultHandler.BACK);
                            message.obj = ocrBackResponse;
                            message.sendToTarget();
                            // The bitmaps are recycled only on this path, after the message is
                            // posted; error and stale paths leave them unrecycled.
                            backSide.recycle();
                            originalBackSide.recycle();
                        } else {
                            if (requestTime != IdCardScanner.this.requestTime) {
                                return;
                            }
                            Message message = handler.obtainMessage(ResultHandler.SCAN_ERROR);
                            message.obj = backOriginalResponse;
                            message.sendToTarget();
                        }
                    } else {
                        if (requestTime != IdCardScanner.this.requestTime) {
                            return;
                        }
                        Message message = handler.obtainMessage(ResultHandler.SCAN_ERROR);
                        message.obj = response;
                        message.sendToTarget();
                    }
                } catch (ExecutionException e) {
                    // An exception of the current attempt is reported to the view as a network
                    // error.
                    e.printStackTrace();
                    sendScanError(requestTime);
                } catch (InterruptedException e) {
                    // An interrupted worker posts nothing, so the view gets no result for this
                    // attempt.
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other exception, such as a runtime error while parsing a response,
                    // becomes the same timeout error while still current.
                    e.printStackTrace();
                    sendScanError(requestTime);
                }
            }
        });
        thread.start();
    }

    /**
     * Uploads the front, extra and portrait images in parallel, then calls front OCR with their
     * three filenames. On success it stores idResult and the session id. It posts FRONT with the
     * response, or SCAN_ERROR when any upload fails.
     */
    @SuppressLint("StaticFieldLeak")
    public void uploadFrontSide(final Bitmap front, final Bitmap back, final Bitmap portrait) {
        this.view.setLoading(true);
        activity.saveBitmap(front, "sdk_idcard_front_photo");
        activity.saveBitmap(portrait, "sdk_idcard_portrait_photo");
        // All three uploads run on the pool at once. The worker then waits on them in the order
        // front, portrait, back.
        portraitFuture = uploadImageAsync(this.context, portrait, 80);
        frontFuture = uploadImageAsync(this.context, front, 80);
        backFuture = uploadImageAsync(this.context, back, 80);
        final Long requestTime = Math.max(System.currentTimeMillis(), this.requestTime + 1);
        setRequestTime(requestTime);
        try {
            // The stamp has already advanced, so even if the old worker keeps running, its results
            // are dropped.
            stopFrontThread();
            frontThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BaseResponse response = frontFuture.get();
                        if (response.isSuccess()) {
                            SendFileResponse sendFileResponse = gson.fromJson(response.toJson(), SendFileResponse.class);
                            String frontName = sendFileResponse.filename;
                            BaseResponse portraitResponse = portraitFuture.get();
                            if (portraitResponse.isSuccess()) {
                                SendFileResponse portraitFileResponse = new Gson().fromJson(portraitResponse.toJson(), SendFileResponse.class);
                                String portraitName = portraitFileResponse.filename;
                                BaseResponse backResponse = backFuture.get();
                                if (backResponse.isSuccess()) {
                                    SendFileResponse backFileResponse = gson.fromJson(backResponse.toJson(), SendFileResponse.class);
                                    String backName = backFileResponse.filename;
                                    OcrFrontBean ocrFrontBean = new OcrFrontBean();
                                    // The front request always reports 0; the counted failures are
                                    // sent only with the back request.
                                    ocrFrontBean.body.sdk_fail_times = 0;
                                    ocrFrontBean.body.idcard_front_photo = frontName;
                                    ocrFrontBean.body.idcard_portrait_photo = portraitName;
                                    // The filename of the bitmap passed as back fills
                                    // idcard_front_original_photo.
                                    ocrFrontBean.body.idcard_front_original_photo = backName;
                                    ocrFrontBean.body.hide_sensitive = "";
                                    ocrFrontBean.body.extension_info = ocrComponent.getText();
                                    ocrFrontBean.body.sdk_expend_time = view.getExpendTime() + ""; // 扫描耗时
                                    String json = gson.toJson(ocrFrontBean);
                                    BaseResponse ocrResponse = ApiClient.INSTANCE.ocrIdCardFront(activity, json, "1021");
                                    if (requestTime != IdCardScanner.this.requestTime) {
                                        return;
                                    }
                                    // The result object is reset only once the response is known
                                    // to be current, so a stale reply cannot wipe it.
                                    resultJson = null;
                                    resultJson = new JSONObject();
                                    recordResponse(ocrResponse);
                                    if (ocrResponse.isSuccess()) {
                                        // Only a successful response replaces idResult; a failure
                                        // keeps the previous one.
                                        idResult = gson.fromJson(ocrResponse.toJson(), IDResponse.class);
                                        // uploadImage reads this static field into its request
                                        // header, so every later upload carries the new session
                                        // id.
                                        AuthController.PACKAGE_SESSION_ID = idResult.session_id;
                                        activity.sessionId = idResult.session_id;
                                        AuthController.PACKAGE_SESSION_ID = idResult.session_id;
                                    } else {
                                        if (!"700002".equals(ocrResponse.getRet_msg())) {
                                            failTimes++;
                                        }
                                    }
                                    Message message = handler.obtainMessage(ResultHandler.FRONT);
                                    message.obj = ocrResponse;
                                    message.sendToTarget();
                                    front.recycle();
                                    back.recycle();
                                    portrait.recycle();
                                } else {
                                    if (requestTime != IdCardScanner.this.requestTime) {
                                        return;
                                    }
                                    Message message = handler.obtainMessage(ResultHandler.SCAN_ERROR);
                                    message.obj = backResponse;
                                    message.sendToTarget();
                                }
                            } else {
                                if (requestTime != IdCardScanner.this.requestTime) {
                                    return;
                                }
                                Message message = handler.obtainMessage(ResultHandler.SCAN_ERROR);
                                message.obj = portraitResponse;
                                message.sendToTarget();
                            }
                        } else {
                            if (requestTime != IdCardScanner.this.requestTime) {
                                return;
                            }
                            Message message = handler.obtainMessage(ResultHandler.SCAN_ERROR);
                            message.obj = response;
                            message.sendToTarget();
                        }
                    } catch (ExecutionException e) {
                        // Same as the back flow.
                        e.printStackTrace();
                        sendScanError(requestTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendScanError(requestTime);
                    }
                }
            });
            frontThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getRetryCount() {
        return this.retryCount;
    }

    /**
     * Always writes success, message and errorcode. On success it also copies every top-level key
     * of the response JSON, so a key named success in that JSON overwrites the one written first.
     * Any exception, including a null resultJson, is printed and ignored.
     */
    public final void recordResponse(BaseResponse baseResponse) {
        try {
            resultJson.put("success", baseResponse.success);
            resultJson.put("message", baseResponse.message);
            resultJson.put("errorcode", baseResponse.errorcode);
            if (baseResponse.isSuccess()) {
                JSONObject jsonObject = new JSONObject(baseResponse.toJson());
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    resultJson.put(key, jsonObject.opt(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches config keyed by the device model on a new thread and posts the response as
     * CONFIG_MODEL whether or not it succeeded. An exception posts nothing.
     */
    public void queryConfigByModel() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    QueryConfigBean queryConfigBean = new QueryConfigBean();
                    queryConfigBean.body.config_key = Build.MODEL;
                    String json = new Gson().toJson(queryConfigBean);
                    BaseResponse response = ApiClient.INSTANCE.queryConfigByKey(activity, json);
                    Message msg = handler.obtainMessage(ResultHandler.CONFIG_MODEL);
                    msg.obj = response;
                    msg.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    public void queryConfigByLevel() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    QueryConfigBean queryConfigBean = new QueryConfigBean();
                    queryConfigBean.body.model = Build.MODEL;
                    // The level sent is the component's getCount value as a decimal string.
                    queryConfigBean.body.level = String.valueOf(ocrComponent.getCount());
                    String json = new Gson().toJson(queryConfigBean);
                    BaseResponse response = ApiClient.INSTANCE.queryConfigByLevel(activity, json);
                    Message msg = handler.obtainMessage(ResultHandler.CONFIG_LEVEL);
                    msg.obj = response;
                    msg.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Requires resultJson to have been built by a current front OCR response; it delivers its
     * string to the activity with code 0.
     */
    public void finishWithResult() {
        LogUtils2.logInfo("resultJSONObject " + resultJson.toString());
        activity.showLoading(false);
        activity.deliverResult(0, resultJson.toString());
    }

    /**
     * Constructor for the quality-check flow only. Leaves view, activity and ocrComponent null, so
     * only uploadCardQuality and the callback-side messages work with it.
     */
    public IdCardScanner(Context context, QualityListener callback) {
        this.callback = callback;
        this.context = context;
        handler = new ResultHandler(this);
        gson = new Gson();
    }

    /**
     * Every issued stamp is at least the current time, so -1 matches none, and all in-flight
     * results are dropped.
     */
    public void resetRequestTime() {
        this.requestTime = -1L;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * Posts a timeout-type error only if the given stamp is still current.
     */
    private void sendScanError(long requestTime) {
        if (requestTime == this.requestTime) {
            Message message = handler.obtainMessage(ResultHandler.SCAN_ERROR);
            message.obj = new BaseResponse(BaseResponse.ResponseError.CONNECT_TIMEOUT);
            message.sendToTarget();
        }
    }

    public String getTypeName() {
        return "";
    }
}
