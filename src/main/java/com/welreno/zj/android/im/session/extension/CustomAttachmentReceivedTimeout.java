/*
 * This attachment has type RECEIVEDMONEY_TIMEOUT (15) and carries the same six fields and keys as
 * CustomAttachmentReceivedSuccess: the from and to uids and texts, the order id and a type string.
 * Only the type code passed to super differs between the two classes. The fields start as empty
 * strings and are set only by parseData, since there is no constructor that takes arguments.
 * packData writes them back under identical keys.
 */
package com.welreno.zj.android.IM.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 抢答功能，超时红包
 */
public class CustomAttachmentReceivedTimeout extends CustomAttachment {
    private static final String KEY_FROM_UID = "from_uid";
    private static final String KEY_FROM_CONTENT = "from_content";
    private static final String KEY_TO_UID = "to_uid";
    private static final String KEY_TO_CONTENT = "to_content";
    /**
     * The JSON key is "orderid", even though the constant's name refers to a pocket id.
     */
    private static final String KEY_POCKET_ID = "orderid";
    private static final String KEY_TYPE = "type";
    /**
     * Each default is replaced with null by parseData when the incoming object lacks that key.
     */
    private String from_content = "";
    private String from_uid = "";
    private String to_content = "";
    private String to_uid = "";
    private String orderid = "";
    private String type = "";
    
    public CustomAttachmentReceivedTimeout() {
        super(CustomAttachmentType.RECEIVEDMONEY_TIMEOUT);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.from_content = data.getString(KEY_FROM_CONTENT);
        this.from_uid = data.getString(KEY_FROM_UID);
        this.to_content = data.getString(KEY_TO_CONTENT);
        this.to_uid = data.getString(KEY_TO_UID);
        this.orderid = data.getString(KEY_POCKET_ID);
        // The type value round-trips through pack and parse but is not exposed by any getter.
        this.type = data.getString(KEY_TYPE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_FROM_CONTENT, from_content);
        data.put(KEY_FROM_UID, from_uid);
        data.put(KEY_TO_CONTENT, to_content);
        data.put(KEY_TO_UID, to_uid);
        data.put(KEY_POCKET_ID, orderid);
        data.put(KEY_TYPE, type);
        return data;
    }
    public String getFrom_content() {
        return from_content;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public String getTo_content() {
        return to_content;
    }

    public String getTouid() {
        return to_uid;
    }

    public String getOrderId() {
        return orderid;
    }
}
