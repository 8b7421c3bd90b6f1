package com.welreno.zj.android.activity.select;

import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.base.Presenter;
import com.welreno.zj.android.utils.Logger;
import com.welreno.zj.android.utils.UserHelper;

import app.model.OrderItem;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;

public class EvaluateSelectPresenter extends Presenter {
    public EvaluateSelectActivity activity;

    public EvaluateSelectPresenter(EvaluateSelectActivity activity) {
        this.activity = activity;
    }


    /**
     * The token and uid are read from UserHelper at call time. The callback gets the whole
     * BaseBean, not an extracted list, so the caller checks it.
     */
    public void loadEvaluates(String tid,LoadCallback<BaseBean<List<OrderItem>>> loadCallback) {
        addSubscription(ApiClient.getUnReviewedOrders(UserHelper.getInstance().getUserInfo2().getAccessToken(),UserHelper.getInstance().getUserInfo2().getUid(),tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe( () -> showLoading())
                .doAfterTerminate( () -> hideLoading())
                .subscribe(loadCallback::loadSuccessful, e -> reportError(e)));
    }
    /**
     * Logs the error first, then hands it to the shared ApiClient handler.
     */
    public static void reportError(Throwable error) {
        Logger.v("error:"+error.toString());
        ApiClient.handleRequestError(error);
    }

    private void showLoading() {
        activity.showBar();
    }

    private void hideLoading() {
        activity.disBar();
    }
}
