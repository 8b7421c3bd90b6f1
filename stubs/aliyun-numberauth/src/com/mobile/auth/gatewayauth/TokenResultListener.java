// Stand-in for the Aliyun number authentication SDK (not served; needs a SIM and the carrier's gateway): results as TokenRet JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
