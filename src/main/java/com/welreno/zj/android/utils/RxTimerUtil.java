package com.welreno.zj.android.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/** One shared repeating timer: interval starts it (replacing a running one), cancel stops it. */
public class RxTimerUtil {
    private static Subscription subscription;

    public interface IRxNext {
        void doNext(long number);
    }

    /** Calls next every milliseconds ms on the main thread, the first time after one period. */
    public static void interval(long milliseconds, IRxNext next) {
        cancel();
        subscription = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext, Throwable::printStackTrace);
    }

    public static void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        subscription = null;
    }
}
