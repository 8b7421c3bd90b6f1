package com.welreno.zj.android.activity.select;

import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.base.Presenter;

import app.model.TestListResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;

public class TestSelectPresenter extends Presenter {
    public TestSelectActivity activity;

    public TestSelectPresenter(TestSelectActivity activity) {
        // The activity supplies the request context and the progress dialog.
        this.activity = activity;
    }


    /**
     * The callback gets the list from extractLists. ApiClient.handleRequestError is the error
     * handler, and showLoading and hideLoading are handed to the chain.
     */
    public void loadTests(LoadCallback<List<TestListResponse.TestItem>> loadCallback) {
        ApiClient.getP2PTest2(new ApiParams.ContextParams(activity))
                .map(TestSelectPresenter::extractLists)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe( () -> showLoading())
                .doAfterTerminate( () -> hideLoading())
                .subscribe(loadCallback::loadSuccessful, ApiClient::handleRequestError);
    }

    /**
     * Throws ClassCastException if the data is not a TestListResponse, and NullPointerException if
     * it is null.
     */
    public static List<TestListResponse.TestItem> extractLists(BaseBean response) {
        return ((TestListResponse)response.getData()).getLists();
    }

    private void showLoading() {
        activity.showBar();
    }

    private void hideLoading() {
        activity.disBar();
    }
}
