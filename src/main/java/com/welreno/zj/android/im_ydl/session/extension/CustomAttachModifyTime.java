/*
 * Represents a consult time change message with type code 21, the parser's case for this class. An
 * instance is either filled by parseData from received JSON or built from an H5 command's
 * parameters, and packData then turns it back into JSON under the key constants. Both paths can
 * fill old_booking_title and new_booking_title from the old and new times with fixed label
 * prefixes, so the display titles follow the same form whichever way the object was made.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.welreno.zj.android.h5.H5JsBean;

public class CustomAttachModifyTime extends CustomAttachment {

    private final static String USER_URL = "user_url";
    private final static String DOC_URL = "doc_url";
    private final static String DSMID = "dsmId";
    private final static String TITLE = "title";
    private final static String TOUID = "toUid";
    private final static String OLD_BOOKING_TIME = "old_booking_time";
    private final static String NEW_BOOKING_TIME = "new_booking_time";
    private final static String USER_TITLE = "user_title";
    private final static String DOCTOR_TITLE = "doctor_title";
    private final static String LINKWORD = "linkword";
    private final static String STATUS = "status";
    private static final String VERSION = "version";
    private static final String KIND = "kind";
    private static final String KEY_UID = "uid";
    private static final String KEY_DOCTORUID = "doctorUid";
    private static final String KEY_OLD_BOOKING_TITLE = "old_booking_title";
    private static final String KEY_NEW_BOOKING_TITLE = "new_booking_title";
    private static final String KEY_STANDARDORDERTYPE = "standardOrderType";
    private static final String KEY_VERSION = "version";


    public String userUrl;
    private String docUrl;
    private int dsmId;
    private String title;
    public String toUid;
    public String old_booking_time;
    public String new_booking_time;
    public String new_booking_title;
    public String old_booking_title;
    public String user_title;
    public String doctor_title;
    public String linkword;
    public int status;

    public String uid;
    public String doctorUid;
    public String standardOrderType;
    public int version;
    public int kind;


    public CustomAttachModifyTime() {
        super(21);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(USER_URL, userUrl);
        data.put(DOC_URL, docUrl);
        data.put(DSMID, dsmId);
        data.put(TITLE, title);
        data.put(TOUID, toUid);
        data.put(OLD_BOOKING_TIME, old_booking_time);
        data.put(NEW_BOOKING_TIME, new_booking_time);
        data.put(USER_TITLE, user_title);
        data.put(DOCTOR_TITLE, doctor_title);
        data.put(LINKWORD, linkword);
        data.put(KEY_VERSION, version);
        data.put(KIND, kind);
        data.put(STATUS, status);
        data.put(KEY_UID, uid);
        data.put(KEY_DOCTORUID, doctorUid);
        data.put(KEY_OLD_BOOKING_TITLE, old_booking_title);
        data.put(KEY_NEW_BOOKING_TITLE, new_booking_title);
        data.put(KEY_STANDARDORDERTYPE, standardOrderType);

        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        userUrl = data.getString(USER_URL);
        docUrl = data.getString(DOC_URL);
        // dsmId, version and kind are int fields filled from getInteger, so each of those keys
        // must be present. A missing one unboxes null and throws out of parseData.
        dsmId = data.getInteger(DSMID);
        title = data.getString(TITLE);
        toUid = data.getString(TOUID);
        old_booking_time = data.getString(OLD_BOOKING_TIME);
        new_booking_time = data.getString(NEW_BOOKING_TIME);
        new_booking_title = data.getString(KEY_NEW_BOOKING_TITLE);
        old_booking_title = data.getString(KEY_OLD_BOOKING_TITLE);
        // Only an empty title is rebuilt, not a missing one: it becomes the label prefix followed
        // by the raw time. For example, an empty new_booking_title with new_booking_time "X"
        // becomes the prefix plus "X", while a null title stays null.
        if(new_booking_title!=null&&new_booking_title.isEmpty()) {
            new_booking_title = "修改后时间：" + data.getString(NEW_BOOKING_TIME);
        }
        if(old_booking_title!=null&&old_booking_title.isEmpty()) {
            old_booking_title= "原咨询时间：" + data.getString(OLD_BOOKING_TIME);
        }
        user_title = data.getString(USER_TITLE);
        doctor_title = data.getString(DOCTOR_TITLE);
        linkword = data.getString(LINKWORD);
        version = data.getInteger(KEY_VERSION);
        kind = data.getInteger(KIND);

        uid = data.getString(KEY_UID);
        doctorUid = data.getString(KEY_DOCTORUID);
        version = data.getInteger(KEY_VERSION);

        standardOrderType = data.getString(KEY_STANDARDORDERTYPE);

        // Any failure reading status, such as a missing key unboxed into the int, is rethrown as
        // an unchecked exception that wraps the cause.
        try {
            status = data.getInteger(STATUS);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds an outgoing message from H5 command parameters, and calling this() first sets type
     * code 21. The titles always get the label prefixes here, even when a time is null, and in
     * that case the text ends in "null".
     */
    public CustomAttachModifyTime(H5JsBean.JsCommand.CommandParams modifyTimeDetail) {
        this();
        userUrl = modifyTimeDetail.getUser_url();
        docUrl = modifyTimeDetail.getDoc_url();
        this.dsmId = modifyTimeDetail.getDsmId();
        this.title = modifyTimeDetail.getTitle();
        this.toUid = modifyTimeDetail.getToUid();
        old_booking_title = "原咨询时间：" + modifyTimeDetail.getOld_booking_time();
        new_booking_title = "修改后时间：" + modifyTimeDetail.getNew_booking_time();
        this.old_booking_time = modifyTimeDetail.getOld_booking_time();
        this.new_booking_time = modifyTimeDetail.getNew_booking_time();
        // The user and doctor titles fall back to fixed default text when the command leaves them
        // null. A non-null value, even an empty one, is kept as it is.
        this.user_title = "";
        if (modifyTimeDetail.getUser_title() == null) {
            user_title = "咨询师修改咨询时间，请及时确认";
        } else
            this.user_title = modifyTimeDetail.getUser_title();


        this.doctor_title = "";
        if (modifyTimeDetail.getDoctor_title() == null) {
            doctor_title = "您发起咨询时间修改，待来访者确认";
        } else
            this.doctor_title = modifyTimeDetail.getDoctor_title();

        this.linkword = modifyTimeDetail.getLinkword();

        uid = modifyTimeDetail.getUid();
        doctorUid = modifyTimeDetail.getDoctorUid();

        // version and kind are fixed at 1 for messages built here. status and standardOrderType
        // keep their defaults, 0 and null, and are packed that way.
        version = 1;
        kind = 1;

    }

    public String getDocUrl() {
        return docUrl;
    }

    public int getDsmId() {
        return dsmId;
    }

    public String getTitle() {
        return title;
    }
}
