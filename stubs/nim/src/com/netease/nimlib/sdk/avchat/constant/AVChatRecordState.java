// Stand-in for the NetEase NIM SDK (not served; native code): outcome of a call record.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success, Missed, Rejected, Canceled
}
