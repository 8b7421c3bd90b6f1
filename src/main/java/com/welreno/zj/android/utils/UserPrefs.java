/*
 * Reads and writes per-user values in one private SharedPreferences file, opened through the
 * application instance when the object is built. Each setter commits on the calling thread before
 * returning. Missing keys read as -1, an empty string, or true for the message-info flag.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welreno.zj.android.application.MyApplication;

public class UserPrefs {

    public String prefName = "ydl_user";
    public SharedPreferences preferences = null;

    public UserPrefs() {
        // Field initializers run before the constructor body, so prefName is already set by the
        // time the file is opened.
        this.preferences = MyApplication.getInstance()
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);// 私有数据
    }

    public void clear2() {
        // Removes every key in this file, so afterwards each getter returns its default value.
        preferences.edit().clear().commit();
    }

    public int getUid() {
        // A result of -1 means no uid has been stored.
        return preferences.getInt("uid", -1);
    }

    public boolean isShowMsgInfo() {
        return preferences.getBoolean("showMsgInfo", true);
    }

    public String getHxPassword() {
        return preferences.getString("HXPwd", "");
    }

    public String getAccessToken() {
        return preferences.getString("accessToken", "");
    }

    public void setAccessToken(String accessToken) {
        preferences.edit().putString("accessToken", accessToken).commit();
    }

    public void setHxPassword(String hxPasswword) {
        preferences.edit().putString("HXPwd", hxPasswword).commit();
    }

    public void setShowMsgInfo(boolean showMsgInfo) {
        preferences.edit().putBoolean("showMsgInfo", showMsgInfo).commit();
    }

    public void setUid(int id) {
        preferences.edit().putInt("uid", id).commit();
    }

    public void setHasVoice(int hasVoice) {
        preferences.edit().putInt("hasVoice", hasVoice).commit();
    }

    public int getHasVoice() {
        // The hasVoice and hasShake values are stored as ints rather than booleans, and -1 means
        // never set.
        return preferences.getInt("hasVoice", -1);
    }

    public void setHasShake(int hasShake) {
        preferences.edit().putInt("hasShake", hasShake).commit();
    }

    public int getHasShake() {
        return preferences.getInt("hasShake", -1);
    }
}
