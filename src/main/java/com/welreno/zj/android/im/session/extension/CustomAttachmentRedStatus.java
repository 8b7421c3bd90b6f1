/*
 * This red-packet status attachment has type REDSTATUS (11). It carries a sender uid and text, a
 * receiver uid and text, and a pocket id. It is filled only through parseData and written back by
 * packData under the same five keys. Unlike the two received-money classes, which store their id
 * under "orderid", it uses the key "pocket_id".
 */
package com.welreno.zj.android.IM.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CustomAttachmentRedStatus extends CustomAttachment {
    private static final String KEY_FROM_UID = "from_uid";
    private static final String KEY_FROM_CONTENT = "from_content";
    private static final String KEY_TO_UID = "to_uid";
    private static final String KEY_TO_CONTENT = "to_content";
    private static final String KEY_POCKET_ID = "pocket_id";
    /**
     * The fields have no defaults, so they stay null until parseData runs and stay null for any
     * key that was absent.
     */
    private String from_content;
    private String from_uid;
    private String to_content;
    private String to_uid;
    private String pocket_id;
    
    public CustomAttachmentRedStatus() {
        super(CustomAttachmentType.REDSTATUS);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.from_content = data.getString(KEY_FROM_CONTENT);
        this.from_uid = data.getString(KEY_FROM_UID);
        this.to_content = data.getString(KEY_TO_CONTENT);
        this.to_uid = data.getString(KEY_TO_UID);
        this.pocket_id = data.getString(KEY_POCKET_ID);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_FROM_CONTENT, from_content);
        data.put(KEY_FROM_UID, from_uid);
        data.put(KEY_TO_CONTENT, to_content);
        data.put(KEY_TO_UID, to_uid);
        data.put(KEY_POCKET_ID, pocket_id);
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

    /**
     * The getter is named getTo_uid here, while the received-money classes name the same value
     * getTouid.
     */
    public String getTo_uid() {
        return to_uid;
    }

    public String getPocket_id() {
        return pocket_id;
    }
}
