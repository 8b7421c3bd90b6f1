// Stand-in for the NetEase NIM SDK (not served; native code): data of a call (the other party, its channel id).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatData {
    private final String account;
    private final long chatId;

    public AVChatData(String account) {
        this(account, 0);
    }

    public AVChatData(String account, long chatId) {
        this.account = account;
        this.chatId = chatId;
    }

    /** The other party: the caller of an incoming call, the callee of an outgoing one. */
    public String getAccount() {
        return account;
    }

    /** The call's channel id. */
    public long getChatId() {
        return chatId;
    }
}
