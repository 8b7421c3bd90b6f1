/*
 * Collects Rx subscriptions in one lazily created CompositeSubscription, so a single unsubscribe()
 * call releases all of them.
 */
package com.welreno.zj.android.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class Presenter implements Releasable {

    public interface LoadCallback<T> {
        void loadSuccessful(T value);
    }

    public CompositeSubscription subscriptions;

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    public void addSubscription(Subscription subscription){
        // Created on first add; unsubscribe() before any add does nothing.
        if (this.subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(subscription);
    }



}
