/*
 * Lets subclasses implement only onSuccess and onError by leaving start and finish empty.
 */
package callback2;

public abstract class SuccessCallback<T> extends ApiCallback<T> {

    @Override
    public void onStart() {

    }
    @Override
    public void onFinish() {

    }
}
