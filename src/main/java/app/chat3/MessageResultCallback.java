/*
 * Single-method callback delivering a TextConfideOrderInfo, as used by ChatModule.queryOrder.
 */
package app.chat3;

import app.assistant.TextConfideOrderInfo;

public interface MessageResultCallback {
    void onResult(TextConfideOrderInfo orderInfo);
}
