/*
 * Loads the consult list from the network for the selection screen and hands the inner list to a
 * success callback. The request runs on the IO scheduler, results arrive on the main thread, and
 * the activity's progress bar shows on subscribe and hides after completion or error.
 */
package com.welreno.zj.android.activity.select;

import com.welreno.zj.android.base.BasePresenterImpl;
import com.welreno.zj.android.base.CallRequest;
import com.welreno.zj.android.bean.ConsultIntroduceBean;
import com.welreno.zj.android.http.RetrofitUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConsultPresenter extends BasePresenterImpl {

    private ConsultIntroduceSelectActivity activity;

    public ConsultPresenter(ConsultIntroduceSelectActivity activity) {
        this.activity = activity;
    }

    public void loadData(LoadDataSuccessful<List<ConsultIntroduceBean.Consult>> successful) {
        addSubscription(
                RetrofitUtils.consultIntroduce(new CallRequest.ConsultIntroduce())
                        .map(bean -> bean.getData().getData())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> activity.showBar())
                        .doAfterTerminate(() -> activity.disBar())
                        .subscribe(successful::loadSuccessful, RetrofitUtils::handleError));
    }
}
