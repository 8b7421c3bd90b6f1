package app.idverify;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lorritor.ApiClient;
import com.lorritor.component.LivingLipMovementComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.LipLiveBean;
import com.lorritor.ui.SuperActivity;
import com.lorritor.util.DeviceUtil;
import com.google.gson.Gson;
import com.lianlian.face.LLog;

import app.face.ImageCodec;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static auth.flow.AuthController.PACKAGE_SESSION_ID;
import static auth.flow.AuthController.PARTNER_ORDER_NUMBER;
import static auth.flow.AuthController.SIGN;
import static auth.flow.AuthController.SIGN_TIME;
import static auth.flow.AuthController.URL_NOTIFY;

/**
 * Every call creates a new AsyncTask. Nothing here stops a second call while an earlier one is
 * still running. Each task reports a Start and then a Result to the listener.
 */
public class LivenessUploader {
    public SuperActivity activity;
    public LivingLipMovementComponent component;
    public UploadListener listener;

    public LivenessUploader(SuperActivity activity, LivingLipMovementComponent component, UploadListener listener) {
        this.activity = activity;
        this.component = component;
        this.listener = listener;
    }

    /**
     * A null bitmap is still uploaded, as an empty byte array, and in that case the log cache is
     * not cleared.
     */
    @SuppressLint("StaticFieldLeak")
    public void uploadBitmap(final Bitmap bitmap) {
        new AsyncTask<Bitmap, Void, BaseResponse>() {
            /**
             * Override this method to perform a computation on a background thread. The
             * specified parameters are the parameters passed to {@link #execute}
             * by the caller of this task.
             * <p>
             * This method can call {@link #publishProgress} to publish updates
             * on the UI thread.
             *
             * @param bitmaps The parameters of the task.
             */
            @Override
            public BaseResponse doInBackground(Bitmap... bitmaps) {
                // This stays empty when no bitmap is given, so the request is still sent, with no
                // image bytes.
                byte[] temp = new byte[0];
                if (bitmaps[0] != null) {
                    LLog.clearLogCache();
                    temp = ImageCodec.bitmapToBytes(bitmaps[0]);
                }
                // The whole signing context goes as one "header" entry holding JSON text, not as
                // separate headers. It is rebuilt on every call.
                Map<String, String> mHeaders = new HashMap<>();
                JSONObject jsonObjectHeader = new JSONObject();
                try {
                    jsonObjectHeader.put("sign_time", SIGN_TIME);
                    jsonObjectHeader.put("sign", SIGN);
                    jsonObjectHeader.put("partner_order_id", PARTNER_ORDER_NUMBER);
                    jsonObjectHeader.put("session_id", PACKAGE_SESSION_ID);
                    jsonObjectHeader.put("notify_url", URL_NOTIFY);
                    // DeviceUtil receives the activity from the background thread, not the UI
                    // thread.
                    jsonObjectHeader.put("fp_info", DeviceUtil.INSTANCE.putParams(activity));
                    mHeaders.put("header", jsonObjectHeader.toString());
                    return ApiClient.INSTANCE.uploadImage(temp, mHeaders);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only a JSON building failure lands here. The listener still gets a response,
                    // a fixed error body with errorcode 900007, instead of nothing.
                    return new BaseResponse("{\"errorcode\":\"900007\",\"message\":\"接口异常，请联系客服\"}");
                }
            }

            /**
             * <p>This handler is invoked on the UI thread after the background
             * computation finishes. This method won't be invoked if the task was
             * cancelled.</p>
             *
             * @param response The result of the operation computed by {@link #doInBackground}.
             * @see #onPreExecute
             * @see #doInBackground
             * @see #onCancelled(Object)
             */
            @Override
            public void onPostExecute(BaseResponse response) {
                super.onPostExecute(response);
                // Runs on the UI thread. The response may be the fixed 900007 error body built
                // above.
                listener.onImageResult(response);
            }

            /**
             * Runs on the UI thread before {@link #doInBackground}.
             *
             * @see #onPostExecute
             * @see #doInBackground
             */
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The task is registered with TaskManager before the listener is told the upload
                // started.
                TaskManager.getInstance().addTask(this);
                listener.onImageStart();
            }
        }.execute(bitmap);
    }

    /**
     * Only files[0] is sent. The header JSON matches uploadBitmap's, field for field.
     */
    @SuppressLint("StaticFieldLeak")
    public void uploadAudio(final File voiceFile) {
        new AsyncTask<File, Void, BaseResponse>() {
            /**
             * Override this method to perform a computation on a background thread. The
             * specified parameters are the parameters passed to {@link #execute}
             * by the caller of this task.
             * <p>
             * This method can call {@link #publishProgress} to publish updates
             * on the UI thread.
             *
             * @param files The parameters of the task.
             */
            @Override
            public BaseResponse doInBackground(File... files) {
                Map<String, String> mHeaders = new HashMap<>();
                JSONObject jsonObjectHeader = new JSONObject();
                try {
                    jsonObjectHeader.put("sign_time", SIGN_TIME);
                    jsonObjectHeader.put("sign", SIGN);
                    jsonObjectHeader.put("partner_order_id", PARTNER_ORDER_NUMBER);
                    jsonObjectHeader.put("session_id", PACKAGE_SESSION_ID);
                    jsonObjectHeader.put("notify_url", URL_NOTIFY);
                    jsonObjectHeader.put("fp_info", DeviceUtil.INSTANCE.putParams(activity));
                    mHeaders.put("header", jsonObjectHeader.toString());
                    // The server gets a generated name, not the local file name. For example, a
                    // clock reading of 1000 ms gives "1000.wav".
                    return ApiClient.INSTANCE.uploadFile(files[0], mHeaders, System.currentTimeMillis() + ".wav");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return new BaseResponse("{\"errorcode\":\"900007\",\"message\":\"接口异常，请联系客服\"}");
                }
            }

            /**
             * <p>This handler is invoked on the UI thread after the background
             * computation finishes. This method won't be invoked if the task was
             * cancelled.</p>
             *
             * @param response The result of the operation computed by {@link #doInBackground}.
             * @see #onPreExecute
             * @see #doInBackground
             * @see #onCancelled(Object)
             */
            @Override
            public void onPostExecute(BaseResponse response) {
                super.onPostExecute(response);
                listener.onAudioResult(response);
            }

            /**
             * Runs on the UI thread before {@link #doInBackground}.
             *
             * @see #onPostExecute
             * @see #doInBackground
             */
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                TaskManager.getInstance().addTask(this);
                listener.onAudioStart();
            }
        }.execute(voiceFile);
    }

    /**
     * Argument order matters: image, voiceFile and extra map by position to living_photo,
     * living_voice and valid_code.
     */
    @SuppressLint("StaticFieldLeak")
    public void submitLiveness(final String image, final String voiceFile, final String extra) {
        new AsyncTask<String, Void, BaseResponse>() {
            /**
             * Override this method to perform a computation on a background thread. The
             * specified parameters are the parameters passed to {@link #execute}
             * by the caller of this task.
             * <p>
             * This method can call {@link #publishProgress} to publish updates
             * on the UI thread.
             *
             * @param strings The parameters of the task.
             */
            @Override
            public BaseResponse doInBackground(String... strings) {
                LipLiveBean mLipLive = new LipLiveBean();
                mLipLive.body.living_photo = strings[0];
                mLipLive.body.living_voice = strings[1];
                mLipLive.body.valid_code = strings[2];
                // Mode and intensity are read when the task runs, not when submitLiveness is
                // called. They are sent as decimal strings, so 2 becomes "2".
                mLipLive.body.hack_level = String.valueOf(component.getMode());
                mLipLive.body.voice_level = String.valueOf(component.getIntensity());
                String liveRequest = new Gson().toJson(mLipLive);
                // Unlike the upload methods, there is no local error body here. Any failure
                // response comes from ApiClient.
                return ApiClient.INSTANCE.submitLipLive(activity, liveRequest);
            }

            /**
             * <p>This handler is invoked on the UI thread after the background
             * computation finishes. This method won't be invoked if the task was
             * cancelled.</p>
             *
             * @param response The result of the operation computed by {@link #doInBackground}.
             * @see #onPreExecute
             * @see #doInBackground
             * @see #onCancelled(Object)
             */
            @Override
            public void onPostExecute(BaseResponse response) {
                super.onPostExecute(response);
                listener.onLivenessResult(response);
            }

            /**
             * Runs on the UI thread before {@link #doInBackground}.
             *
             * @see #onPostExecute
             * @see #doInBackground
             */
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                TaskManager.getInstance().addTask(this);
                listener.onLivenessStart();
            }
        }.execute(image, voiceFile, extra);
    }
}
