package com.welreno.zj.android.base;

/** Base of the select-screen presenters: the subscriptions of Presenter and the load callback. */
public class BasePresenterImpl extends Presenter {
    public interface LoadDataSuccessful<T> {
        void loadSuccessful(T value);
    }
}
