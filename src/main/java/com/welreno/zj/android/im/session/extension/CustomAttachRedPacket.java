/*
 * This red-packet attachment holds a pocket id and a title under the keys "pocket_id" and "title",
 * with the REDPACKET type, which is 10. The two-argument constructor fills both fields for
 * sending, while the empty one leaves them null until parseData runs.
 */
package com.welreno.zj.android.IM.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CustomAttachRedPacket extends CustomAttachment {
    private static final String KEY_POCKET_ID = "pocket_id";
    private static final String KEY_TITLE = "title";
    private String pocket_id;
    private String title;

    public CustomAttachRedPacket() {
        super(CustomAttachmentType.REDPACKET);
    }

    public CustomAttachRedPacket(String pocket_id,String title) {
        super(CustomAttachmentType.REDPACKET);
        this.pocket_id = pocket_id;
        this.title = title;
    }
    @Override
    protected void parseData(JSONObject data) {
        // A key missing from the incoming object leaves the field null, since getString returns
        // null when a key is absent.
        this.pocket_id = data.getString(KEY_POCKET_ID);
        this.title = data.getString(KEY_TITLE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_POCKET_ID, pocket_id);
        data.put(KEY_TITLE, title);
        return data;
    }

    public String getPocket_id() {
        return pocket_id;
    }
    public String getTitle() {
        return title;
    }
}
