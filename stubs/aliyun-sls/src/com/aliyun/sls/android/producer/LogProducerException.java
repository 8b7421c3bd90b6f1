// Stand-in for the Aliyun SLS log producer (not served; native code and a vendor server).
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}
