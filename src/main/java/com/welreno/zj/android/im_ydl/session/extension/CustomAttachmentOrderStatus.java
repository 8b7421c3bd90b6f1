/*
 * Type-19 attachment holding a content text, two user ids and an order id, and recognising one
 * fixed content text through isStartChatMessage.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 订单状态
 */

public class CustomAttachmentOrderStatus extends CustomAttachment {

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_FROM_CONTENT, from_content);
        data.put(KEY_FROM_UID, from_uid);
        data.put(KEY_TO_UID, to_uid);
        data.put(KEY_POCKET_ID, orderid);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        from_content = data.getString(KEY_FROM_CONTENT);
        from_uid = data.getString(KEY_FROM_UID);
        to_uid = data.getString(KEY_TO_UID);
        orderid = data.getString(KEY_POCKET_ID);
    }

    private static final String KEY_FROM_CONTENT = "from_content";
    private static final String KEY_FROM_UID = "from_uid";
    private static final String KEY_TO_UID = "to_uid";
    /**
     * Maps to the "orderid" payload key and the orderid field.
     */
    private static final String KEY_POCKET_ID = "orderid";

    /**
     * Fields start empty rather than null, but parseData can still set them to null when a key is
     * absent.
     */
    private String from_content = "";
    private String from_uid = "";
    private String to_uid = "";
    private String orderid = "";

    public CustomAttachmentOrderStatus() {
        super(19);
    }

    public String getFrom_content() {
        return from_content;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getTouid() {
        return to_uid;
    }

    /**
     * Calls equals on the literal, so a null content gives false instead of throwing; the result
     * comes back as a boxed Boolean.
     */
    public Boolean isStartChatMessage() {
        if ("已开启私聊".equals(getFrom_content())) {
            return true;
        }
        return false;
    }
}
