/*
 * This test attachment has type TEST (5). It carries an integer flag and id plus a title, an
 * image, a url and a share url. packData writes the integers as JSON numbers, and parseData reads
 * them back with getInteger, so the values round-trip when both keys are present. The flag holds
 * one of the FLAG_ constants.
 */
package com.welreno.zj.android.IM.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 测试
 */

public class CustomAttachmentTest extends CustomAttachment {
    private final String KEY_FLAG="flag";
    private final String KEY_TITLE="title";
    private final String KEY_IMG="img";
    private final String KEY_URL="url";
    private final String KEY_ID="id";
    private final String KEY_SHARE_URL="share_url";

    /**
     * The values stored in flag are FLAG_TESTING (1) or FLAG_RESULT (2); for example, a message
     * packed with flag 2 parses back with getFlag() equal to FLAG_RESULT.
     */
    public static final int FLAG_TESTING = 1;
    public static final int FLAG_RESULT = 2;
    private int flag;
    private String title;
    private String img;
    private String url;
    private int id;
    private String share_url;

    public CustomAttachmentTest() {
        super(CustomAttachmentType.TEST);
    }

    public CustomAttachmentTest(int flag, String title, String img, String url, int id, String share_url) {
        super(CustomAttachmentType.TEST);
        this.flag = flag;
        this.title = title;
        this.img = img;
        this.url = url;
        this.id = id;
        this.share_url = share_url;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getInteger returns a boxed Integer that is unboxed into an int. An object that lacks
        // "flag" or "id" therefore throws NullPointerException here, whereas getIntValue in
        // CustomAttachReceivedMoney would read 0.
        this.flag = data.getInteger(KEY_FLAG);
        this.title = data.getString(KEY_TITLE);
        this.img = data.getString(KEY_IMG);
        this.url = data.getString(KEY_URL);
        this.id = data.getInteger(KEY_ID);
        this.share_url = data.getString(KEY_SHARE_URL);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_FLAG, flag);
        data.put(KEY_TITLE, title);
        data.put(KEY_IMG, img);
        data.put(KEY_URL, url);
        data.put(KEY_ID, id);
        data.put(KEY_SHARE_URL, share_url);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }

    public String getShare_url() {
        return share_url;
    }
}
