/*
 * Callback for a result string plus extra JSON, keyed by option code.
 */
package auth.flow;

import org.json.JSONObject;

public interface CallListener {

    void onResultCall(int option, String result, JSONObject other);
}
