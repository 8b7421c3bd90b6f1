/*
 * Runs callback work on RxJava's IO scheduler and delivers outcomes on the Android main thread;
 * delayAsync waits on a timer, then reuses async.
 */
package com.welreno.zj.android.utils

import android.util.Log
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 这是异步操作的封装
 */
class YDLAsyncUtils {
    interface AsyncObjecyer {
        fun doAsyncAction()
    }

    interface AsyncObjecyerResult {
        fun doAsyncAction(): Any
        fun asyncResult(result: Any?)
    }

    companion object {
        fun asyncAsResult(asyncObjecyer: AsyncObjecyerResult) {
            Observable.just(asyncObjecyer).subscribeOn(Schedulers.io()).map {
                t -> t.doAsyncAction()
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                t -> asyncObjecyer.asyncResult(t)
            }, {
                // An exception thrown by doAsyncAction ends up here, so asyncResult receives null
                // on failure.
                t -> asyncObjecyer.asyncResult(null)
            })
        }
        fun async(asyncObjecyer: AsyncObjecyer) {
            Observable.just(asyncObjecyer).subscribeOn(Schedulers.io()).map {
                t -> t.doAsyncAction()
                // map must emit a value, so a placeholder true follows the action; the empty
                // main-thread onNext ignores it.
                true
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({}, {
                t -> Log.e("YDLAsyncUtils", "doAsyncAction failed", t)
            })
        }

        fun delayAsync(asyncObjecyer: AsyncObjecyer, delay: Long) {
            // The timer fires after delay milliseconds on its default scheduler, then async moves
            // the work onto the IO scheduler.
            Observable.timer(delay, TimeUnit.MILLISECONDS).subscribe() {
                async(asyncObjecyer)
            }
        }
    }

}
