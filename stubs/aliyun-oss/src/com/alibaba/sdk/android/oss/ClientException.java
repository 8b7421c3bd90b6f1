// Stand-in for the Aliyun OSS SDK (a vendor server): a failure on the client side (e.g. the file cannot be read).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
