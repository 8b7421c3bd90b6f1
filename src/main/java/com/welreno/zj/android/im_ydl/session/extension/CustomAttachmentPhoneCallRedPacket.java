/*
 * Type-22 attachment holding a title and a content text, stored under the payload keys
 * "expertTitle" and "expertContent" rather than under their field names.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 电话红包消息
 */

public class CustomAttachmentPhoneCallRedPacket extends CustomAttachment {

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_TITLE, title);
        data.put(KEY_CONTENT, content);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        title = data.getString(KEY_TITLE);
        content = data.getString(KEY_CONTENT);
    }

    /**
     * Payload keys differ from the field and getter names; title and content travel only under
     * these.
     */
    private static final String KEY_TITLE = "expertTitle";
    private static final String KEY_CONTENT = "expertContent";

    private String title;
    private String content;

    /**
     * Fields stay null until parseData runs.
     */
    public CustomAttachmentPhoneCallRedPacket() {
        super(22);
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
