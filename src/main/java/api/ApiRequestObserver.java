package api;

import com.welreno.zj.android.base.BaseActivity;

import network.ApiResponse;
import rx.Observable;

/**
 * Composed onto a backend call: io scheduler for the request, main thread for the reply, and the
 * activity's progress dialog while it runs when showLoading is set. T is the type of the data.
 */
public class ApiRequestObserver<T> implements Observable.Transformer<ApiResponse<T>, ApiResponse<T>> {
    private final ProgressTransformer<ApiResponse<T>> progress;

    public ApiRequestObserver(boolean showLoading) {
        this(null, showLoading, false, null);
    }

    public ApiRequestObserver(BaseActivity activity, boolean showLoading) {
        this(activity, showLoading, false, null);
    }

    public ApiRequestObserver(BaseActivity activity, boolean showLoading, boolean cancelable, String loadingMsg) {
        progress = new ProgressTransformer<>(activity, showLoading, cancelable, loadingMsg);
    }

    @Override
    public Observable<ApiResponse<T>> call(Observable<ApiResponse<T>> source) {
        return progress.call(source);
    }
}
