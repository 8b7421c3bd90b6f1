/*
 * Represents a received payment message with type code 13, the parser's case for this class. It
 * keeps two order id fields, filled from the keys orderid and orderId. getOrderId prefers the
 * second, while setOrderId and the full constructor write both, and packData sends both so either
 * reader finds a value. Each String field starts as an empty string but becomes null when its key
 * is absent from the data given to parseData.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CustomAttachReceivedMoney extends CustomAttachment {

    private final static String KEY_ORDERID = "orderid";
    private final static String KEY_NUM = "num";
    private final static String KEY_TITLE = "title";
    private final static String KEY_ORPAY = "orPay";
    private static final String KEY_DOCTOR_TITLE = "doctorTitle";
    private static final String KEY_SERVICE_TITLE = "serviceTitle";
    private static final String KEY_ORDERID_UP = "orderId";
    private static final String KEY_IS_NEW_ORDER = "isNewOrder";
    private static final String KEY_SERVICETYPE = "serviceType";
    private static final String KEY_ORDERSERVICETIME = "serviceTime";
    private static final String KEY_TOTALSEGMENTNUM = "totalSegmentNum";
    private static final String KEY_USEDSEGMENTNUM = "usedSegmentNum";
    private static final String KEY_AVAILABLESEGMENTNUM = "availableSegmentNum";
    private static final String KEY_VERSION = "version";
    private static final String KEY_UID = "uid";
    private static final String KEY_DOCTORUID = "doctorUid";
    private static final String KEY_STANDARDORDERTYPE = "standardOrderType";



    private String num = "";
    private String title = "";
    private int orPay;
    public String doctorTitle = "";
    public String serviceTitle = "";

    /**
     * After parseData either of these may be empty or null, which is why getOrderId checks before
     * choosing.
     */
    private String orderid = "";
    private String orderId ="";

    public boolean isNewOrder = true;

    public int version = 0;
    private String serviceType = "";
    private String serviceTime = "";

    public String uid = "";
    public String standardOrderType = "";
    public String doctorUid = "";

    /**
     * Returns orderId unless it is null or empty, and orderid otherwise. For example, orderId ""
     * with orderid "123" returns "123", and if both are null the result is null.
     */
    public String getOrderId() {
        if(orderId != null && !orderId.isEmpty()){
            return orderId;
        }else{
            return orderid;
        }
    }

    public CustomAttachReceivedMoney() {
        super(13);
    }

    /**
     * Writes every field, including both order id spellings. Fields that parseData left null are
     * put as null values.
     */
    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ORDERID, orderid);
        data.put(KEY_ORDERID_UP, orderId);
        data.put(KEY_TITLE, title);
        data.put(KEY_DOCTOR_TITLE, doctorTitle);
        data.put(KEY_SERVICE_TITLE, serviceTitle);
        data.put(KEY_NUM, num);
        data.put(KEY_ORPAY, orPay);
        data.put(KEY_IS_NEW_ORDER, this.isNewOrder);
        data.put(KEY_SERVICETYPE,serviceType);
        data.put(KEY_ORDERSERVICETIME,serviceTime);
        data.put(KEY_VERSION, version);
        data.put(KEY_UID, uid);
        data.put(KEY_DOCTORUID, doctorUid);
        data.put(KEY_STANDARDORDERTYPE,standardOrderType);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        orderid = data.getString(KEY_ORDERID);
        orderId = data.getString(KEY_ORDERID_UP);
        title = data.getString(KEY_TITLE);
        doctorTitle = data.getString(KEY_DOCTOR_TITLE);
        serviceTitle = data.getString(KEY_SERVICE_TITLE);
        num = data.getString(KEY_NUM);
        // orPay and version are read as int. A missing one is read as 0.
        orPay = data.getIntValue(KEY_ORPAY);
        version = data.getIntValue(KEY_VERSION);
        serviceTime = data.getString(KEY_ORDERSERVICETIME);
        serviceType = data.getString(KEY_SERVICETYPE);

        uid = data.getString(KEY_UID);
        doctorUid = data.getString(KEY_DOCTORUID);
        standardOrderType = data.getString(KEY_STANDARDORDERTYPE);

        // isNewOrder keeps its current value, true on a new instance, when the key is absent.
        // getBoolean gives a boxed Boolean, so the null check also stops the unboxing below from
        // throwing.
        if (data.getBoolean(KEY_IS_NEW_ORDER) != null) {
            this.isNewOrder = data.getBoolean(KEY_IS_NEW_ORDER);
        }

    }

    /**
     * Writes both id fields so that getOrderId and packData agree whichever key a reader uses.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
        this.orderid = orderId;
    }

    /**
     * Fills both order ids from orderid and copies title into doctorTitle and serviceTitle. uid,
     * doctorUid and standardOrderType keep their empty-string defaults.
     */
    public CustomAttachReceivedMoney(String num, String title, int orPay, String orderid, boolean isNewOrder, String serviceType, String serviceTime,int version) {
        super(13);
        this.num = num;
        this.title = title;
        this.doctorTitle = title;
        this.serviceTitle = title;
        this.orPay = orPay;
        this.orderid = orderid;
        this.orderId = orderid;
        this.isNewOrder = isNewOrder;
        this.serviceType = serviceType;
        this.serviceTime = serviceTime;
        this.version = version;
    }

    public String getNum() {
        return num;
    }

    public int getOrPay() {
        return orPay;
    }

    /**
     * The getter and setter names add Order, but they use the same serviceTime field that is sent
     * under the key serviceTime.
     */
    public String getOrderServiceTime() {
        return serviceTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getTitle() {
        return title;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrPay(int orPay) {
        this.orPay = orPay;
    }

    public void setOrderServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
