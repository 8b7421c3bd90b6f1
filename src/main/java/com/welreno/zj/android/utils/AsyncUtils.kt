/*
 * Runs tasks off the main thread with RxJava: each task is wrapped in an Observable, executed on
 * the IO scheduler, and its outcome observed on the Android main thread. For an AsyncAction, both
 * the result and any error are discarded. For an AsyncWorker, the value it returns, or null when
 * it throws, is handed back through asyncResult on the main thread. runDelayed waits on a timer
 * and then passes the task to runAsync.
 */
package com.welreno.zj.android.utils

import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AsyncUtils {
    companion object AsyncUtilsCompanion {
        fun runAsyncAction(asyncObjecyer: AsyncAction): Boolean {
            asyncObjecyer.doAsyncAction()
            return true
        }

        fun runAsync(asyncObjecyer: AsyncAction) {
            Observable.just(asyncObjecyer).subscribeOn(Schedulers.io()).map {
                runAsyncAction(it)
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                ignoreResult(it)
            }, {
                ignoreError(it)
            })
        }

        fun runAsyncWithResult(asyncObjecyer: AsyncWorker) {
            // doAsyncAction runs on an IO thread, while asyncResult is called later on the main
            // thread.
            Observable.just(asyncObjecyer).subscribeOn(Schedulers.io()).map { asyncObjecyer.doAsyncAction() }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                deliverResult(asyncObjecyer, it)
            }, {
                deliverError(asyncObjecyer, it)
            })
        }

        fun ignoreResult(value: Boolean) {}

        fun ignoreError(e: Throwable) {}

        fun deliverResult(asyncObjecyer: AsyncWorker, result: Any?) {
            asyncObjecyer.asyncResult(result)
        }

        fun deliverError(asyncObjecyer: AsyncWorker, e: Throwable) {
            // A failure reaches the worker as a null result, and the Throwable itself is dropped.
            asyncObjecyer.asyncResult(null)
        }

        fun executeAction(asyncObjecyer: AsyncAction, tick: Long?) {
            runAsync(asyncObjecyer)
        }

        fun runDelayed(asyncObjecyer: AsyncAction, delayMillis: Long) {
            // The timer emits on RxJava's computation scheduler by default, and runAsync then
            // moves the task onto the IO scheduler.
            Observable.timer(delayMillis, TimeUnit.MILLISECONDS).subscribe {
                executeAction(asyncObjecyer, it)
            }
        }
    }

    interface AsyncWorker {
        fun doAsyncAction(): Any

        fun asyncResult(result: Any?)
    }

    interface AsyncAction {
        fun doAsyncAction()
    }
}
