/*
 * Callback for a result string keyed by the flow's option code.
 */
package auth.flow;

public interface ResultListener {

    void onResult(int option, String result);
}
