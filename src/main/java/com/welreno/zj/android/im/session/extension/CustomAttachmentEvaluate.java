/*
 * This peer-evaluation attachment, of type EVALUATE (6), carries a title, two addresses named
 * user_url and doc_url, and an order id. packData writes the four fields under the keys "title",
 * "user_url", "doc_url" and "orderid", and parseData reads exactly those keys. A value packed on
 * one side therefore comes back unchanged on the other. The empty constructor leaves all four
 * fields null until parseData fills them.
 */
package com.welreno.zj.android.IM.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 互评
 */

public class CustomAttachmentEvaluate extends CustomAttachment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_USER_URL = "user_url";
    private static final String KEY_DOC_URL = "doc_url";
    private static final String KEY_ORDERID = "orderid";
    private String title;
    private String user_url;
    private String doc_url;
    private String orderid;

    public CustomAttachmentEvaluate() {
        super(CustomAttachmentType.EVALUATE);
    }

    /**
     * The arguments go in the order title, user_url, doc_url, orderid, which matches the order of
     * the keys written in packData.
     */
    public CustomAttachmentEvaluate(String title, String user_url,String doc_url,String orderid) {
        super(CustomAttachmentType.EVALUATE);
        this.title = title;
        this.user_url = user_url;
        this.doc_url = doc_url;
        this.orderid = orderid;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.title = data.getString(KEY_TITLE);
        this.user_url = data.getString(KEY_USER_URL);
        this.doc_url = data.getString(KEY_DOC_URL);
        // The fields are independent, so an absent key nulls only its own field and leaves the
        // others as parsed.
        this.orderid = data.getString(KEY_ORDERID);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_TITLE, title);
        data.put(KEY_USER_URL, user_url);
        data.put(KEY_DOC_URL, doc_url);
        data.put(KEY_ORDERID, orderid);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_url() {
        return user_url;
    }

    public String getDoc_url() {
        return doc_url;
    }

    public String getOrderid() {
        return orderid;
    }
}
