/*
 * Runs bank card recognition. The photo is saved and uploaded in the background, and a worker
 * thread waits for the upload, sends the returned filename to the bank card OCR call and passes
 * the outcome to sendResult. lastRequestTime is the shared stamp. Each recognizeBankCard call
 * takes a new one and release() clears it, so only the worker whose stamp still matches may report
 * or change resultJson and bankResponse. goNext then hands the stored resultJson to the activity.
 */
package app.idverify;

import android.graphics.Bitmap;

import com.lorritor.ApiClient;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRBankResponse;
import com.lorritor.module.OCRDriveBean;
import com.lorritor.module.SendFileResponse;
import com.lorritor.ui.SuperActivity;
import com.google.gson.Gson;

import app.face.LogUtils2;

import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * 银行卡OCR识别任务
 */
public class BankCardOcrTask extends MediaUploader {
    public static final String TAG2 = "i";
    public Thread uploadThread;
    public BankCardCallback callback;
    public SuperActivity activity;
    /**
     * Written by the calling thread and read by worker threads, hence volatile; after release() it
     * is -1, which no running worker's stamp matches.
     */
    public volatile long lastRequestTime;
    /**
     * Filled by buildResultJson from the latest accepted OCR response and read by goNext; it stays
     * null until a worker gets that far.
     */
    public JSONObject resultJson;
    /**
     * Starts as an empty response and is replaced only when a successful OCR response is parsed.
     */
    public OCRBankResponse bankResponse;

    public interface BankCardCallback {
        void setLoading(boolean isloading);

        void onSucceeded(BaseResponse result);

        void onFailed(BaseResponse result);
    }

    public BankCardOcrTask(BankCardCallback callback, SuperActivity activity) {
        this.callback = callback;
        this.activity = activity;
        bankResponse = new OCRBankResponse();
    }

    /**
     * Precondition: an accepted worker must already have run buildResultJson, because resultJson
     * is read here without a null check.
     */
    public void goNext() {
        LogUtils2.logInfoTagged(TAG2, "next " + bankResponse.toJson());
        activity.processing = false;
        activity.showLoading(false);
        activity.deliverResult(12, resultJson.toString());
    }

    /**
     * Always replaces resultJson. On success every key of the response JSON is copied first, and
     * success, message and errorcode are then written last, so they override copied keys of the
     * same name. On failure only those three keys are set. Any exception is printed and leaves
     * resultJson partly filled.
     */
    public final void buildResultJson(BaseResponse result) {
        try {
            resultJson = null;
            resultJson = new JSONObject();
            if (result.isSuccess()) {
                JSONObject temp = new JSONObject(result.toJson());
                Iterator iter = temp.keys();
                while (iter.hasNext()) {
                    Object key = iter.next();
                    Object value = temp.opt(key.toString());
                    resultJson.put(key.toString(), value);
                }
            }
            resultJson.put("success", result.success);
            resultJson.put("message", result.message);
            resultJson.put("errorcode", result.errorcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(BaseResponse result) {
        super.onFailure(result);
        callback.setLoading(false);
        callback.onFailed(result);
    }

    @Override
    public void onReady(BaseResponse result) {
        super.onReady(result);
        callback.setLoading(false);
        callback.onSucceeded(result);
    }

    public void recognizeBankCard(Bitmap frontBitmap, Bitmap portraitBitmap) {
        callback.setLoading(true);
        activity.saveBitmap(portraitBitmap, "sdk_bank_card_photo");
        // Stamp example: with lastRequestTime 1000 and a clock reading of 1000, start becomes
        // 1001, so two calls in the same millisecond still get distinct, increasing stamps.
        Future<BaseResponse> portraitFuture = uploadImageAsync(activity, portraitBitmap, 80);
        // The stamp is taken before the worker starts. A later recognizeBankCard call or
        // release() changes lastRequestTime and silences this worker.
        final long start = Math.max(System.currentTimeMillis(), lastRequestTime + 1);
        lastRequestTime = start;
        // The previous worker is interrupted and stopped before the new one is created, and its
        // stamp is already stale.
        cancelThread();
        uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this worker, not the caller, until the upload finishes.
                    BaseResponse portraitResult = portraitFuture.get();
                    if (!portraitResult.isSuccess()) {
                        // A failed upload is reported only while this worker is still the latest
                        // request; either way the worker ends here.
                        if (start == lastRequestTime) {
                            if (!portraitResult.isSuccess()) {
                                sendResult(500000, portraitResult);
                            }
                        }
                        return;
                    }
                    SendFileResponse portraitResponse = gson.fromJson(portraitResult.toJson(), SendFileResponse.class);
                    OCRDriveBean ocrDrive = new OCRDriveBean();
                    ocrDrive.body.side = 0;
                    ocrDrive.body.bank_card_photo = portraitResponse.filename;
                    String strRequest = gson.toJson(ocrDrive);
                    LogUtils2.logInfoTagged(TAG2, "strRequest:::" + strRequest);
                    BaseResponse response = ApiClient.INSTANCE.ocrBankCard(activity, strRequest);
                    // Checked after the blocking network call, so a response that arrives after a
                    // newer request or release() is dropped without touching resultJson or
                    // bankResponse.
                    if (start != lastRequestTime) {
                        return;
                    }
                    LogUtils2.logInfoTagged(TAG2, "font response " + response.toJson());
                    buildResultJson(response);
                    if (response.isSuccess()) {
                        OCRBankResponse fontResponse = new Gson().fromJson(response.toJson(), OCRBankResponse.class);
                        LogUtils2.logInfoTagged(TAG2, "run: fontResponse " + fontResponse.toString());
                        bankResponse = fontResponse;
                    }
                    // Also reached for a failed OCR response; in that case resultJson holds only
                    // the status fields and bankResponse keeps its earlier value.
                    sendResult(90001, response);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    sendOcrError(start);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    sendOcrError(start);
                }
            }
        });
        uploadThread.start();
    }

    public void cancelThread() {
        try {
            if (uploadThread != null) {
                uploadThread.interrupt();
                uploadThread.stop();
                uploadThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // uploadThread is cleared in finally, so it is null afterwards even if interrupting or
            // stopping throws.
            uploadThread = null;
        }
    }

    @Override
    public void release() {
        // Every running worker's stamp now mismatches. The next request's stamp starts from
        // max(now, 0).
        lastRequestTime = -1;
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    /**
     * A timeout error is reported only while start is still the current stamp.
     */
    private void sendOcrError(long start) {
        if (start == lastRequestTime) {
            sendResult(500000, new BaseResponse(BaseResponse.ResponseError.CONNECT_TIMEOUT));
        }
    }
}
