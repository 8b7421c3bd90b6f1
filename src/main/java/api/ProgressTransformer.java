package api;

import com.welreno.zj.android.base.BaseActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler and delivers on the main thread; with an activity and
 * showLoading, its progress dialog is shown from subscribe until the request ends.
 */
public class ProgressTransformer<T> implements Observable.Transformer<T, T> {
    public final BaseActivity activity;
    public final boolean showLoading;
    public final boolean cancelable;
    public final String loadingMsg;

    public ProgressTransformer(BaseActivity activity, boolean showLoading, boolean cancelable, String loadingMsg) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.cancelable = cancelable;
        this.loadingMsg = loadingMsg;
    }

    @Override
    public Observable<T> call(Observable<T> source) {
        Observable<T> observable = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (activity == null || !showLoading) return observable;
        return observable
                .doOnSubscribe(() -> activity.showProgressDialog(loadingMsg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(activity::dismissProgressDialog);
    }
}
