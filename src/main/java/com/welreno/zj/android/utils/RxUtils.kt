/*
 * Supplies RxJava 1 transformers, applied with compose(), for network calls. One fails the stream
 * with ConnectException when the device is offline. The other turns each BaseBean into its data,
 * or into an ApiThrowable carrying the server's message.
 */
package com.welreno.zj.android.utils

import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.base.BaseBean

import app.util3.NetworkUtils2

import java.net.ConnectException

import kotlin.jvm.JvmStatic

import rx.Observable

object RxUtils {

    /** 服务器返回的异常 **/
    class ApiThrowable(msg: String) : Throwable(msg)

    private fun <T> extractBeanData(bean: BaseBean<T>): Observable<T> {
        /**
         * Code 0 counts as success; any other code ends the stream with the bean's msg.
         */
        return if (bean.code != 0) Observable.error(ApiThrowable(bean.msg))
        else Observable.just(bean.data)
    }

    private fun <T> ensureNetworkAvailable(observable: Observable<T>): Observable<T> {
        // The check runs when compose() applies the transformer, not when the stream is
        // subscribed, so a connection lost in between is not caught here.
        val isConnected = NetworkUtils2.isNetworkConnected(MyApplication.getInstance())
        return if (!isConnected) {
            Observable.error(ConnectException())
        } else observable
    }

    private fun <T> unwrapBeanObservable(observable: Observable<BaseBean<T>>): Observable<T> {
        // The first bean with a nonzero code ends the stream with an error, and later beans are
        // not delivered.
        return observable.flatMap { extractBeanData(it) }
    }

    @JvmStatic
    fun <T> networkCheckTransformer(): Observable.Transformer<T, T> {
        return Observable.Transformer { observable ->
            ensureNetworkAvailable(observable)
        }
    }

    fun <T> beanUnwrapTransformer(): Observable.Transformer<BaseBean<T>, T> {
        return Observable.Transformer { observable ->
            unwrapBeanObservable(observable)
        }
    }
}
