// Stand-in for the NetEase NIM SDK (not served; native code): turns a custom attachment JSON back into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
