/*
 * Contract for a cancelable loading indicator with a message and a cancel listener.
 */
package loading.view;

public interface LoadingView {
    void showLoading();

    void dismissLoading();

    boolean isLoading();

    void setLoadingMessage(String message);

    void setLoadingCancelable(boolean cancelable);

    void setLoadingCallback(CancelListener callback);
}
