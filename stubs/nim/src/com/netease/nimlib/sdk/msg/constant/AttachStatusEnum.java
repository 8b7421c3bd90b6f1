// Stand-in for the NetEase NIM SDK (not served; native code): transfer state of a file attachment.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
