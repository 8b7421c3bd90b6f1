/*
 * This chat attachment carries an amount, a title, an order id and an integer orPay value, stored
 * as a fastjson object. packData writes the four fields under fixed keys, and parseData reads the
 * same keys back, so packing and then parsing restores every field. The no-argument constructor
 * leaves the strings empty and orPay at 0 until parseData or the setters fill them in. The type
 * passed to super is RECEIVEDMONEY, which is 13.
 */
package com.welreno.zj.android.IM.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 接收全额红包
 */
public class CustomAttachReceivedMoney extends CustomAttachment {
    private static final String KEY_NUM = "num";
    private static final String KEY_TITLE = "title";
    private static final String KEY_ORDERID = "orderid";
    private static final String KEY_ORPAY = "orPay";
    /**
     * These empty defaults last only until parseData runs, because getString yields null for any
     * absent key and overwrites them.
     */
    private String num = "";
    private String title = "";
    private String orderid = "";
    private int orPay;

    public CustomAttachReceivedMoney() {
        super(CustomAttachmentType.RECEIVEDMONEY);
    }

    /**
     * The arguments come in the order num, title, orPay, orderid, which is not the order in which
     * packData writes the keys.
     */
    public CustomAttachReceivedMoney(String num,String title,int orPay,String orderid) {
        super(CustomAttachmentType.RECEIVEDMONEY);
        this.num = num;
        this.title = title;
        this.orPay = orPay;
        this.orderid = orderid;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.orderid = data.getString(KEY_ORDERID);
        this.title = data.getString(KEY_TITLE);
        this.num = data.getString(KEY_NUM);
        // A missing "orPay" is read as 0.
        this.orPay = data.getIntValue(KEY_ORPAY);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ORDERID, orderid);
        data.put(KEY_TITLE, title);
        data.put(KEY_NUM, num);
        // orPay is stored as a JSON number, so parseData's getIntValue reads it straight back; for
        // example, 1 packs as "orPay":1 and returns as 1.
        data.put(KEY_ORPAY, orPay);
        return data;
    }

    public String getOrderId() {
        return orderid;
    }
    
    public int getOrPay(){
        return orPay;
    }
    public String getTitle() {
        return title;
    }
    public String getNum() {
        return num;
    }
    public void setNum(String num) {
        this.num = num;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setOrPay(int orPay) {
        this.orPay = orPay;
    }
    public void setOrderId(String orderid) {
        this.orderid = orderid;
    }
}
