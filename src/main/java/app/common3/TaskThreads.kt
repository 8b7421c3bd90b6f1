/*
 * Runs a task on RxJava's IO scheduler or on the Android main thread by emitting it through a
 * one-item Observable observed on that scheduler, so each call returns before the task runs.
 */
package app.common3

import android.os.Looper

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object TaskThreads {
    interface UiTask {
        fun execute()
    }

    interface IoTask {
        fun execute()
    }

    fun runOnIo(threadTask: IoTask) {
        Observable.just(threadTask)
            .observeOn(Schedulers.io())
            .subscribe { executeIo(it) }
    }

    fun runOnUi(uiTask: UiTask) {
        Observable.just(uiTask)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { executeUi(it) }
    }

    /**
     * Threads with no Looper get null from myLooper, so they compare false here.
     */
    fun isMainThread(): Boolean = Looper.getMainLooper() == Looper.myLooper()

    private fun executeIo(task: IoTask) { task.execute() }
    private fun executeUi(task: UiTask) { task.execute() }
}
