/*
 * Sends asynchronous HTTP requests through one shared OkHttp client that getInstance builds once
 * with double-checked locking. GET appends a query map to the url. POST sends a JSON body: a
 * String is sent as it is, and any other object is first serialized with the shared Gson. Both
 * paths end in enqueueRequest, which wraps the caller's TypedCallback in a JsonCallback, so
 * results arrive on OkHttp's background thread. Every call passes through a body-level logging
 * interceptor that writes through NetLogger.
 */
package net.jalvovia;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClient {
    /**
     * Volatile so that a thread reading a non-null instance outside the lock also sees its
     * constructed fields.
     */
    public static volatile HttpClient instance;
    public OkHttpClient client;

    public MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public int maxResponseSize = 10 * 1024 * 1024;
    public HttpLoggingInterceptor loggingInterceptor;

    public HttpClient() {

        loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                NetLogger.log(message);
            }
        });
        // BODY logs headers and full bodies, but NetLogger prints nothing unless debug is enabled.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public void enqueueRequest(Request request, TypedCallback callback) {
        client.newCall(request).enqueue(new JsonCallback(callback));
    }

    public void get(String url, Map params, TypedCallback callback) {
        String getUrl = JsonUtils.appendQueryParams(url, params);
        Request request = new Request.Builder().url(getUrl).get().build();
        enqueueRequest(request, callback);
    }

    public void postJson(String url, Object object, TypedCallback callback) {
        try {
            // A String is taken as ready-made JSON, so it is not quoted a second time.
            String jsonStr = object instanceof String ?
                    (String) object : JsonUtils.getGson().toJson(object);
            postBody(url, jsonStr, callback);
        } catch (Exception e) {
            // Serialization failures reach onError synchronously, on the caller's thread.
            callback.onError(e.getLocalizedMessage());
        }
    }

    public final void postBody(String url, String jsonStr, TypedCallback callback) {
        RequestBody body = RequestBody.create(jsonMediaType, jsonStr);
        Request request = new Request.Builder().url(url).post(body).build();
        enqueueRequest(request, callback);
    }
}
