package com.obtenia.pushserver.pushagent.network.pack;

/**
 * Who the push agent registers as: the user and the app. toString() is the JSON body of
 * RecordRegister.
 */
public class RegisterEventBean {
    private String uid;
    private String appId;
    private String appVersion;

    public String getUid() {
        return uid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String toString() {
        return "{\"uid\":\"" + uid + "\",\"appId\":\"" + appId + "\",\"appVersion\":\"" + appVersion + "\"}";
    }
}
