package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 咨询定制
 */
public class CustomAttachmentConsult extends CustomAttachment {
    /**
     * These keys are the wire names; parseData and packData must keep using the same two.
     */
    private final String KEY_URL = "url";
    private final String KEY_TITLE = "title";
    private String url;
    private String title;

    public CustomAttachmentConsult() {
        super(7);
    }

    public CustomAttachmentConsult(String url, String title) {
        super(7);
        this.url = url;
        this.title = title;
    }

    @Override
    public void parseData(JSONObject data) {
        // Missing keys leave url or title null, so the getters can return null.
        this.url = data.getString(KEY_URL);
        this.title = data.getString(KEY_TITLE);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_URL, url);
        data.put(KEY_TITLE, title);
        return data;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
