// Stand-in for the NetEase NIM SDK (not served; native code): data of an incoming call.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatData {
    private final String account;

    public AVChatData(String account) {
        this.account = account;
    }

    /** The caller. */
    public String getAccount() {
        return account;
    }
}
