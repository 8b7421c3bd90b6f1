/*
 * Fetches the current user's unreviewed orders for one consult and passes the whole response
 * wrapper to the callback. It reads the access token and uid from LoginHelper's current user on
 * each call. The request runs on the IO scheduler with delivery on the main thread, and the bar
 * shows on subscribe and hides after termination.
 */
package com.welreno.zj.android.activity.select;

import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.base.BasePresenterImpl;
import com.welreno.zj.android.bean.UnValueBean;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.utils.LogUtil;
import com.welreno.zj.android.utils.LoginHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluatePresenter extends BasePresenterImpl {
    private EvaluateSelectActivity mActivity;
    public EvaluatePresenter(EvaluateSelectActivity mActivity) {
        this.mActivity = mActivity;
    }
    public void loadData(String consultId, LoadDataSuccessful<BaseBean<List<UnValueBean>>> successful) {
        addSubscription(
                RetrofitUtils.unReviewedOrders(LoginHelper.getInstance().getUser().getAccessToken(),LoginHelper.getInstance().getUser().getUid(),consultId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> mActivity.showBar())
                        .doAfterTerminate(() -> mActivity.disBar())
                        .subscribe(successful::loadSuccessful, throwable ->{
                                    // The error is logged first, then passed to the shared
                                    // handler.
                                    LogUtil.D("error:"+throwable.toString());
                                    RetrofitUtils.handleError(throwable);
                        }));
    }
}
