// Stand-in for the NetEase NIM SDK (not served; native code): kind of message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, audio, video, avchat, tip, robot, custom
}
