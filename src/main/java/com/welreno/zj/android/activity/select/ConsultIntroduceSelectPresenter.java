package com.welreno.zj.android.activity.select;

import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.base.Presenter;

import app.model.ConsultIntroduceResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;

public class ConsultIntroduceSelectPresenter extends Presenter {
    public ConsultIntroduceSelectActivity activity;

    public ConsultIntroduceSelectPresenter(ConsultIntroduceSelectActivity activity) {
        this.activity = activity;
    }


    /**
     * The request goes through addSubscription and carries no activity context. Results go to
     * loadSuccessful, errors to ApiClient.handleRequestError.
     */
    public void loadConsultIntroduces(LoadCallback<List<ConsultIntroduceResponse.ConsultItem>> loadCallback) {
        addSubscription(ApiClient.consultIntroduce2(new ApiParams.BareParams())
                .map(ConsultIntroduceSelectPresenter::extractConsultIntroduces)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe( () -> showLoading())
                .doAfterTerminate( () -> hideLoading())
                .subscribe(loadCallback::loadSuccessful, ApiClient::handleRequestError));
    }

    /**
     * The list sits two levels down: first the BaseBean data, then
     * ConsultIntroduceResponse.getData(). A data object of another type throws ClassCastException.
     */
    public static List<ConsultIntroduceResponse.ConsultItem> extractConsultIntroduces(BaseBean response) {
        return ((ConsultIntroduceResponse)response.getData()).getData();
    }

    private void showLoading() {
        activity.showBar();
    }

    private void hideLoading() {
        activity.disBar();
    }
}
