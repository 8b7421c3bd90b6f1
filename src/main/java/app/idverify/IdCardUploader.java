/*
 * Compresses bitmaps to JPEG and uploads them through ApiClient.uploadFile, either on the caller's
 * thread with uploadImage or on a shared pool with uploadImageAsync. Each request carries device
 * fingerprint info plus the sign, order, session and notify values read from AuthController's
 * static fields at the moment of the call.
 */
package app.idverify;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorritor.ApiClient;
import com.lorritor.module.BaseResponse;
import com.lorritor.util.DeviceUtil;

import app.face.LogUtils2;

import auth.flow.AuthController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardUploader {

    /**
     * Static, so every instance shares the ten threads; further tasks wait in the pool's queue.
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(10);
    public static final String LOG_TAG = "e";

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Returns at once; a caller's get() blocks until the upload finishes.
     */
    public Future<BaseResponse> uploadImageAsync(Context context, Bitmap image, int quality) {
        return executor.submit(new UploadTask(context, image, quality));
    }

    /**
     * Inner class, so call() reuses the enclosing instance's uploadImage and adds timestamped log
     * lines around the response.
     */
    public class UploadTask implements Callable<BaseResponse> {
        public Context context;
        public Bitmap bitmap;
        public int quality;

        public UploadTask(Context context, Bitmap bitmap, int quality) {
            this.context = context;
            this.bitmap = bitmap;
            this.quality = quality;
        }

        @Override
        public BaseResponse call() throws Exception {
            BaseResponse response = uploadImage(context, bitmap, quality);
            LogUtils2.logInfoTagged(getLogTag(), " -----------------------------------\n   ");
            LogUtils2.logInfoTagged(getLogTag(), " time " + new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault()).format(new Date()));
            LogUtils2.logInfoTagged(getLogTag(), response.toJson());
            LogUtils2.logInfoTagged(getLogTag(), " -----------------------------------\n   ");
            return response;
        }
    }

    public BaseResponse uploadImage(Context context, Bitmap bitmap, int quality) {

        ByteArrayOutputStream bast = new ByteArrayOutputStream();
        // Quality runs from 0 to 100; callers here pass 80 or 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bast);

        Map<String, String> headers = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("sign_time", AuthController.SIGN_TIME);
            jsonObject.put("sign", AuthController.SIGN);
            jsonObject.put("partner_order_id", AuthController.PARTNER_ORDER_NUMBER);
            jsonObject.put("session_id", AuthController.PACKAGE_SESSION_ID);
            jsonObject.put("notify_url", AuthController.URL_NOTIFY);

            headers.put("fp_info", DeviceUtil.INSTANCE.putParams(context).toString());
            headers.put("header", jsonObject.toString());

            // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
            // the compressed bytes.
            bast.close();

            return ApiClient.INSTANCE.uploadFile(bast.toByteArray(), headers);
        } catch (JSONException e) {
            e.printStackTrace();
            return new BaseResponse(BaseResponse.ResponseError.CONNECT_TIMEOUT);
        } catch (IOException e) {
            e.printStackTrace();
            return new BaseResponse(BaseResponse.ResponseError.CONNECT_TIMEOUT);
        }
    }

}
