// Stand-in for the Aliyun SLS log producer (not served; native code and a vendor server): the send-result callback.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String errorMessage, String requestId, int bytesSent, int count);
}
