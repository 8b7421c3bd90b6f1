/*
 * Type-11 attachment of five strings: content texts and user ids for two parties plus a pocket id.
 * packData and parseData map each one to an identically named payload key.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包状态
 */

public class CustomAttachmentRedStatus extends CustomAttachment {

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_FROM_CONTENT, from_content);
        data.put(KEY_FROM_UID, from_uid);
        data.put(KEY_TO_CONTENT,to_content );
        data.put(KEY_TO_UID, to_uid);
        // The pocket id goes under "pocket_id", the same name the getter getPocket_id reflects.
        data.put(KEY_POCKET_ID, pocket_id);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // getString returns null for a missing key, so a partial payload clears the fields it
        // lacks.
        from_content = data.getString(KEY_FROM_CONTENT);
        from_uid = data.getString(KEY_FROM_UID);
        to_content =data.getString(KEY_TO_CONTENT);
        to_uid = data.getString(KEY_TO_UID);
        pocket_id = data.getString(KEY_POCKET_ID);
    }

    private static final String KEY_FROM_CONTENT = "from_content";
    private static final String KEY_FROM_UID = "from_uid";
    private static final String KEY_TO_CONTENT = "to_content";
    private static final String KEY_TO_UID = "to_uid";
    private static final String KEY_POCKET_ID = "pocket_id";

    private String from_content;
    private String from_uid;
    private String to_content;
    private String to_uid;
    private String pocket_id;


    /**
     * Only a no-argument constructor exists, so fields are set solely by parseData.
     */
    public CustomAttachmentRedStatus() {
        super(11);
    }

    public String getFrom_content() {
        return from_content;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public String getPocket_id() {
        return pocket_id;
    }

    public String getTo_content() {
        return to_content;
    }

    public String getTo_uid() {
        return to_uid;
    }
}
