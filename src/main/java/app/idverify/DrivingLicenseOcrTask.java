/*
 * Runs driving licence recognition in two steps. recognizeFront uploads the licence front and a
 * portrait photo side by side, and a worker thread sends both filenames to the licence OCR call
 * with side 0. recognizeBack uploads the back and sends its filename with side 1. Each call takes
 * a fresh lastRequestTime stamp, and a worker may report or write shared state only while its
 * stamp is still current, so a newer call or release() silences older workers. A front result
 * starts resultJson and sets driveResponse.fontResponse, a back result adds to that same
 * resultJson and sets backResponse, and goNext hands resultJson to the activity.
 */
package app.idverify;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lorritor.ApiClient;
import com.lorritor.component.OCRDriveComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRDriveBean;
import com.lorritor.module.OCRDriveResponse;
import com.lorritor.module.SendFileResponse;
import com.lorritor.ui.SuperActivity;
import com.google.gson.Gson;

import app.face.LogUtils2;

import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * 驾驶证OCR识别任务
 */
public class DrivingLicenseOcrTask extends MediaUploader {
    public static final String TAG3 = "j";

    /**
     * Holds only the front worker. recognizeBack's thread is never stored here, so cancelThread
     * cannot interrupt it.
     */
    public Thread uploadThread;
    public DrivingLicenseCallback callback;
    public SuperActivity activity;
    public Handler handler2;
    /**
     * Accumulates both sides. Its status fields follow the latest accepted response, while
     * fontResponse and backResponse are set only when their own side parses successfully.
     */
    public OCRDriveResponse driveResponse;
    /**
     * Written by the calling thread and compared by workers, hence volatile; after release() it is
     * -1.
     */
    public volatile long lastRequestTime;
    /**
     * Created by an accepted front result and extended by a back result; it is null before the
     * first front result is accepted.
     */
    public JSONObject resultJson;

    /**
     * Each of the three result overrides below turns loading off before forwarding to one of
     * these.
     */
    public interface DrivingLicenseCallback {
        void setLoading(boolean isloading);

        void onSucceeded(BaseResponse result);

        void onFailed(BaseResponse result);

        void onExtraResult(BaseResponse result);
    }

    public DrivingLicenseOcrTask(DrivingLicenseCallback callback,
                                 SuperActivity activity, OCRDriveComponent component) {
        this.callback = callback;
        this.activity = activity;
        this.handler2 = new Handler(Looper.getMainLooper());
        driveResponse = new OCRDriveResponse();
    }

    /**
     * Only interrupts. A worker still waiting in Future.get leaves through the
     * InterruptedException branch without reporting. A worker already past the uploads still stays
     * silent, because its stamp no longer matches when it checks.
     */
    public void cancelThread() {
        try {
            if (uploadThread != null) {
                uploadThread.interrupt();
                uploadThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            uploadThread = null;
        }
    }

    /**
     * Precondition: resultJson must exist, which needs an accepted front result.
     */
    public void goNext() {
        LogUtils2.logInfoTagged(TAG3, "next " + driveResponse.toJson());
        activity.processing = false;
        activity.showLoading(false);
        activity.deliverResult(10, resultJson.toString());
    }

    @Override
    public void onFailure(BaseResponse result) {
        callback.setLoading(false);
        callback.onFailed(result);
    }

    @Override
    public void onReady(BaseResponse result) {
        callback.setLoading(false);
        callback.onSucceeded(result);
    }

    /**
     * onProgress is routed to onExtraResult.
     */
    @Override
    public void onProgress(BaseResponse result) {
        callback.setLoading(false);
        callback.onExtraResult(result);
    }

    /**
     * Unlike recognizeFront, this neither cancels nor records its worker, so an earlier worker
     * keeps running and is silenced only by the new stamp.
     */
    public void recognizeBack(Bitmap frontBitmap, Bitmap portraitBitmap) {
        callback.setLoading(true);
        activity.saveBitmap(portraitBitmap, "sdk_driving_back_photo");
        Future<BaseResponse> portraitFuture = uploadImageAsync(activity, portraitBitmap, 80);
        // Example: with lastRequestTime 1000 and a clock reading of 1000, start becomes 1001, so
        // stamps keep strictly increasing even within one millisecond.
        final long start = Math.max(System.currentTimeMillis(), lastRequestTime + 1);
        lastRequestTime = start;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseResponse portraitResult = portraitFuture.get();
                    if (!portraitResult.isSuccess()) {
                        if (start == lastRequestTime) {
                            if (!portraitResult.isSuccess()) {
                                sendResult(500000, portraitResult);
                            }
                        }
                        return;
                    }
                    SendFileResponse portraitResponse = gson.fromJson(portraitResult.toJson(), SendFileResponse.class);
                    OCRDriveBean ocrDrive = new OCRDriveBean();
                    ocrDrive.body.driving_licence_photo = portraitResponse.filename;
                    ocrDrive.body.side = 1;
                    String strRequest = gson.toJson(ocrDrive);
                    LogUtils2.logInfoTagged(TAG3, "back request json " + strRequest);
                    BaseResponse response = ApiClient.INSTANCE.ocrDriving(activity, strRequest);
                    LogUtils2.logInfoTagged(TAG3, "back response " + response.toJson());
                    // Checked after the network call, so a late response cannot overwrite state
                    // that belongs to a newer request.
                    if (start != lastRequestTime) {
                        return;
                    }
                    // false keeps the resultJson built from the front result and merges the back
                    // keys into it, skipping any key named front.
                    buildResultJson(response, false);
                    // Status fields are copied even when OCR fails, so driveResponse reflects the
                    // latest accepted back response.
                    driveResponse.success = response.success;
                    driveResponse.errorcode = response.errorcode;
                    driveResponse.session_id = response.session_id;
                    driveResponse.message = response.message;
                    if (response.isSuccess()) {
                        OCRDriveResponse backResponse = new Gson().fromJson(response.toJson(), OCRDriveResponse.class);
                        LogUtils2.logInfoTagged(TAG3, "run: backResponse " + backResponse.toString());
                        driveResponse.backResponse = backResponse.backResponse;
                    }
                    sendResult(90002, response);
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
        }).start();
    }

    public void recognizeFront(Bitmap bitmap, Bitmap fontBitmap, Bitmap portraitBitmap) {
        callback.setLoading(true);
        activity.saveBitmap(fontBitmap, "sdk_driving_front_photo");
        activity.saveBitmap(portraitBitmap, "sdk_driving_portrait_photo");
        // Both uploads start before the worker, so they run side by side. The worker then waits
        // for the front upload first and the portrait upload second.
        Future<BaseResponse> fontFuture = uploadImageAsync(activity, fontBitmap, 80);
        Future<BaseResponse> portraitFuture = uploadImageAsync(activity, portraitBitmap, 80);
        final long start = Math.max(System.currentTimeMillis(), lastRequestTime + 1);
        lastRequestTime = start;
        try {
            // Runs after the new stamp is set, so the cancelled worker's error path also finds its
            // stamp stale and stays silent.
            cancelThread();
            LogUtils2.logInfoTagged(TAG3, "create thread ");
            uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BaseResponse fontResult = fontFuture.get();
                        BaseResponse portraitResult = portraitFuture.get();
                        // If both uploads fail, sendResult is called twice, with the front failure
                        // first.
                        if (!fontResult.isSuccess() || !portraitResult.isSuccess()) {
                            if (start == lastRequestTime) {
                                if (!fontResult.isSuccess()) {
                                    sendResult(500000, fontResult);
                                }
                                if (!portraitResult.isSuccess()) {
                                    sendResult(500000, portraitResult);
                                }
                            }
                            return;
                        }
                        SendFileResponse fontResponse = gson.fromJson(fontResult.toJson(), SendFileResponse.class);
                        SendFileResponse portraitResponse = gson.fromJson(portraitResult.toJson(), SendFileResponse.class);
                        OCRDriveBean ocrDrive = new OCRDriveBean();
                        // Side 0 request: the licence front goes in driving_licence_photo and the
                        // portrait in driving_photo_get.
                        ocrDrive.body.driving_licence_photo = fontResponse.filename;
                        ocrDrive.body.driving_photo_get = portraitResponse.filename;
                        ocrDrive.body.side = 0;
                        String strRequest = new Gson().toJson(ocrDrive);
                        LogUtils2.logInfoTagged(TAG3, "strRequest:::" + strRequest);
                        BaseResponse response = ApiClient.INSTANCE.ocrDriving(activity, strRequest);
                        if (start != lastRequestTime) {
                            return;
                        }
                        // true starts a fresh resultJson, dropping any earlier front or back data,
                        // and skips any key named bank.
                        buildResultJson(response, true);
                        LogUtils2.logInfoTagged(TAG3, "font response " + response.toJson());
                        driveResponse.success = response.success;
                        driveResponse.errorcode = response.errorcode;
                        driveResponse.session_id = response.session_id;
                        driveResponse.message = response.message;
                        if (response.isSuccess()) {
                            OCRDriveResponse fontOcrResponse = new Gson().fromJson(response.toJson(), OCRDriveResponse.class);
                            LogUtils2.logInfoTagged(TAG3, "run: fontResponse " + fontOcrResponse.toString());
                            driveResponse.fontResponse = fontOcrResponse.fontResponse;
                        }
                        // The front outcome is sent with 90001 and the back outcome with 90002, so
                        // a receiver can tell the sides apart.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isFont true resultJson is recreated, and with false the existing object is extended. A
     * back call with no prior front result therefore throws at the first log call; the exception
     * is printed and resultJson stays null. Success responses copy every key except bank (front)
     * or front (back). success, message and errorcode are written last and override copied keys.
     */
    public final void buildResultJson(BaseResponse result, boolean isFont) {
        try {
            if (isFont) {
                resultJson = null;
                resultJson = new JSONObject();
                LogUtils2.logInfoTagged(TAG3, "init JSONObject");
            }
            LogUtils2.logInfoTagged(TAG3, "object " + resultJson.toString(1));
            if (result.isSuccess()) {
                JSONObject temp = new JSONObject(result.toJson());
                LogUtils2.logInfoTagged(TAG3, "temp " + temp.toString(1));
                Iterator iter = temp.keys();
                while (iter.hasNext()) {
                    Object key = iter.next();
                    Object value = temp.opt(key.toString());
                    if (isFont) {
                        if (!"bank".equals(key)) {
                            resultJson.put(key.toString(), value);
                        }
                    } else {
                        if (!"front".equals(key)) {
                            resultJson.put(key.toString(), value);
                        }
                    }
                }
            }
            resultJson.put("success", result.success);
            resultJson.put("message", result.message);
            resultJson.put("errorcode", result.errorcode);
            LogUtils2.logInfoTagged(TAG3, "object " + resultJson.toString(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Every running worker's stamp now mismatches. The next stamp starts from max(now, 0).
        lastRequestTime = -1;
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    /**
     * A timeout error is reported only for the current stamp.
     */
    private void sendOcrError(long start) {
        if (start == lastRequestTime) {
            sendResult(500000, new BaseResponse(BaseResponse.ResponseError.CONNECT_TIMEOUT));
        }
    }
}
