package com.welreno.zj.android.http;

import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.base.CallRequest;

import api.ApiClient;
import retrofit2.Retrofit;
import rx.Observable;

/** The older entry to the backend, over the CallRequest parameter objects; calls go through ApiClient. */
public class RetrofitUtils {
    public static Retrofit getRetrofit() {
        return ApiClient.getRetrofit();
    }

    /** Uploads the zipped log file. */
    public static Observable<BaseBean<Object>> writeLog(CallRequest.WriteLogFile params) {
        return ApiClient.uploadLog(params, params.file);
    }

    /** Reports a failed request (its url, error code and message) to the log service. */
    public static Observable<BaseBean<Object>> upLoadLoginStatus(CallRequest.upLoadLoginStatus params) {
        return ApiClient.uploadLog(params, null);
    }

    /** A request object's public fields as form fields. */
    public static java.util.Map<String, String> getMaps(Object params) {
        return ApiClient.fields(params);
    }

    public static String digestMD5(String text) {
        return ApiClient.md5(text);
    }

    public static void handleError(Throwable throwable) {
        ApiClient.handleRequestError(throwable);
    }
}
