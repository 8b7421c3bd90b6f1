/*
 * Lazily created singleton that holds one OkHttpClient with a 20 s connect timeout, 60 s read and
 * write timeouts, and a logging interceptor routed through LogUtil. get appends params to the url
 * as a query string, and post turns its argument into a JSON body. Both end in doCallBack, which
 * enqueues the call asynchronously with a BaseCallBack wrapping the caller's NetCallBack.
 */
package com.obtenia.hnet;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

class NetCore {

    private static volatile NetCore netCore;
    int cacheSize = 10 * 1024 * 1024;
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            LogUtil.i(message);
        }
    });

    private OkHttpClient okHttpClient;

    private NetCore() {
        // BODY level logs headers and full request and response bodies; they only show when
        // LogUtil printing is enabled.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    public static NetCore getInstance() {
        if (netCore == null) {
            synchronized (NetCore.class) {
                // The second null check inside the lock keeps two threads from each building a
                // client.
                if (netCore == null) {
                    netCore = new NetCore();
                }
            }
        }
        return netCore;
    }


    public void get(String url, Map params, NetCallBack callBack) {
        // A null url or null params makes mapConvertUrlParam return null; get has no try block, so
        // an error raised while building the request reaches the caller rather than failure.
        String urlParam = Util.mapConvertUrlParam(url, params);
        Request request = new Request.Builder()
                .url(urlParam)
                .get()
                .build();
        doCallBack(request, callBack);
    }

    public void post(String url, Object params, NetCallBack netCallBack) {
        try {
            String body = "";
            // A String is sent as is and taken to be JSON already; any other object is serialized
            // with the shared Gson, and serialization errors go to failure.
            if (params instanceof String) {
                body = (String) params;
            } else {
                body = Util.getGson().toJson(params);
            }
            // body is declared as String, so this call resolves to the private String overload and
            // does not recurse.
            post(url, body, netCallBack);
        } catch (Exception e) {
            netCallBack.failure(e.getLocalizedMessage());
        }
    }

    private void post(String url, String postBody, NetCallBack netCallBack) {
        // Every POST body is sent as application/json with UTF-8.
        RequestBody body = RequestBody.create(JSON, postBody);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        doCallBack(request, netCallBack);
    }

    public void doCallBack(Request request, NetCallBack netCallBack) {
        okHttpClient.newCall(request).enqueue(new BaseCallBack(netCallBack));
    }
}
