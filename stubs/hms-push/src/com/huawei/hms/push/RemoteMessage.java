// Stand-in for Huawei HMS Push (not served; needs a Huawei device and HMS Core): a received message.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String messageId;
    private final String messageType;
    private final String data;

    public RemoteMessage(String messageId, String messageType, String data) {
        this.messageId = messageId;
        this.messageType = messageType;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }
}
