/*
 * Holds a red packet message with type code 10, the parser's case for this class. It carries a
 * pocket id and a title that packData writes and parseData reads under the keys pocket_id and
 * title. The no-arg constructor leaves both null until parseData fills them.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CustomAttachRedPacket extends CustomAttachment {

    private final static String KEY_POCKET_ID = "pocket_id";
    private final static String KEY_TITLE = "title";

    public String getPocket_id() {
        return pocket_id;
    }

    public String getTitle() {
        return title;
    }

    private String pocket_id;
    private String title;

    public CustomAttachRedPacket() {
        super(10);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_POCKET_ID, pocket_id);
        data.put(KEY_TITLE, title);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        pocket_id = data.getString(KEY_POCKET_ID);
        title = data.getString(KEY_TITLE);
    }

    public CustomAttachRedPacket(String pocket_id, String title) {
        super(10);
        this.pocket_id = pocket_id;
        this.title = title;
    }
}
