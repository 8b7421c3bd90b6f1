/*
 * Observer base that shows a LoadingView when a request starts and hides it on completion or on
 * error. Errors are also passed to ErrorHandler. If the view is made cancelable, this observer
 * becomes its cancel listener, and cancelling disposes the subscription.
 */
package net.meltelix;

import error.ErrorHandler;
import com.xuexiang.xhttp2.exception.ApiException;
import loading.view.CancelListener;
import loading.view.LoadingView;

/**
 * 带有loading视图效果的Observer
 */
public abstract class LoadingObserver<T> extends BaseObserver<T> implements CancelListener {

    public LoadingView loadingView;
    public boolean loadingEnabled = true;

    /**
     * With no view, setLoadingCancelable returns at once, so this observer shows nothing.
     */
    public LoadingObserver() {
        setLoadingCancelable(false);
    }

    public LoadingObserver(LoadingView loadingView) {
        this.loadingView = loadingView;
        setLoadingCancelable(false);
    }

    /**
     * 当CallBack不需要loading动画时，可以使用此构造函数
     *
     * @param loadingView     加载指示器，如果传入null，不显示加载指示器
     * @param loadingCancelable 是否可以手动取消加载
     * @param loadingEnabled    加载指示器是否可用.
     */
    public LoadingObserver(LoadingView loadingView, boolean loadingEnabled, boolean loadingCancelable) {
        // The fields are set before setLoadingCancelable because that method reads loadingView.
        this.loadingView = loadingView;
        this.loadingEnabled = loadingEnabled;
        setLoadingCancelable(loadingCancelable);
    }

    /**
     * 设置loading视图是否可以被取消
     *
     * @param cancelable 是否可取消
     */
    public final void setLoadingCancelable(boolean cancelable) {
        if (loadingView == null) {
            return;
        }
        loadingView.setLoadingCancelable(cancelable);
        // Only a cancelable view gets this observer as its listener; a non-cancelable one keeps
        // whatever listener it already had.
        if (cancelable) {
            loadingView.setLoadingCallback(this);
        }
    }

    @Override
    public void cancel() {
        // The isDisposed check stops repeated cancels from disposing twice.
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onError(ApiException e) {
        ErrorHandler.handleError(e);
        // hide loading
        hideLoading();
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    @Override
    public void onStart() {
        // show loading
        showLoadingIfNeeded();
    }

    /**
     * 需要的时候再显示loading动画
     */
    public final void showLoadingIfNeeded() {
        // With loading disabled, both show and hide do nothing, even when a view is set.
        if (!loadingEnabled) {
            return;
        }
        if (loadingView != null && !loadingView.isLoading()) {
            loadingView.showLoading();
        }
    }

    /**
     * 隐藏loading动画
     */
    public final void hideLoading() {
        if (!loadingEnabled) {
            return;
        }
        if (loadingView != null && loadingView.isLoading()) {
            loadingView.dismissLoading();
        }
    }
}
