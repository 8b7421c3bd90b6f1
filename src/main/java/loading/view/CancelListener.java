package loading.view;

/** Called when the user cancels a cancelable loading view. */
public interface CancelListener {
    void cancel();
}
