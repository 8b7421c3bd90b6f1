/*
 * Type-5 attachment with an integer flag and id plus four strings, each packed under a fixed key
 * and parsed back. FLAG_TESTING and FLAG_RESULT are the two named flag values.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 测试
 */
public class CustomAttachmentTest extends CustomAttachment {

    /**
     * Key names shared by packData and parseData; changing one changes the payload format in both
     * directions.
     */
    private final String KEY_FLAG = "flag";
    private final String KEY_TITLE = "title";
    private final String KEY_IMG = "img";
    private final String KEY_URL = "url";
    private final String KEY_ID = "id";
    private final String KEY_SHARE_URL = "share_url";


    private int flag;
    private String title;
    private String img;
    private String url;
    private int id;
    private String share_url;

    /**
     * Named flag values; the constructors store any int as flag without checking it against these.
     */
    public static final int FLAG_TESTING = 1;
    public static final int FLAG_RESULT = 2;

    public CustomAttachmentTest() {
        super(5);

    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_FLAG, flag);
        data.put(KEY_TITLE, title);
        data.put(KEY_IMG, img);
        data.put(KEY_URL, url);
        data.put(KEY_ID, id);
        data.put(KEY_SHARE_URL, share_url);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // Flag and id are read as Integer and unboxed into int fields, so both keys must be
        // present with numeric values.
        flag = data.getInteger(KEY_FLAG);
        title = data.getString(KEY_TITLE);
        img = data.getString(KEY_IMG);
        url = data.getString(KEY_URL);
        id = data.getInteger(KEY_ID);
        share_url = data.getString(KEY_SHARE_URL);
    }


    /**
     * Sets every field directly; a later parseData call would replace them all from a payload.
     */
    public CustomAttachmentTest(int flag, String title, String img, String url, int id, String share_url) {
        super(5);
        this.flag = flag;
        this.title = title;
        this.img = img;
        this.url = url;
        this.id = id;
        this.share_url = share_url;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
