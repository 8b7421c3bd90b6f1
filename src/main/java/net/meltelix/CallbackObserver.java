/*
 * Adapts observer events to an ApiCallback, forwarding start, success, error and finish whenever a
 * callback is set.
 */
package net.meltelix;

import callback2.ApiCallback;
import callback2.LoadingCallback;
import com.xuexiang.xhttp2.exception.ApiException;

public class CallbackObserver<T> extends BaseObserver<T> {

    public ApiCallback<T> callback;

    public CallbackObserver(ApiCallback<T> callback) {
        this.callback = callback;
        // A LoadingCallback receives this observer as its disposable, which lets it dispose the
        // subscription.
        if (callback instanceof LoadingCallback) {
            ((LoadingCallback) callback).setDisposable(this);
        }
    }

    @Override
    public void onError(ApiException e) {
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public void onSuccess(T t) {
        try {
            if (callback != null) {
                callback.onSuccess(t);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callback != null) {
            callback.onStart();
        }
    }
}
