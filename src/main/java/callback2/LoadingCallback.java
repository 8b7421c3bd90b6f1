/*
 * Ties a request callback to a LoadingView: onStart shows the loading UI, while onError and
 * onFinish hide it. When built cancelable, the callback registers itself as the view's cancel
 * listener, so cancelling disposes the stored subscription. That subscription must be passed in
 * through setDisposable for onCancel to have any effect, and loadingEnabled gates showing and
 * hiding but not the cancel setup.
 */
package callback2;

import com.xuexiang.xhttp2.exception.ApiException;

import io.reactivex.disposables.Disposable;
import loading.view.CancelListener;
import loading.view.LoadingView;

/**
 * @Description: 带加载界面的schedule
 */

public abstract class LoadingCallback<T> extends ApiCallback<T> implements CancelListener {


    /*加载界面*/
    public LoadingView loadingView;
    /**
     * 订阅
     */
    public Disposable disposable;

    /**
     * Checked by showLoading and dismissLoading only; attachLoading ignores it.
     */
    public boolean loadingEnabled = true;

    public LoadingCallback(LoadingView loadingView) {
        this.loadingView = loadingView;
        // The single-argument constructor makes loading non-cancelable and registers no cancel
        // listener.
        attachLoading(false);
    }


    public LoadingCallback(LoadingView loadingView, boolean loading, boolean canCanceledOnTouchOutside) {
        this.loadingView = loadingView;
        this.loadingEnabled = loading;
        attachLoading(canCanceledOnTouchOutside);
    }

    @Override
    public void onStart() {
        showLoading();
    }


    @Override
    public void onError(ApiException mException) {
        // Both onError and onFinish dismiss; a second call is harmless because dismissLoading
        // first checks isLoading.
        dismissLoading();
    }

    @Override
    public void onFinish() {
        dismissLoading();
    }

    /**
     * 取消加载
     */
    public final void dismissLoading() {
        if (!loadingEnabled) return;
        // The isLoading check keeps dismissLoading from acting on a view that is already hidden.
        if (loadingView != null && (loadingView.isLoading())) {
            loadingView.dismissLoading();
        }
    }

    /**
     * 取消请求
     */
    @Override
    public void onCancel() {
        // Does nothing until setDisposable has stored a subscription, and skips it once disposed.
        if (this.disposable != null && !disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    /**
     * 显示加载提示框
     */
    public final void showLoading() {
        if (!loadingEnabled) return;
        // Skips showing if the view is already loading, so repeated onStart calls open one
        // indicator.
        if (loadingView != null && !loadingView.isLoading()) {
            loadingView.showLoading();
        }
    }

    /**
     * @param canCancelable 加载是否可取消，可取消时注册取消回调
     */
    public final void attachLoading(boolean canCancelable) {
        if (loadingView == null) return;
        // The cancelable flag is applied even when false, so a view reused from a cancelable call
        // is reset.
        loadingView.setLoadingCancelable(canCancelable);
        if (canCancelable) {
            // Only a cancelable view gets this callback as listener, which is how onCancel is
            // reached.
            loadingView.setLoadingCallback(this);
        }
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }
}
