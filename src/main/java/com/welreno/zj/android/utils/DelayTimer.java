package com.welreno.zj.android.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Only one subscription is kept, in a static field. Each start call cancels and replaces it, so
 * cancel ends only the one stored at that moment, possibly from a later start call.
 */
public class DelayTimer {

    public static Subscription subscription;

    public static void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public static void startDelay(long time, TimerListener listener) {
        cancel();
        subscription = Observable.interval(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> notifyListener(listener, tick));
    }

    /**
     * Cancels right after the first delivered tick, so later ticks from that subscription are not
     * delivered.
     */
    public static void notifyAndCancel(TimerListener listener, Long tick) {
        if (listener != null) {
            listener.onTime(tick);
        }
        cancel();
    }

    public static void startInterval(long time, TimerListener listener) {
        cancel();
        subscription = Observable.timer(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> notifyAndCancel(listener, tick));
    }

    public static void notifyListener(TimerListener listener, Long tick) {
        if (listener != null) {
            listener.onTime(tick);
        }
    }

    public interface TimerListener {
        void onTime(long tick);
    }
}
