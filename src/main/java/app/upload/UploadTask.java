/*
 * Runnable that posts a JSON body with an API key header to a URL through the shared HTTP client,
 * then reports the outcome on the main thread. It fails fast with a predefined network error when
 * no network is available. Any exception or error during the request maps to that same error, and
 * onSuccess receives null rather than the response.
 */
package app.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util2.HttpRequestAdapter;
import provider.AppInfoProvider;

import com.bytedance.apm.common.utility.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 上传请求task
 */
public class UploadTask implements Runnable {
    /**
     * This handler is shared by all tasks, and posting through it moves each callback onto the
     * main thread whatever thread runs run().
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final WebViewCallbackClient2 callback;
    public String url;
    public String apiKey;
    public String body;
    public Context context;
    public UploadTask(String url, String apiKey, String body, WebViewCallbackClient2 callback, Context context) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                mainHandler.post(()->{
                    callback.onError(AuthError.getPredefinedError(AuthError.RETCODE_NETWORK_ERROR));
                });
                // Returning here keeps the request from being attempted after the error callback
                // has been queued.
                return;
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("X-APIKEY", apiKey);

            ((HttpRequestAdapter) AppInfoProvider.getHttpClient()).request(url, body.getBytes(), headers);
            mainHandler.post(()->{
                callback.onSuccess(null);
            });
        } catch (Throwable e) {
            e.printStackTrace();
            mainHandler.post(()->{
                callback.onError(AuthError.getPredefinedError(AuthError.RETCODE_NETWORK_ERROR));
            });
        }
    }
}
