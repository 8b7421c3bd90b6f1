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
                .Z2(ConsultIntroduceSelectPresenter::extractConsultIntroduces)
                .t5(Schedulers.io())
                .F3(AndroidSchedulers.mainThread())
                .L1( () -> showLoading())
                .E1( () -> hideLoading())
                .r5(loadCallback::loadSuccessful, ApiClient::handleRequestError));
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
