/*
 * Holds one log upload: a header of session and device fields plus a list of log entries, with
 * getters and setters over both. Creating a LogPayload creates a LogHeader whose constructor
 * copies static values from AuthController and LivingConfig and reads Build fields. The header
 * therefore reflects those statics as they were at construction time, not later changes. The body
 * starts as an empty mutable list that callers fill with LogItem objects.
 */
package app.log.model;

import android.os.Build;

import com.lorritor.util.DeviceUtil;
import com.google.gson.JsonObject;

import app.face.LivingConfig;

import auth.flow.AuthController;

import java.util.ArrayList;
import java.util.List;

public class LogPayload {
    private LogHeader header;
    private List<LogItem> body;

    public List<LogItem> getBody() {
        return body;
    }

    public LogHeader getHeader() {
        return header;
    }

    public void setBody(List<LogItem> body) {
        this.body = body;
    }

    public void setHeader(LogHeader header) {
        this.header = header;
    }

    /**
     * Both fields start non-null, so getHeader and getBody return usable objects before any setter
     * runs; setHeader or setBody can still replace them with null.
     */
    public LogPayload() {
        this.header = new LogHeader();
        this.body = new ArrayList<>();
    }

    /**
     * partner_order_id, sign, sign_time and pub_key have no getters or setters here, so only the
     * constructor assigns them.
     */
    public static class LogHeader {
        private String log_id;
        private String device_id;
        private String sdk_version;
        private String session_id;
        private String partner_order_id;
        private String sign;
        private String sign_time;
        private String platform;
        private String pub_key;
        private String jailbreak;
        private String device_type;
        private String device_band;
        private String os_version;
        /**
         * upload_time, os_time_amended and stage are not set by the constructor, so they stay 0 or
         * null until their setters are called.
         */
        private long upload_time;
        private String os_time_amended;
        private String stage;

        public String getDevice_band() {
            return device_band;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_type() {
            return device_type;
        }

        public String getJailbreak() {
            return jailbreak;
        }

        public String getLog_id() {
            return log_id;
        }

        public String getOs_time_amended() {
            return os_time_amended;
        }

        public String getOs_version() {
            return os_version;
        }

        public String getPlatform() {
            return platform;
        }

        public String getSdk_version() {
            return sdk_version;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getStage() {
            return stage;
        }

        public long getUpload_time() {
            return upload_time;
        }

        public void setDevice_band(String device_band) {
            this.device_band = device_band;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public void setJailbreak(String jailbreak) {
            this.jailbreak = jailbreak;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public void setOs_time_amended(String os_time_amended) {
            this.os_time_amended = os_time_amended;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setSdk_version(String sdk_version) {
            this.sdk_version = sdk_version;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public void setUpload_time(long upload_time) {
            this.upload_time = upload_time;
        }
        public LogHeader() {
            // Each value is read once here; a later change to an AuthController static does not
            // reach a header that is already built.
            this.log_id = AuthController.LOG_ID;
            // device_id starts as an empty string rather than null and stays empty unless
            // setDevice_id is called.
            this.device_id = "";
            this.sdk_version = LivingConfig.VERSION;
            this.session_id = AuthController.PACKAGE_SESSION_ID;
            this.partner_order_id = AuthController.PARTNER_ORDER_NUMBER;
            this.sign = AuthController.SIGN;
            this.sign_time = AuthController.SIGN_TIME;
            this.platform = "android";
            this.pub_key = AuthController.PUB_KEY;
            this.jailbreak = DeviceUtil.isRootSystem();
            this.device_type = Build.MODEL;
            this.device_band = Build.BRAND;
            // The SDK level is stored as a decimal string, e.g. API level 30 becomes "30".
            this.os_version = "" + Build.VERSION.SDK_INT;
        }
    }


    /**
     * One log entry holding an action name, a level, a content object and three timestamps; every
     * field starts at null or 0 until set.
     */
    public static class LogItem {
        private String action;
        private long end_time;
        /**
         * As a Gson JsonObject, the content can carry arbitrary nested key-value data per entry.
         */
        private JsonObject log_content;
        private String log_level;
        private long log_time;
        private long start_time;

        public String getAction() {
            return action;
        }

        public long getEnd_time() {
            return end_time;
        }

        public JsonObject getLog_content() {
            return log_content;
        }

        public String getLog_level() {
            return log_level;
        }

        public long getLog_time() {
            return log_time;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setLog_content(JsonObject log_content) {
            this.log_content = log_content;
        }

        public void setLog_level(String log_level) {
            this.log_level = log_level;
        }

        public void setLog_time(long log_time) {
            this.log_time = log_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

    }
}
