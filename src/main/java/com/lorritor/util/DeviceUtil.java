/*
 * Builds the JSON request bodies sent to the authentication server, stamped with app and device
 * identity. An enum with one constant acts as a process-wide singleton, so device_info and the two
 * risk strings set on INSTANCE are shared by every caller until overwritten. createRequest merges
 * those fields with app id, app name, model, manufacturer and a root flag into an fp_info object.
 * It URL-encodes most of the values, nests the object in the caller's JSON and picks one of two
 * endpoints from the transaction code. The root flag, app id and app name are computed once and
 * then served from cache.
 */
package com.lorritor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.face.LivingConfig;
import app.idverify.StringUtil;

import com.lorritor.ApiRequest;

import app.face.LogUtils2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public enum DeviceUtil {
    INSTANCE;

    /**
     * 开启设备信息采集
     */
    public final static boolean isDeviceCollect = false;
    /**
     * 是否获取系统ROOT权限的状态值:0表示未开启,1表示已开启
     */
    private final static String kSystemRootStateEnable = "1";
    private final static String kSystemRootStateDisable = "0";
    /**
     * 系统标记的存储属性
     */
    private static String systemRootState = "";

    private String imei;
    private String ssid;
    private String imsi;
    private String mac_address;
    private String phone_number;
    private String machine_id;
    private String app_id;
    private String app_name;
    private Lock mLock = new ReentrantLock();

    /**
     * Set by callers before createRequest. device_info is nested as an object without encoding,
     * while the two risk strings are URL-encoded like the other fields.
     */
    public JSONObject device_info;
    public String divid_risk;
    public String checkid_risk;

    /**
     * Caches the package name on the first call; later calls ignore the context passed in.
     */
    private String getAppId(Context context) {
        if (app_id == null) {
            app_id = context.getPackageName();
        }
        return app_id;
    }

    private String getAppName(Context context) {
        if (app_name == null) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            app_name = (String) context.getPackageManager().getApplicationLabel(applicationInfo);
        }
        return app_name;
    }


    private boolean isGrantedPermissions(Context context, String permission) {
        try {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 判断系统是否是ROOT系统
     */
    public static String isRootSystem() {

        // An empty string marks the static cache as not yet filled. Once it holds "0" or "1", the
        // file system is not checked again for the life of the process.
        if (!"".equals(DeviceUtil.systemRootState)) {
            return systemRootState;
        }
        try {
            String[] paths = new String[]{"/system/bin/",
                    "/system/xbin/",
                    "/system/sbin/",
                    "/sbin/",
                    "/vendor/bin/"};
            // Every path is tested even after a hit; one su file in any of the five directories is
            // enough to report "1".
            for (String path : paths) {
                if (new File(path + "su").exists()) {
                    systemRootState = kSystemRootStateEnable;
                }
            }
        } catch (Exception e) {

        }
        // Reached with the cache still empty when no su file was found or an exception stopped the
        // scan, so both cases report "0".
        if ("".equals(DeviceUtil.systemRootState)) {
            DeviceUtil.systemRootState = kSystemRootStateDisable;
        }
        return systemRootState;
    }

    public ApiRequest createRequest(Context context, String fpinfo, String noMark, String sdkUrl) throws JSONException {
        // fpinfo must be valid JSON text, or this throws JSONException before anything is built;
        // any fp_info key it already has is replaced below.
        JSONObject topJson = new JSONObject(fpinfo);
        JSONObject fp_infoRequest = new JSONObject();

        fp_infoRequest.put("transcode", noMark);         //交易码
        fp_infoRequest.put("noProduct", StringUtil.identity(noMark));


        fp_infoRequest.put("platform", "1");
        fp_infoRequest.put("flag_chnl", "1");
        fp_infoRequest.put("ver_sdk", LivingConfig.VERSION);
        fp_infoRequest.put("manufacturer", Build.MANUFACTURER);
        fp_infoRequest.put("app_id", getAppId(context));
        fp_infoRequest.put("app_name", getAppName(context));
        fp_infoRequest.put("dri_name", Build.MODEL);
        fp_infoRequest.put("and_root", isRootSystem());
        fp_infoRequest.put("divid_risk", divid_risk);
        fp_infoRequest.put("checkid_risk", checkid_risk);
        fp_infoRequest.put("device_info", device_info);

        // Each value except the three skipped keys has its double quotes turned into single quotes
        // and is then URL-encoded as UTF-8, so a"b c is sent as a%27b+c.
        Iterator<String> keyIterator = fp_infoRequest.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            try {
                if (!"timer_active".equals(key) && !"photo_active".equals(key) && !"device_info".equals(key)) {
                    fp_infoRequest.put(key, URLEncoder.encode(fp_infoRequest.optString(key, "").replaceAll("\"", "'"), "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Only the transaction code and the body length are logged, not the body itself.
        LogUtils2.logError("fp_infoRequest: transcode " + noMark);

        topJson.put("fp_info", fp_infoRequest);

        String allRequest = topJson.toString();
        LogUtils2.logError("allRequest: length " + allRequest.length());

        String url_server;
        // These three transaction codes use the address from getOcrAuthUrl, and every other code
        // uses getSdkAuthUrl, both derived from sdkUrl.
        if ("F20181010".equals(noMark) || "F20181102".equals(noMark) || "F20181105".equals(noMark)) {
            url_server = LivingConfig.getOcrAuthUrl(sdkUrl);
        } else {
            url_server = LivingConfig.getSdkAuthUrl(sdkUrl);
        }


        return new ApiRequest(url_server, allRequest);
    }


    /**
     * 组装属性json对象
     */
    public JSONObject putParams(Context activity) {
        // A lighter set than createRequest builds: fixed transcode "1000", no platform, risk
        // fields or device_info, and no URL encoding. A JSONException leaves only the keys added
        // before it.
        JSONObject params = new JSONObject();
        try {
            params.put("transcode", "1000");    //交易码
            params.put("flag_chnl", "1");       //渠道
            params.put("ver_sdk", LivingConfig.VERSION);     //版本标志
            params.put("manufacturer", Build.MANUFACTURER);   //制造商
            params.put("app_id", getAppId(activity));   //包名
            params.put("app_name", getAppName(activity)); //应用名称
            params.put("dri_name", Build.MODEL);
            params.put("and_root", isRootSystem());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

}
