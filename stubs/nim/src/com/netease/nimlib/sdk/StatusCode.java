// Stand-in for the NetEase NIM SDK (not served; native code): online status of the client.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, KICKOUT, FORBIDDEN, PWD_ERROR;

    /** Statuses after which the client does not log in again by itself. */
    public boolean wontAutoLoginForever() {
        return this == KICKOUT || this == FORBIDDEN || this == PWD_ERROR;
    }

    /** The client is logged out and may log in again with the stored account. */
    public boolean shouldReLogin() {
        return this == UNLOGIN;
    }
}
