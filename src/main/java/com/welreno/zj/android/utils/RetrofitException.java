/*
 * Every way a backend call can fail becomes one unchecked exception, tagged with a Kind so a
 * subscriber can branch on the failure without looking at the cause. Each static factory fills in
 * only the fields its case has. httpError alone records the url, the Response and the Retrofit
 * instance. The network, API, JSON and unexpected cases leave those null and take their message
 * from the exception they wrap.
 */
package com.welreno.zj.android.utils;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The error a backend call ends with (see RxCallAdapterFactory); the original error is the cause.
 */
public class RetrofitException extends RuntimeException {
    public enum Kind { NETWORK, HTTP, API, JSON, UNEXPECTED }

    public final String url;
    public final Response response;
    public final Kind kind;
    public final Retrofit retrofit;

    public RetrofitException(String message, String url, Response response, Kind kind, Throwable cause, Retrofit retrofit) {
        super(message, cause);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        // The message is the status code and reason phrase, so a 404 with "Not Found" gives "404
        // Not Found". The cause is a retrofit2 HttpException built from the same response.
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, new retrofit2.HttpException(response), retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException apiError(RxUtils.ApiThrowable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.API, exception, null);
    }

    public static RetrofitException jsonError(JsonParseException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.JSON, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }
}
