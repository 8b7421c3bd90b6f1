/*
 * Retrofit call adapter factory that wraps the RxJava one, so that errors from adapted Observables
 * reach subscribers as RetrofitException. get asks the inner RxJava factory for a delegate adapter
 * and wraps it. The wrapper reports the delegate's response type. In adapt it lets the delegate
 * build the Observable, then swaps any error for the converted one through onErrorResumeNext.
 */
package com.welreno.zj.android.utils;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

public class RxCallAdapterFactory extends CallAdapter.Factory {
    public static CallAdapter.Factory create() {
        return new RxCallAdapterFactory();
    }

    public final RxJavaCallAdapterFactory rxFactory = RxJavaCallAdapterFactory.create();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // The wrapper keeps the Retrofit instance so that HTTP errors can be built with it later.
        return new RxCallAdapter<>(retrofit, rxFactory.get(returnType, annotations, retrofit));
    }


    public static class RxCallAdapter<R> implements CallAdapter<R, Observable<R>> {
        public final Retrofit retrofit;
        public final CallAdapter<R, ?> delegate;

        public RxCallAdapter(Retrofit retrofit, CallAdapter<R, ?> delegate) {
            this.retrofit = retrofit;
            this.delegate = delegate;
        }

        /**
         * Checks run in a fixed order and the first match wins. HTTP status errors carry the
         * request URL, the response and Retrofit. I/O failures map to network errors,
         * RxUtils.ApiThrowable to API errors and Gson parse failures to JSON errors. Anything else
         * becomes an unexpected error.
         */
        public final RetrofitException toRetrofitException(Throwable throwable) {
            //we can catch the exception here and return our custom exception
            if (throwable instanceof HttpException) {
                HttpException exception = (HttpException) throwable;
                Response response = exception.response();
                return RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            if (throwable instanceof RxUtils.ApiThrowable) {
                return RetrofitException.apiError((RxUtils.ApiThrowable) throwable);
            }
            if (throwable instanceof JsonParseException) {
                return RetrofitException.jsonError((JsonParseException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public Observable<R> adapt(Call<R> call) {
            // The delegate's result is cast to a raw Observable because its element type is
            // unknown here; items pass through unchanged and only the error path is rewritten.
            return ((Observable) delegate.adapt(call))
                    .onErrorResumeNext(new Func1<Throwable, Observable>() {
                        @Override
                        public Observable call(final Throwable throwable) {
                            return Observable.error(toRetrofitException(throwable));
                        }
                    });
        }
    }
}
