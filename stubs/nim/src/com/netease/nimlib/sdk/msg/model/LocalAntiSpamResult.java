// Stand-in for the NetEase NIM SDK (not served; native code): result of the local word filter.
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    /** 0 pass, 1 replaced (see getContent), 2 block, 3 let the server check. */
    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
