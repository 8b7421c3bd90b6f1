// Stand-in for the NetEase NIM SDK (not served; native code): attachment carried by a message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
