/*
 * Sends ID verification and face comparison requests off the main thread and delivers their
 * results back on it. Each method shows a loading message and then, on a new thread, builds a
 * request bean, serializes it with Gson and makes the blocking ApiClient call. It then posts
 * hideLoading and onResult to a main-looper Handler, tagging the result with an AuthController
 * option code. Requests are neither queued nor cancelled, since every call starts its own thread.
 */
package auth.flow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorritor.ApiClient;
import com.lorritor.R;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.CompareBean;
import com.lorritor.module.IDVerifyBean;
import com.lorritor.module.VerifyCompareBean;
import com.google.gson.Gson;

import base.ComparePhotos;
import base.CompareItem;

public class VerifyTask {

    /**
     * When VerifyTask drives this callback, showLoading runs on the thread that started the
     * request, while hideLoading and onResult always run on the main thread.
     */
    public interface ViewCallback {
        // 回调结果
        void onResult(int option, String result);
        // 显示loading框
        void showLoading(String message);
        // 隐藏loading框
        void hideLoading();
    }

    public Context context;
    public ViewCallback uiCallback;
    public Handler handler;

    public VerifyTask(ViewCallback callback, Context context){
        this.uiCallback = callback;
        this.context = context;
        // Bound to the main looper whatever thread builds the task, so each posted result runs on
        // the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 身份认证+对比
     *
     * @param number
     * @param name
     * @param item
     */
    public void verifyCompare(final String number, final String name,final CompareItem item) {
        // Runs on the caller's thread before the worker starts; hideLoading follows only after the
        // request returns.
        uiCallback.showLoading("认证中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                VerifyCompareBean mIDVerifyBean = new VerifyCompareBean();
                mIDVerifyBean.body.id_name = name;
                mIDVerifyBean.body.id_number = number;
                mIDVerifyBean.body.compare_photo.img_file_source = item.getFileSource();
                mIDVerifyBean.body.compare_photo.img_file_type = item.getFileType();
                mIDVerifyBean.body.compare_photo.img_file = item.getFile();
                Gson gson = new Gson();
                String infoDataJson = gson.toJson(mIDVerifyBean);
                ApiClient apiClient = ApiClient.INSTANCE;
                // Blocking network call on the worker thread; response is final so the posted
                // Runnable can read it.
                final BaseResponse response = apiClient.requestVerifyCompare(context, infoDataJson);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uiCallback.hideLoading();
                        // Tagged OPTION_VERIFY_COMPARE so a callback shared with the other
                        // requests can tell the results apart.
                        uiCallback.onResult(AuthController.OPTION_VERIFY_COMPARE, response.toJson());
                    }
                });
            }
        }).start();

    }

    public void compareFaces(final ComparePhotos callInfo) {
        uiCallback.showLoading("对比中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                CompareBean mIDVerifyBean = new CompareBean();
                // photo1 and photo2 take the images of the first and second photo in that order.
                mIDVerifyBean.body.photo1 = callInfo.getFirstPhoto().getImage();
                mIDVerifyBean.body.photo2 = callInfo.getSecondPhoto().getImage();

                Gson gson = new Gson();
                String infoDataJson = gson.toJson(mIDVerifyBean);
                ApiClient apiClient = ApiClient.INSTANCE;
                final BaseResponse response = apiClient.requestCompare(context, infoDataJson);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uiCallback.hideLoading();
                        uiCallback.onResult(AuthController.OPTION_COMPARE_FACE, response.toJson());
                    }
                });
            }
        }).start();
    }

    /**
     * 认证
     *
     * @param name
     * @param number
     * @param verify_type
     */
    public void verifyIdCard(final String name, final String number, final String verify_type) {
        if (uiCallback != null) {
            // The loading text comes from the super_dealing string resource, so context must
            // resolve the app's resources.
            uiCallback.showLoading(context.getString(R.string.super_dealing));
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                IDVerifyBean mIDVerifyBean = new IDVerifyBean();
                // verify_type is passed through unchanged; AuthController always sends "0".
                mIDVerifyBean.body.verify_type = verify_type;
                mIDVerifyBean.body.id_name = name;
                mIDVerifyBean.body.id_number = number;
                Gson gson = new Gson();
                String infoDataJson = gson.toJson(mIDVerifyBean);
                ApiClient apiClient = ApiClient.INSTANCE;
                final BaseResponse response = apiClient.requestIdVerify(context, infoDataJson);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uiCallback.hideLoading();
                        // Tagged OPTION_VERIFY, distinct from the two compare requests.
                        uiCallback.onResult(AuthController.OPTION_VERIFY, response.toJson());
                    }
                });
            }
        }).start();
    }


}
