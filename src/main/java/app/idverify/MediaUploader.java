/*
 * Uploads an audio or video file and returns the result through a Future, and separately routes
 * results to overridable hooks through a Handler. uploadMedia builds a JSON header from
 * AuthController values and device info, then hands the file to the upload client. submitUpload
 * runs that work as an UploadTask on the inherited executor. sendResult posts a Message that
 * ResponseHandler dispatches by its what code. After release, sendResult drops every result.
 */
package app.idverify;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lorritor.module.BaseResponse;
import com.lorritor.util.DeviceUtil;
import com.google.gson.Gson;

import app.face.LogUtils2;
import auth.flow.AuthController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaUploader extends IdCardUploader {
    public static final String TAG = "d";

    /**
     * 消息处理，将信息从子线程传递到UI线程
     */
    public ResponseHandler handler = new ResponseHandler(this);
    public Gson gson = new Gson();

    /**
     * The handler field is initialised before this body runs, so the Handler binds to the Looper
     * of the thread that constructs the uploader. Constructing it on a thread with no Looper
     * throws.
     */
    public MediaUploader() {
        super();
        LogUtils2.logInfoTagged(TAG, "init handler");
    }

    /**
     * The field is read once into a local, so the null check and the send use the same reference.
     * For example, sendResult(90003, r) queues a Message that later calls onFinish(r) on the
     * handler's thread.
     */
    public void sendResult(int action, BaseResponse response) {
        ResponseHandler current = handler;
        if (current == null) {
            return;
        }
        Message msg = Message.obtain(current);
        msg.what = action;
        msg.obj = response;
        msg.sendToTarget();
    }

    /**
     * Returns the upload client's response directly on the calling thread. Type 1 names the upload
     * time-in-millis plus .aac, for example 1234.aac, and any other type uses .mp4. If building
     * the header throws JSONException, no upload happens and a fixed error response with code
     * 900007 is returned.
     */
    public final BaseResponse uploadMedia(Context context, File file, int Type) {
        Map<String, String> options = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            object.put("sign_time", AuthController.SIGN_TIME);
            object.put("sign", AuthController.SIGN);
            object.put("partner_order_id", AuthController.PARTNER_ORDER_NUMBER);
            object.put("session_id", AuthController.PACKAGE_SESSION_ID);
            object.put("notify_url", AuthController.URL_NOTIFY);
            object.put("fp_info", DeviceUtil.INSTANCE.putParams(context));
            options.put("header", object.toString());
            if (Type == 1) {
                return com.lorritor.ApiClient.INSTANCE.uploadFile(file, options, System.currentTimeMillis() + ".aac");
            } else {
                return com.lorritor.ApiClient.INSTANCE.uploadFile(file, options, System.currentTimeMillis() + ".mp4");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return new BaseResponse("{\"errorcode\":\"900007\",\"message\":\"接口异常，请联系客服\"}");
    }

    /**
     * Clears every pending message and callback so no hook fires afterwards, then nulls the field
     * so later sendResult calls return early. A second call only logs.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        LogUtils2.logInfo("release handler ");
    }

    /**
     * Holds the uploader weakly so queued messages do not keep it alive. Messages that arrive
     * after it has been collected are ignored.
     */
    public static class ResponseHandler extends Handler {

        public WeakReference<MediaUploader> ownerRef;

        public ResponseHandler(MediaUploader abstractImpl) {
            this.ownerRef = new WeakReference<>(abstractImpl);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ownerRef == null || ownerRef.get() == null) {
                return;
            }
            MediaUploader response = ownerRef.get();
            // Each code calls one hook with obj cast to BaseResponse. 90004 ignores obj, and codes
            // not listed are dropped.
            switch (msg.what) {
                case 90001:
                    response.onReady((BaseResponse) msg.obj);
                    break;
                case 90002:
                    response.onProgress((BaseResponse) msg.obj);
                    break;
                case 90003:
                    response.onFinish((BaseResponse) msg.obj);
                    break;
                case 90004:
                    response.onCancel();
                    break;
                case 90005:
                    response.onError((BaseResponse) msg.obj);
                    break;
                case 90006:
                    response.onTimeout((BaseResponse) msg.obj);
                    break;
                case 99998:
                    response.onUploadComplete((BaseResponse) msg.obj);
                    break;
                case 99999:
                    response.onSuccess((BaseResponse) msg.obj);
                    break;
                case 500000:
                    response.onFailure((BaseResponse) msg.obj);
                    break;
                case 600000:
                    response.onWarning((BaseResponse) msg.obj);
                    break;

            }
        }
    }

    public static BaseResponse performUpload(MediaUploader uploader, Context context, File file, int type) {

        return uploader.uploadMedia(context, file, type);
    }

    /**
     * Inner class bound to the enclosing uploader, whose BaseResponse becomes the Future's value.
     */
    public class UploadTask implements Callable<BaseResponse> {

        public File file;
        public int type;
        public Context context;

        public UploadTask(Context context, File file, int type) {
            this.file = file;
            this.type = type;
            this.context = context;
        }

        public BaseResponse upload() throws Exception {

            return performUpload(MediaUploader.this, context, file, type);
        }

        @Override
        public BaseResponse call() throws Exception {
            return upload();
        }
    }

    /**
     * Returns at once, and Future.get waits for the response. This path never calls sendResult.
     */
    public Future<BaseResponse> submitUpload(Context context, File file, int type) {
        return executor.submit(new UploadTask(context, file, type));
    }

    /**
     * Default no-op hooks for subclasses to override, all called on the handler's thread.
     */
    public void onFailure(BaseResponse response) {

    }

    public void onSuccess(BaseResponse response) {

    }

    public void onReady(BaseResponse response) {

    }

    public void onProgress(BaseResponse response) {

    }

    public void onWarning(BaseResponse response) {

    }

    public void onFinish(BaseResponse response) {

    }

    public void onError(BaseResponse response) {

    }

    public void onCancel() {

    }

    public void onTimeout(BaseResponse response) {

    }

    public void onUploadComplete(BaseResponse response) {

    }

}
