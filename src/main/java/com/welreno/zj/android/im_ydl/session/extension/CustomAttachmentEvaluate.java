/*
 * Type-6 attachment carrying order evaluation details as strings plus an integer version. packData
 * and parseData map each field to a fixed key, so the key constants must stay in step with both
 * methods for a payload to round-trip.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CustomAttachmentEvaluate extends CustomAttachment {

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_TITLE, title);
        data.put(KEY_USER_URL, user_url);
        data.put(KEY_DOC_URL, doc_url);
        data.put(KEY_ORDERID, orderid);
        data.put(KEY_SERVICETIME, serviceTime);
        // Writes this class's String type field, not the inherited int code, so the "type" key
        // inside the payload is separate from the attachment type that toJson passes to the
        // parser.
        data.put(KEY_TYPE, type);
        data.put(KEY_SERVICETYPE, serviceType);
        data.put(KEY_PRODUCTNAME, productName);
        data.put(KEY_ORDERAMOUNT,orderAmount);
        data.put(KEY_VERSION,version);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        title = data.getString(KEY_TITLE);
        user_url = data.getString(KEY_USER_URL);
        doc_url = data.getString(KEY_DOC_URL);
        orderid = data.getString(KEY_ORDERID);

        serviceTime = data.getString(KEY_SERVICETIME);
        // Assigns the String field only, so parsing leaves the inherited integer code at 6.
        type = data.getString(KEY_TYPE);
        serviceType = data.getString(KEY_SERVICETYPE);
        productName = data.getString(KEY_PRODUCTNAME);
        orderAmount=data.getString(KEY_ORDERAMOUNT);
        // A missing or null version is read as 0 by getIntValue.
        version=data.getIntValue(KEY_VERSION);
    }

    private static final String KEY_TITLE = "title";
    private static final String KEY_USER_URL = "user_url";
    private static final String KEY_DOC_URL = "doc_url";
    private static final String KEY_ORDERID = "orderid";

    private static final String KEY_SERVICETIME="serviceTime";
    private static final String KEY_SERVICETYPE="serviceType";
    private static final String KEY_PRODUCTNAME="productName";
    private static final String KEY_ORDERAMOUNT = "orderAmount";
    private static final String KEY_TYPE="type";
    private static final String KEY_VERSION ="version";


    private String title;
    private String user_url;
    private String doc_url;
    private String orderid;

    public String orderAmount;
    public String serviceTime;
    public String productName;
    public String serviceType;
    /**
     * Hides the inherited int type: within this class, type means this string, while getType and
     * toJson still see the integer code.
     */
    public String type;
    public int version;

    /**
     * Leaves every string null and version 0 until parseData runs.
     */
    public CustomAttachmentEvaluate() {
        super(6);
    }

    /**
     * Takes no product name; productName is filled from title, so new
     * CustomAttachmentEvaluate("A", ...) packs both title and productName as "A".
     */
    public CustomAttachmentEvaluate(String title,String user_url,String doc_url,String orderid, String serviceTime, String type, String serviceType, String orderAmount, int version) {
        super(6);
        this.title = title;
        this.user_url = user_url;
        this.doc_url = doc_url;
        this.orderid = orderid;
        this.serviceTime=serviceTime;
        this.type=type;
        this.serviceType=serviceType;
        this.productName=title;
        this.orderAmount = orderAmount;
        this.version = version;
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
