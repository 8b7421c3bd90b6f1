/*
 * Loads the P2P test list for the selection screen and passes the unwrapped list to the callback,
 * with the request on the IO scheduler and results on the main thread.
 */
package com.welreno.zj.android.activity.select;

import com.welreno.zj.android.base.BasePresenterImpl;
import com.welreno.zj.android.base.CallRequest;
import com.welreno.zj.android.bean.P2PTestBean;
import com.welreno.zj.android.http.RetrofitUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestPresenter extends BasePresenterImpl {

    private TestSelectActivity activity;

    public TestPresenter(TestSelectActivity activity) {
        this.activity = activity;
    }

    public void loadData(LoadDataSuccessful<List<P2PTestBean.P2PTest>> successful) {
        // The progress bar is shown on subscribe and hidden once the stream ends, whether it
        // completed or failed.
        RetrofitUtils.getP2PTest(new CallRequest.GetP2PTest(activity))
                .map(bean -> bean.getData().getLists())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> activity.showBar())
                .doAfterTerminate(() -> activity.disBar())
                .subscribe(successful::loadSuccessful, RetrofitUtils::handleError);
    }
}
