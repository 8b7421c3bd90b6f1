// Stand-in for the NetEase NIM SDK (not served; native code): sent by this account (Out) or by another (In).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
