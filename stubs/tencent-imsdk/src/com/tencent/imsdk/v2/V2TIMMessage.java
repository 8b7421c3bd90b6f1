// Stand-in for the Tencent IM SDK v2 (native code; vendor server): a message built by V2TIMMessageManager.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;

    final String msgID;
    /**
     * This is one counter shared by every message the process creates, taken at creation. In the
     * Tencent SDK, the server assigns seq.
     */
    final long seq;
    final int elemType;
    long timestamp = System.currentTimeMillis() / 1000;
    String sender;
    String nickName;
    String faceUrl;
    String userID;
    String groupID;
    boolean self;
    private V2TIMTextElem textElem;
    private V2TIMImageElem imageElem;
    private V2TIMCustomElem customElem;
    private String cloudCustomData;

    V2TIMMessage(long seq, int random, V2TIMTextElem text, V2TIMImageElem image, V2TIMCustomElem custom) {
        this.seq = seq;
        this.msgID = seq + "-" + random;
        this.textElem = text;
        this.imageElem = image;
        this.customElem = custom;
        this.elemType = text != null ? V2TIM_ELEM_TYPE_TEXT : image != null ? V2TIM_ELEM_TYPE_IMAGE : V2TIM_ELEM_TYPE_CUSTOM;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getSeq() {
        return seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return self;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }
}
